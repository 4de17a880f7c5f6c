/*
 * Drives a password reset for the cached user. On start it shows a loading screen that runs a
 * TriggerPasswordReset action for the user's e-mail; a successful result opens the change-password
 * screen for the address carried by the response. A failed action shows an indefinite snackbar
 * whose retry button re-runs the action on the same loading fragment. Fragments get their
 * listeners through createListener, and every listener outcome ends in one of two optional
 * callbacks set by the owner: primaryCallback on logout and on the password screen's isAvailable,
 * fallbackCallback after a successful password change.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.fragment.app.Fragment;

import com.sysalio.minisharing.R;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import sysalio.techonly.sdk.action.ApplyActionError;
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.action.MiniBookingResponse;
import sysalio.techonly.sdk.action.VehicleAction2;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.passwordreset.ChangePasswordFragment;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.internal.Reflection;
import sysalio.techonly.sdk.jvm.JvmClassMappingKt;
import kotlin.Unit;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.navigation.Availability;
import kotlin.reflect.KClass;

public final class EmailVerificationPresenter2 extends ScreenController {
    /**
     * Store from which the cached user's e-mail is read when the reset starts.
     */
    private final LiveDataStore cache;
    /**
     * Run after a successful password change, and by the loading listener's isAvailable when no
     * password screen is found; a null value is skipped.
     */
    private Function0<Unit> fallbackCallback;
    /**
     * Run on logout, by the password screen's isAvailable, and by the loading listener's
     * isAvailable once a password screen exists; a null value is skipped.
     */
    private Function0<Unit> primaryCallback;

    public EmailVerificationPresenter2(LiveDataStore inMemoryCache) {
        Intrinsics.e(inMemoryCache, "inMemoryCache");
        this.cache = inMemoryCache;
    }

    private final ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createVerificationListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {
            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                Intrinsics.e(fragment, "fragment");
                Intrinsics.e(result, "result");
                // The result is cast to TriggerPasswordResetResponse with no check, so any other
                // response type throws ClassCastException; the address used comes from the
                // response's action, not from the cache.
                EmailVerificationPresenter2.this.showVerificationDialog(((MiniBookingResponse.TriggerPasswordResetResponse) result).getAction().getEmail());
            }

            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                Intrinsics.e(fragment, "fragment");
                Intrinsics.e(actionError, "actionError");
                ChildScreenController view = EmailVerificationPresenter2.this.getScreenController();
                if (view == null) {
                    return;
                }
                // The retry action keeps the fragment that reported the error, so retrying re-runs
                // the action on that fragment; with no screen controller, neither the message nor
                // the retry is shown.
                view.showMessageWithAction(R.string.mmt_core_module_unknown_network_error, R.string.mmt_core_generic_retry, sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration.LENGTH_INDEFINITE, new RetryBookingAction(fragment));
            }

            // The primary callback is used while the password screen is shown, the fallback one otherwise.
            @Override
            public boolean isAvailable() {
                ChangePasswordFragment changePasswordFragment;
                ChildScreenController view = EmailVerificationPresenter2.this.getScreenController();
                Fragment fragment = null;
                if (view != null) {
                    Fragment fragment2 = null;
                    if (view != null) {
                        // The password screen is looked up by its class tag; a missing controller,
                        // or a fragment of another type under that tag, counts as no password
                        // screen.
                        fragment2 = view.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.b(ChangePasswordFragment.class)));
                    }
                    if (fragment2 instanceof ChangePasswordFragment) {
                        fragment = fragment2;
                    }
                    changePasswordFragment = (ChangePasswordFragment) fragment;
                } else {
                    changePasswordFragment = null;
                }
                // This test is true exactly when a ChangePasswordFragment was found.
                if ((changePasswordFragment == null ? null : 1) != null) {
                    Function0<Unit> primaryCallback = EmailVerificationPresenter2.this.getPrimaryCallback();
                    if (primaryCallback != null) {
                        primaryCallback.invoke();
                    }
                } else {
                    Function0<Unit> fallbackCallback = EmailVerificationPresenter2.this.getFallbackCallback();
                    if (fallbackCallback != null) {
                        fallbackCallback.invoke();
                    }
                }
                // True is returned in both branches and even when the chosen callback is null.
                return true;
            }
        };
    }

    private final ChangePasswordFragment.NavListener createResultListener() {
        return new ChangePasswordFragment.NavListener() {
            @Override
            public void onLogout() {
                // Logout and success map to different callbacks so the owner can tell the two
                // endings apart.
                Function0<Unit> primaryCallback = EmailVerificationPresenter2.this.getPrimaryCallback();
                if (primaryCallback == null) {
                    return;
                }
                primaryCallback.invoke();
            }

            @Override
            public void onPasswordChangeSucceeded() {
                Function0<Unit> fallbackCallback = EmailVerificationPresenter2.this.getFallbackCallback();
                if (fallbackCallback == null) {
                    return;
                }
                fallbackCallback.invoke();
            }

            @Override
            public boolean isAvailable() {
                Function0<Unit> primaryCallback = EmailVerificationPresenter2.this.getPrimaryCallback();
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
                return true;
            }
        };
    }

    private final void showVerificationDialog(String email) {
        // The password screen is built around the address returned by the reset response.
        ChangePasswordFragment newInstance = ChangePasswordFragment.Companion.newInstance(new ChangePasswordFragment.ChangePasswordFragmentConfig(false, email, true));
        ChildScreenController view = getScreenController();
        if (view == null) {
            return;
        }
        // Without a screen controller the new fragment is dropped and the loading screen remains.
        view.showFragment(newInstance, false, true);
    }

    private final void showVerificationScreen() {
        String email;
        ApplyBookingActionLoadingFragment.Companion companion = ApplyBookingActionLoadingFragment.Companion;
        CompleteUser user = CompleteUserCacheKt.getCachedCompleteUser(this.cache);
        UserAccountDetails accountDetails;
        // Unlike the e-mail change screen, a missing user, account details or address here throws
        // IllegalArgumentException before any screen is shown.
        if (user == null || (accountDetails = user.getAccountDetails()) == null) {
            email = null;
        } else {
            email = accountDetails.getEmail();
        }
        if (email == null) {
            throw new IllegalArgumentException("Mini Throw if null. ".toString());
        }
        // The reset action is built from the cached address; the response later supplies the
        // address for the password screen.
        ApplyBookingActionLoadingFragment newInstance = companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("", new VehicleAction2.TriggerPasswordReset(email)));
        ChildScreenController view = getScreenController();
        if (view == null) {
            return;
        }
        view.showFragment(newInstance, false, false);
    }

    // Hands out the listener whose type exactly matches the requested one.
    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String str) {
        Intrinsics.e(listenerClass, "listenerClass");
        Object obj = null;
        // Same exact-type match as the e-mail change presenter: each call builds a fresh listener,
        // and unmatched types or an ignored str yield null.
        if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ChangePasswordFragment.NavListener.class) && ChangePasswordFragment.NavListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            obj = (T) createResultListener();
        } else if (JvmClassMappingKt.a(listenerClass).isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) && ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class.isAssignableFrom(JvmClassMappingKt.a(listenerClass))) {
            obj = (T) createVerificationListener();
        }
        return (T) obj;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reset is started anew on each start, after the base class start work.
        showVerificationScreen();
    }

    public final Function0<Unit> getFallbackCallback() {
        return this.fallbackCallback;
    }

    public final Function0<Unit> getPrimaryCallback() {
        return this.primaryCallback;
    }

    public final void setFallbackCallback(Function0<Unit> function0) {
        this.fallbackCallback = function0;
    }

    public final void setPrimaryCallback(Function0<Unit> function0) {
        this.primaryCallback = function0;
    }
}
