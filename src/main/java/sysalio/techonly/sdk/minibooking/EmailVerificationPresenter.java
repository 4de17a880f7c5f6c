/*
 * Screen controller for a one-device verification step. onStart shows a
 * OneDeviceVerificationFragment for the stored deviceId, and createListener supplies that
 * fragment, or an info dialog, with a listener built here. The verification listener runs onCancel
 * on success, shows a wrong-code dialog on error, and runs onConfirm whenever isAvailable is
 * queried. The dialog listener removes the dialog when its secondary button is clicked.
 * setDeviceId must be called before onStart, while onConfirm and onCancel are set from outside and
 * may stay null.
 */
package sysalio.techonly.sdk.minibooking;

import kotlin.Unit;
import sysalio.techonly.sdk.deviceverification.OneDeviceVerificationFragment;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.lf.a;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;
import kotlin.reflect.KClass;

import com.sysalio.minisharing.R;

public final class EmailVerificationPresenter extends ScreenController {
    /**
     * Set only through setDeviceId; onStart reads it and fails if it is still null.
     */
    private String deviceId;

    /**
     * Both this field and onCancel are optional: every read in this class checks for null before
     * calling a().
     */
    private a<Unit> onConfirm;

    private a<Unit> onCancel;

    /**
     * A new listener is built on each matching createListener call. Its callbacks call getOnCancel
     * and getOnConfirm when they fire, so they use whatever values the presenter holds at that
     * moment rather than at creation.
     */
    private final OneDeviceVerificationFragment.VerificationListener createVerificationListener() {
        return new OneDeviceVerificationFragment.VerificationListener() {
            @Override
            public void onVerified() {
                a<Unit> onCancel = getOnCancel();
                if (onCancel != null) {
                    onCancel.a();
                }
            }

            @Override
            public void onVerifyError() {
                EmailVerificationPresenter.this.showWrongCodeError();
            }

            @Override
            public boolean isAvailable() {
                a<Unit> onConfirm = getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.a();
                }
                // Reports availability on every query, after first running onConfirm if one is
                // set.
                return true;
            }
        };
    }

    /**
     * Only onSecondaryButtonClick is overridden here. The dialog is removed through the host, and
     * nothing happens when the presenter has no screen controller.
     */
    private final InfoWithActionsDialogFragment.Listener createFragmentListener() {
        return new InfoWithActionsDialogFragment.Listener() {

            @Override
            public void onSecondaryButtonClick(InfoWithActionsDialogFragment fragment) {
                k.e(fragment, "fragment");
                ChildScreenController host = EmailVerificationPresenter.this.getScreenController();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
            }

        };
    }

    private final void showWrongCodeError() {
        // Builds a dialog with the generic error title, the wrong-code message and a single
        // dismiss button, then adds it to the host; with no host, the dialog is created but never
        // shown.
        InfoWithActionsDialogFragment fragment = InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("", R.string.generic_label_error_title, R.string.app_mini_email_verification_wrong_code_message, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_booking_confirmed_button_dismiss, null, null), null, R.color.black_overlay_background, false));
        ChildScreenController host = getScreenController();
        if (host != null) {
            host.addFragment(fragment, true, true);
        }
    }

    public final a<Unit> getOnCancel() {
        return this.onCancel;
    }

    public final a<Unit> getOnConfirm() {
        return this.onConfirm;
    }

    @Override
    protected void onStart() {
        ChildScreenController host = getScreenController();
        if (host != null) {
            OneDeviceVerificationFragment.Companion companion = OneDeviceVerificationFragment.Companion;
            String str = this.deviceId;
            if (str != null) {
                // Returning here skips the failure path below once the fragment has been shown.
                host.showFragment(companion.newInstance(new OneDeviceVerificationFragment.OneDeviceConfig(true, str)), false, false);
                return;
            }
            // Reached only when deviceId was never set, and the branch ends in throw null, so
            // onStart fails with an exception instead of showing the screen. When there is no
            // host, none of this runs and nothing happens.
            k.q("deviceId");
            throw null;
        }
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String containerId) {
        k.e(listenerClass, "listenerClass");
        T t = null;
        // The two isAssignableFrom checks both hold only when the requested class is exactly
        // VerificationListener, so a request for a subtype or a supertype falls through.
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(OneDeviceVerificationFragment.VerificationListener.class) && OneDeviceVerificationFragment.VerificationListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            t = (T) createVerificationListener();
        } else if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) && InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            // The same exact-type test is applied to the dialog listener, and any other requested
            // class gets null.
            t = (T) createFragmentListener();
        }
        return t;
    }

    public final void setDeviceId(String deviceId) {
        k.e(deviceId, "deviceId");
        this.deviceId = deviceId;
    }

    public final void setOnCancel(a<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    public final void setOnConfirm(a<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
