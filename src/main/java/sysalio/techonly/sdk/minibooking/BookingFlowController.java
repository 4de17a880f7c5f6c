/*
 * Runs a booking flow as a chain of child screens pushed onto and removed from the router. An
 * owner asking for an instant booking first verifies their password, which leads to a two-hour
 * booking starting now. Any other case opens a date range picker, whose confirmed range may pass
 * through an overlap dialog before reaching a booking summary whose button creates the booking.
 * getListener gives each screen a listener built here by the type it asks for, and for the loading
 * screen by its instance name. All listeners share the vehicle, the chosen dates, the created
 * booking and the host callbacks. configure must run before onEnter, and outcomes reach the host
 * only through the optional callbacks.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.fragment.app.Fragment;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;
import com.garvevik.mtools.signup.businesslayer.repository.model.CompleteUser;
import com.garvevik.mtools.signup.businesslayer.repository.model.UserAccountDetails;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.Date;

import sysalio.techonly.sdk.action.ApplyActionError;
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.action.MiniBookingResponse;
import sysalio.techonly.sdk.action.VehicleAction2;
import sysalio.techonly.sdk.applock.AppLockFragment;
import sysalio.techonly.sdk.applock.LockScreenError;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment;
import sysalio.techonly.sdk.booking4.SelectDateRangeFragment;
import sysalio.techonly.sdk.passwordreset.ChangePasswordFragment;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.infowithactions.InfoWithActionsFragment;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.minisharing2.BaseController;
import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.vehiclelist.VehiclesListFragment;
import sysalio.techonly.sdk.verifyuser.VerifyUserFragment;

public final class BookingFlowController extends BaseController {

    /**
     * Cleared in onExit, after the base class has run its own exit step.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Source of the cached complete user, which is read for ownership checks, the summary's map
     * mode, the success subtitle and the password reset email.
     */
    private final LiveDataStore inMemoryCache;
    /**
     * Set by configure; until then it is null, and every read in this class checks for that before
     * use.
     */
    public Vehicle vehicle;
    /**
     * Read only in onEnter, where INSTANT_BOOKING_FOR_OWNER is the one value that changes the
     * first screen, and only for the vehicle's owner.
     */
    private BookingType bookingType;
    /**
     * Stored by configure without a null check, so a null initial booking is accepted.
     */
    private MiniBooking initialBooking;
    /**
     * Written by the peer booking listener when a create succeeds, just before the success screen
     * is shown, and read when that screen's primary action fires.
     */
    private MiniBooking createdBooking;
    /**
     * Set by configure and handed unchanged to onVehicleSelected together with the vehicle.
     */
    private OpenSource openSource;
    /**
     * Local pickup and drop-off times from the picker, with no zone attached. submitPeerBooking
     * zones them with the system default, and the summary converts them to Date.
     */
    private LocalDateTime pickupDate;
    private LocalDateTime dropOffDate;
    /**
     * Class tag of this controller, passed along with the error of a failed action in the instant
     * booking and password reset listeners.
     */
    private static final String logTag = FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(BookingFlowController.class));

    /**
     * Host callbacks. Each may be null, and every call site in this class checks for null first,
     * so an unset callback is skipped without error. The setters replace them at any time.
     */
    private sysalio.techonly.sdk.lf.l<? super MiniBooking, kotlin.Unit> onUpdateSuccess;

    private sysalio.techonly.sdk.lf.l<? super MiniBooking, kotlin.Unit> onCreateSuccess;

    private sysalio.techonly.sdk.lf.p<? super VehicleAction2, ? super Throwable, kotlin.Unit> onError;

    private sysalio.techonly.sdk.lf.p<? super OpenSource, ? super Vehicle, kotlin.Unit> onVehicleSelected;

    private sysalio.techonly.sdk.lf.a<kotlin.Unit> onAbort;

    private sysalio.techonly.sdk.lf.a<kotlin.Unit> onFinish;

    /**
     * Keeps the given cache and starts with an empty disposable set. The vehicle, booking type,
     * open source and callbacks stay unset until configure and the setters are called.
     */
    public BookingFlowController(LiveDataStore mToolsCoreInMemoryCache) {
        sysalio.techonly.sdk.mf.k.e(mToolsCoreInMemoryCache, "mToolsCoreInMemoryCache");
        this.inMemoryCache = mToolsCoreInMemoryCache;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Lock screen listener. On confirm it removes that lock screen first, then passes its lock
     * type to the lock error callback taken from getLockErrorCallback, if there is one.
     */
    public AppLockFragment.AppLockListener createLocationListener() {
        return new AppLockFragment.AppLockListener() {

            @Override
            public void onConfirmClicked(AppLockFragment fragment) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");

                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }

                sysalio.techonly.sdk.lf.l<LockScreenError, kotlin.Unit> lockErrorCallback = BookingFlowController.this.getLockErrorCallback();
                if ((lockErrorCallback != null)) {
                    lockErrorCallback.h(fragment.getLockType());
                }
            }
        };
    }

    /**
     * Listener for the booking success screen. Its primary action hands the stored created booking
     * to onCreateSuccess and leaves the screen in place. getCreatedBooking needs createdBooking to
     * be set, which the peer booking listener does before it shows this screen.
     */
    private final InfoWithActionsFragment.ActionListener createInfoListener() {
        return new InfoWithActionsFragment.ActionListener() {

            @Override
            public void onPrimaryAction(InfoWithActionsFragment fragment) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");

                sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit> onCreated = BookingFlowController.this.getOnCreateSuccess();
                if ((onCreated != null)) {
                    onCreated.h(getCreatedBooking());
                }
            }
        };
    }

    /**
     * Listener for the loading screen named CREATE_INSTANT_BOOKING_FOR_OWNER. On success it
     * forwards the booking to onUpdateSuccess. On failure it shows an error on the vehicle list
     * and closes the loading screen.
     */
    private final ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createInstantBookingListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {

            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(result, "result");
                // Only a BookingActionResponse is forwarded, and onResult never removes the
                // loading screen. Any other response type is ignored.
                if ((result instanceof MiniBookingResponse.BookingActionResponse)) {
                    sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit> onUpdated = BookingFlowController.this.getOnUpdateSuccess();
                    if ((onUpdated != null)) {
                        onUpdated.h(((MiniBookingResponse.BookingActionResponse) result).getBooking());
                    }
                }
            }

            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(actionError, "actionError");

                sysalio.techonly.sdk.mh.a.i(logTag).p(actionError.getError(), "Error applying action:" + actionError.getAction());

                // Starts from the generic error text. Only a ServiceException with code
                // TRIP_CREATE_OVERLAPPING_FORBIDDEN swaps in the overlapping bookings text. A null
                // code, any other code, or a non-service error keeps the generic text. For
                // example, ACTIVE_TRIP_EXISTS stays generic here, while the peer listener maps it
                // to its own message.
                int sdk = R.string.generic_label_error_default;
                if ((actionError.getError() instanceof ServiceException)) {
                    MiniServerErrorCode errorCode = ((ServiceException) actionError.getError()).getErrorCode();
                    if (errorCode != null) {
                        switch (errorCode) {
                            case TRIP_CREATE_OVERLAPPING_FORBIDDEN:
                                sdk = R.string.app_mini_two_bookings_same_time_subtitle;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // The dialog goes on the vehicle list screen, found by its class tag. When there
                // is no router, or no such screen, no dialog is shown, but the loading screen
                // below is still removed.
                Fragment vehiclesFragment;
                ChildScreenController router = getRouter();
                if (router == null) {
                    vehiclesFragment = null;
                } else {
                    vehiclesFragment = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(VehiclesListFragment.class)));
                }
                VehiclesListFragment vehiclesListFragment = vehiclesFragment instanceof VehiclesListFragment ? (VehiclesListFragment) vehiclesFragment : null;
                if (vehiclesListFragment != null) {
                    vehiclesListFragment.showErrorDialog(sdk);
                }

                ChildScreenController router2 = getRouter();
                if ((router2 != null)) {
                    router2.removeFragment((Fragment) fragment, true);
                }
            }
        };
    }

    /**
     * Listener for the loading screen named CREATE_BOOKING_FOR_PEER, which submitPeerBooking adds.
     * A successful create leads to the success screen. An error opens a dialog on the booking
     * summary.
     */
    private final ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createPeerBookingListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {

            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(result, "result");

                // The loading screen is removed first, for every result, so it is gone even when
                // the result is not handled below.
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }

                // Proceeds only for a booking response whose action is CreateBooking. Any other
                // pairing goes to the else branch and shows nothing.
                if (((result instanceof MiniBookingResponse.BookingActionResponse)) && (result.getAction() instanceof VehicleAction2.BookingAction.CreateBooking)) {
                    boolean isOwner = false;
                    MiniBookingResponse.BookingActionResponse response = (MiniBookingResponse.BookingActionResponse) result;
                    // Stored before showBookingSuccess, because the success screen's primary
                    // action reads it through getCreatedBooking.
                    setCreatedBooking(response.getBooking());

                    MiniCustomer customer = response.getBooking().getCustomer();
                    // A customer whose VIP flag passes the comparison with Boolean.TRUE gets the
                    // owner subtitle without the id comparison. A null customer gives null to that
                    // comparison.
                    if (sysalio.techonly.sdk.mf.k.a((customer == null ? null : customer.getIsVip()), Boolean.TRUE)) {
                        isOwner = true;
                    } else {
                        User user;

                        String ownerId;
                        // Walks booking, then vehicle, then owner, then user, then id. Any missing
                        // link along the way makes ownerId null.
                        Vehicle vehicle = response.getBooking().getVehicle();
                        VehicleOwner owner = vehicle == null ? null : vehicle.getOwner();
                        if (owner == null) {
                            user = null;
                        } else {
                            user = owner.getUser();
                        }
                        if (user == null) {
                            ownerId = null;
                        } else {
                            ownerId = user.getId();
                        }

                        // The current user's account id comes from the cached complete user. As
                        // with the owner chain, a missing user or missing account details gives
                        // null.
                        CompleteUser completeUser = CompleteUserCacheKt.getCachedCompleteUser(BookingFlowController.this.getInMemoryCache());

                        String id;
                        UserAccountDetails accountDetails = completeUser == null ? null : completeUser.getAccountDetails();
                        if (accountDetails == null) {
                            id = null;
                        } else {
                            id = accountDetails.getId();
                        }

                        isOwner = sysalio.techonly.sdk.mf.k.a(ownerId, id);
                    }

                    showBookingSuccess(isOwner);
                } else {
                    sysalio.techonly.sdk.mh.a.g("Not handled");
                }
            }

            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(actionError, "actionError");

                // Maps server codes to messages. TRIP_CREATE_OVERLAPPING_FORBIDDEN gives the
                // overlapping bookings text and ACTIVE_TRIP_EXISTS gives the active trip text. A
                // null code, any other code, or a non-service error keeps the generic text.
                int sdk = R.string.generic_label_error_default;
                if ((actionError.getError() instanceof ServiceException)) {
                    MiniServerErrorCode errorCode = ((ServiceException) actionError.getError()).getErrorCode();
                    if (errorCode != null) {
                        switch (errorCode) {
                            case TRIP_CREATE_OVERLAPPING_FORBIDDEN:
                                sdk = R.string.app_mini_two_bookings_same_time_subtitle;
                                break;
                            case ACTIVE_TRIP_EXISTS:
                                sdk = R.string.app_mini_booking_summary_error_active_trip;
                                break;
                            default:
                                break;
                        }
                    }
                }

                // The failure dialog goes on the booking summary, found by its class tag. It is
                // shown only if that screen still exists. The loading screen is removed either
                // way.
                Fragment bookingSummaryFragment;
                ChildScreenController router = getRouter();

                if (router == null) {
                    bookingSummaryFragment = null;
                } else {
                    bookingSummaryFragment = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(BookingDetailsFragment.class)));
                }
                BookingDetailsFragment bookingDetailsFragment = bookingSummaryFragment instanceof BookingDetailsFragment ? (BookingDetailsFragment) bookingSummaryFragment : null;

                if (bookingDetailsFragment != null) {
                    bookingDetailsFragment.showBookingFailedDialog(sdk);
                }

                ChildScreenController router2 = getRouter();
                if ((router2 != null)) {
                    router2.removeFragment((Fragment) fragment, true);
                }
            }
        };
    }

    /**
     * Listener for the loading screen named TRIGGER_RESET_PASSWORD, which triggerPasswordReset
     * adds. A result opens the change-password screen for the email it was sent to. An error goes
     * to the host's onError.
     */
    private final ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createResetPasswordListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {

            // Reports the current open source and vehicle to onVehicleSelected and always returns
            // true. getOpenSource and getVehicle require configure to have run.
            @Override
            public boolean isAvailable() {
                sysalio.techonly.sdk.lf.p<OpenSource, Vehicle, kotlin.Unit> vehicleSelected = getOnVehicleSelected();
                if (vehicleSelected != null) {
                    vehicleSelected.n(getOpenSource(), getVehicle());
                }
                return true;
            }

            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(result, "result");

                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }
                // The cast expects the response to the reset action. Any other MiniBookingResponse
                // subtype would raise a ClassCastException here, after the loading screen is
                // already gone. The email is taken from the action the response carries.
                showMessage(((MiniBookingResponse.TriggerPasswordResetResponse) result).getAction().getEmail());
            }

            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(actionError, "actionError");

                sysalio.techonly.sdk.mh.a.i(logTag).p(actionError.getError(), "Error applying action:" + actionError.getAction());

                // Unlike the booking listeners, this one shows no dialog and leaves the loading
                // screen in place. The failed action and its error go to the host.
                sysalio.techonly.sdk.lf.p<VehicleAction2, Throwable, kotlin.Unit> onError = getOnError();
                if (onError != null) {
                    onError.n(actionError.getAction(), actionError.getError());
                }
            }
        };
    }

    /**
     * Map callbacks for the summary's map. The map-ready event is forwarded to the callback that
     * the summary screen creates. If the summary is not found, or it returns null, the event is
     * dropped.
     */
    private final GeneralMapFragment.MapCallbacks createMapListener() {
        return new GeneralMapFragment.MapCallbacks() {

            @Override
            public void onMapReady2(GeneralMapFragment map) {
                sysalio.techonly.sdk.mf.k.e(map, "map");

                BookingDetailsFragment detailsFragment = findBookingSummaryFragment();
                if (detailsFragment != null) {
                    GeneralMapFragment.MapCallbacks mapCallbacks = detailsFragment.createMapCallback();
                    if (mapCallbacks != null) {
                        mapCallbacks.onMapReady2(map);
                    }
                }
            }
        };
    }

    private final BookingDetailsFragment.NavListener createBookingSummaryListener() {
        return new BookingDetailsFragment.NavListener() {

            // Acts only when the top screen is the summary created with the name
            // BOOKING_SUMMARY_INSTANCE_NAME. It removes that screen, clears the picker's selection
            // if the picker is found, and returns true. Any other top screen, or no router,
            // returns false and changes nothing.
            @Override
            public boolean isAvailable() {
                Fragment f;
                ChildScreenController router = getRouter();
                if (router == null) {
                    f = null;
                } else {
                    f = router.getTopFragment();
                }
                if (!(f instanceof BookingDetailsFragment)) {
                    return false;
                }
                if (sysalio.techonly.sdk.mf.k.a(((BookingDetailsFragment) f).getInstanceName(), "BOOKING_SUMMARY_INSTANCE_NAME")) {
                    ChildScreenController router2 = getRouter();
                    if ((router2 != null)) {
                        router2.removeFragment(f, true);
                    }
                    SelectDateRangeFragment dateRangeFragment = findAvailabilityFragment();
                    if (dateRangeFragment != null) {
                        dateRangeFragment.clearSelection();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onActionSelected(BookingDetailsFragment fragment, BookingDetailsFragment.DetailAction action) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                sysalio.techonly.sdk.mf.k.e(action, "action");
                // Only ContactAction submits the booking. This is the action that
                // showBookingSummary assigns to the summary's primary button, so that button leads
                // to submitPeerBooking.
                if ((action instanceof BookingDetailsFragment.DetailAction.ContactAction)) {
                    submitPeerBooking();
                }
            }
        };
    }

    private final SelectDateRangeFragment.SelectDateRangeListener createDateRangeListener() {
        return new SelectDateRangeFragment.SelectDateRangeListener() {

            @Override
            public void onRangeConfirmed(LocalDateTime startTime, LocalDateTime endTime, boolean hasOverlap) {
                sysalio.techonly.sdk.mf.k.e(startTime, "startTime");
                sysalio.techonly.sdk.mf.k.e(endTime, "endTime");
                // Dates are stored before branching, because the summary reads them, also when it
                // follows the overlap dialog.
                setPickupDate(startTime);
                setDropOffDate(endTime);
                // With an overlap, the summary waits until the user picks the dialog's primary
                // (override) button.
                if (hasOverlap) {
                    showOverlapDialog();
                } else {
                    showBookingSummary();
                }
            }

            // Returns false unless the picker is the top screen. When it is, it reports the open
            // source and vehicle to onVehicleSelected and returns true.
            @Override
            public boolean isAvailable() {
                ChildScreenController router = getRouter();
                Fragment fragment = router == null ? null : router.getTopFragment();
                if (!(fragment instanceof SelectDateRangeFragment)) {
                    return false;
                }
                sysalio.techonly.sdk.lf.p<OpenSource, Vehicle, kotlin.Unit> vehicleSelected = getOnVehicleSelected();
                if ((vehicleSelected != null)) {
                    vehicleSelected.n(getOpenSource(), getVehicle());
                }
                return true;
            }
        };
    }

    /**
     * Listener for the overlap dialog. The primary button (override) closes it and continues to the
     * summary. The secondary button (view bookings) only closes the dialog and leaves the picker.
     * Close ends the flow through onFinish.
     */
    private final InfoWithActionsDialogFragment.Listener createOverlapListener() {
        return new InfoWithActionsDialogFragment.Listener() {

            // Acts only when the top screen is an InfoWithActionsDialogFragment: it removes that
            // screen and returns true. Otherwise it returns false. No host callback is called
            // here.
            @Override
            public boolean isAvailable() {
                Fragment f;
                ChildScreenController router = getRouter();
                if (router == null) {
                    f = null;
                } else {
                    f = router.getTopFragment();
                }
                if (!(f instanceof InfoWithActionsDialogFragment)) {
                    return false;
                }
                ChildScreenController router2 = getRouter();
                if ((router2 != null)) {
                    router2.removeFragment(f, true);
                }
                return true;
            }

            @Override
            public void onPrimaryButtonClick(InfoWithActionsDialogFragment fragment) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }
                showBookingSummary();
            }

            @Override
            public void onSecondaryButtonClick(InfoWithActionsDialogFragment fragment) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }
            }

            @Override
            public void onCloseClick(InfoWithActionsDialogFragment fragment) {
                sysalio.techonly.sdk.mf.k.e(fragment, "fragment");
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    router.removeFragment((Fragment) fragment, true);
                }
                sysalio.techonly.sdk.lf.a<kotlin.Unit> onFinish = BookingFlowController.this.getOnFinish();
                if ((onFinish != null)) {
                    onFinish.a();
                }
            }
        };
    }

    /**
     * Listener for the password check before an instant booking. A verified password leads to
     * createInstantBooking, and a reset request leads to triggerPasswordReset.
     */
    private final VerifyUserFragment.NavListener createConfirmationListener() {
        return new VerifyUserFragment.NavListener() {

            // If a change-password screen is found by tag, the host is told to abort. Otherwise
            // the open source and vehicle go to onVehicleSelected. It returns true in both cases,
            // and with no router it takes the onVehicleSelected path.
            @Override
            public boolean isAvailable() {
                Fragment fragment = null;
                Fragment f;
                boolean hasPasswordRequest = false;
                ChildScreenController router = getRouter();
                if (router != null) {
                    if (router == null) {
                        f = null;
                    } else {
                        f = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(ChangePasswordFragment.class)));
                    }
                    if (f instanceof ChangePasswordFragment) {
                        fragment = f;
                    }
                }

                if ((fragment != null)) {
                    hasPasswordRequest = true;
                }
                if (hasPasswordRequest) {
                    sysalio.techonly.sdk.lf.a<kotlin.Unit> onAbort = BookingFlowController.this.getOnAbort();
                    if ((onAbort != null)) {
                        onAbort.a();
                    }
                } else {
                    sysalio.techonly.sdk.lf.p<OpenSource, Vehicle, kotlin.Unit> vehicleSelected = getOnVehicleSelected();
                    if ((vehicleSelected != null)) {
                        vehicleSelected.n(getOpenSource(), getVehicle());
                    }
                }
                return true;
            }

            // triggerPasswordReset throws IllegalArgumentException when the cached user has no
            // email, so this call can fail before any screen is added.
            @Override
            public void onResetPasswordRequested() {
                triggerPasswordReset();
            }

            // Removes the verify screen if it is found, then creates the instant booking. The
            // booking is requested even when the screen cannot be found or there is no router.
            @Override
            public void onPasswordVerified() {
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    Fragment f;
                    if (router == null) {
                        f = null;
                    } else {
                        f = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(VerifyUserFragment.class)));
                    }
                    VerifyUserFragment verifyUserFragment = f instanceof VerifyUserFragment ? (VerifyUserFragment) f : null;
                    if (verifyUserFragment != null) {
                        ChildScreenController router2 = getRouter();
                        if ((router2 != null)) {
                            router2.removeFragment((Fragment) verifyUserFragment, true);
                        }
                    }
                }
                createInstantBooking();
            }
        };
    }

    /**
     * Listener for the change-password screen that opens after a reset email is sent.
     */
    private final ChangePasswordFragment.NavListener createPeerListener() {
        return new ChangePasswordFragment.NavListener() {

            // If the change-password screen is found, it is removed and the host is told to abort.
            // Without that screen, or without a router, nothing happens. The result is true in
            // every case.
            @Override
            public boolean isAvailable() {
                Fragment f;
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    if (router == null) {
                        f = null;
                    } else {
                        f = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(ChangePasswordFragment.class)));
                    }
                    ChangePasswordFragment changePasswordFragment = f instanceof ChangePasswordFragment ? (ChangePasswordFragment) f : null;
                    if (changePasswordFragment != null) {
                        ChildScreenController router2 = getRouter();
                        if ((router2 != null)) {
                            router2.removeFragment((Fragment) changePasswordFragment, true);
                        }
                        sysalio.techonly.sdk.lf.a<kotlin.Unit> onAbort = getOnAbort();
                        if ((onAbort != null)) {
                            onAbort.a();
                        }
                    }
                }
                return true;
            }

            @Override
            public void onLogout() {
                sysalio.techonly.sdk.lf.a<kotlin.Unit> onAbort = getOnAbort();
                if ((onAbort != null)) {
                    onAbort.a();
                }
            }

            // Only closes the change-password screen. No host callback fires, so the flow stays on
            // whatever screen lies beneath it.
            @Override
            public void onPasswordChangeSucceeded() {
                Fragment f;
                ChildScreenController router = getRouter();
                if ((router != null)) {
                    if (router == null) {
                        f = null;
                    } else {
                        f = router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(ChangePasswordFragment.class)));
                    }
                    ChangePasswordFragment changePasswordFragment = f instanceof ChangePasswordFragment ? (ChangePasswordFragment) f : null;
                    if (changePasswordFragment != null) {
                        ChildScreenController router2 = getRouter();
                        if ((router2 != null)) {
                            router2.removeFragment((Fragment) changePasswordFragment, true);
                        }
                    }
                }
            }
        };
    }

    /**
     * Opens the date picker for the configured vehicle. The config gets the numbers 5 and 30, the
     * current user's ownership of the vehicle, the vehicle id and two nulls. Nothing is added when
     * there is no router.
     */
    private final void showAvailabilityScreen() {

        boolean isOwner;
        ChildScreenController router = getRouter();
        if ((router != null)) {
            SelectDateRangeFragment.FACTORY companion = SelectDateRangeFragment.FACTORY;
            Vehicle license = this.vehicle;
            if (license == null) {
                sysalio.techonly.sdk.mf.k.q("vehicle");
                throw null;
            }
            isOwner = CurrentUserOwnership.isCurrentUserOwner(license, CompleteUserCacheKt.getCachedCompleteUser(inMemoryCache));
            Vehicle modelGroupId = this.vehicle;
            if (modelGroupId == null) {
                sysalio.techonly.sdk.mf.k.q("vehicle");
                throw null;
            }
            router.addFragment(companion.newInstance(new SelectDateRangeFragment.SelectDateRangeConfig(5L, 30L, isOwner, modelGroupId.getId(), null, null)), true, true);
        }
    }

    /**
     * The dialog's primary button is the override, drawn with the destructive button colours on
     * white text. Its secondary button is view bookings, in black text. The screen's callbacks
     * come from createOverlapListener through getListener.
     */
    private final void showOverlapDialog() {
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment(InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("", R.string.app_mini_calendar_label_overlap_title, R.string.app_mini_calendar_label_overlap_subtitle, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_calendar_button_overlap_override, Integer.valueOf(R.color.app_mini_selector_destructive_button), Integer.valueOf(R.color.white)), new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_calendar_button_overlap_view_bookings, null, Integer.valueOf(R.color.black)), R.color.black_overlay_background, true)), true, true);
        }
    }

    /**
     * Builds a CreateBooking action from the vehicle and the chosen range. It needs vehicle,
     * pickupDate and dropOffDate to be set, so it must follow a confirmed date range.
     */
    private final void submitPeerBooking() {
        Vehicle vehicle = this.vehicle;
        if (vehicle == null) {
            sysalio.techonly.sdk.mf.k.q("vehicle");
            throw null;
        }
        LocalDateTime localDateTime = this.pickupDate;
        if (localDateTime == null) {
            sysalio.techonly.sdk.mf.k.q("pickupDate");
            throw null;
        }
        // Local times get the device's default zone. For example, 10:00 on a device set to
        // Europe/Berlin in winter becomes 10:00+01:00, and the same 10:00 under UTC becomes
        // 10:00Z.
        ZonedDateTime start = localDateTime.atZone(ZoneId.systemDefault());
        sysalio.techonly.sdk.mf.k.d(start, "pickupDate.atZone(ZoneId.systemDefault())");
        LocalDateTime dropOff = this.dropOffDate;
        if (dropOff == null) {
            sysalio.techonly.sdk.mf.k.q("dropOffDate");
            throw null;
        }
        ZonedDateTime end = dropOff.atZone(ZoneId.systemDefault());
        sysalio.techonly.sdk.mf.k.d(end, "dropOffDate.atZone(ZoneId.systemDefault())");
        VehicleAction2.BookingAction.CreateBooking action = new VehicleAction2.BookingAction.CreateBooking(vehicle, start, end);
        // The instance name CREATE_BOOKING_FOR_PEER is the key that getListener uses to pair this
        // loading screen with createPeerBookingListener.
        ApplyBookingActionLoadingFragment loadingFragment = ApplyBookingActionLoadingFragment.Companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("CREATE_BOOKING_FOR_PEER", action));
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment((Fragment) loadingFragment, true, true);
        }
    }

    /**
     * Opens the summary for the chosen vehicle and range, as a partial booking holder built from
     * the vehicle and the two dates converted to Date. It requires vehicle, pickupDate and
     * dropOffDate to be set.
     */
    private final void showBookingSummary() {
        CompleteUser cachedCompleteUser = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
        UserAccountDetails accountDetails;
        String userId;
        if (cachedCompleteUser != null && (accountDetails = cachedCompleteUser.getAccountDetails()) != null) {
            userId = accountDetails.getId();
        } else {
            userId = null;
        }
        Vehicle vehicle = this.vehicle;
        if (vehicle == null) {
            sysalio.techonly.sdk.mf.k.q("vehicle");
            throw null;
        }
        VehicleOwner owner = vehicle.getOwner();
        User ownerUser;
        String ownerId;
        if (owner != null && (ownerUser = owner.getUser()) != null) {
            ownerId = ownerUser.getId();
        } else {
            ownerId = null;
        }
        // isOwner is true when the cached account id matches the vehicle owner's user id. The map then
        // focuses the vehicle; otherwise it focuses the home zone.
        boolean isOwner = sysalio.techonly.sdk.mf.k.a(userId, ownerId);
        ChildScreenController router = getRouter();
        if ((router != null)) {
            BookingDetailsFragment.Companion factory = BookingDetailsFragment.Companion;
            Vehicle value = this.vehicle;
            if (value == null) {
                sysalio.techonly.sdk.mf.k.q("vehicle");
                throw null;
            }
            LocalDateTime value54 = this.pickupDate;
            if (value54 == null) {
                sysalio.techonly.sdk.mf.k.q("pickupDate");
                throw null;
            }
            Date date = DateTimeExtensions.toDate(value54);
            LocalDateTime value5 = this.dropOffDate;
            if (value5 == null) {
                sysalio.techonly.sdk.mf.k.q("dropOffDate");
                throw null;
            }
            Date endDate = DateTimeExtensions.toDate(value5);
            BookingDetailsFragment.BookingHolder.PartialBookingHolder value3 = new BookingDetailsFragment.BookingHolder.PartialBookingHolder(value, date, endDate);
            // The instance name BOOKING_SUMMARY_INSTANCE_NAME is what the summary listener's
            // isAvailable checks before it removes the screen. The primary button carries
            // ContactAction, which submits the booking. The map flags are isOwner and its
            // negation.
            router.addFragment((Fragment) factory.newInstance(new BookingDetailsFragment.DetailsConfig("BOOKING_SUMMARY_INSTANCE_NAME", R.string.app_mini_booking_summary_label_title, value3, BookingDetailsFragment.DisplayItemLists.INSTANCE.getBookedItems(), true, new BookingDetailsFragment.PrimaryButtonConfig(R.string.app_mini_booking_summary_button_book, true, true, BookingDetailsFragment.DetailAction.ContactAction.INSTANCE), java.util.Collections.emptyList(), new BookingDetailsFragment.MapDisplayConfig(isOwner, !isOwner, isOwner ? BookingDetailsFragment.MapFocus.VEHICLE : BookingDetailsFragment.MapFocus.HOME_ZONE))), true, true);
        }
    }

    /**
     * Opens the password check with a config flag of true. Like the other owner-only screens, it
     * is added with both flags false, unlike the picker and summary.
     */
    private final void showInstantBookingPrompt() {
        VerifyUserFragment verifyUserFragment = VerifyUserFragment.VerifyUserFactory.newInstance(new VerifyUserFragment.VerifyUserConfig(true));
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment(verifyUserFragment, false, false);
        }
    }

    /**
     * Builds a CreateAndStartNewBooking action that lasts 120 minutes. Only vehicle needs to be
     * set, because the times come from the clock and not from the picker.
     */
    private final void createInstantBooking() {
        Vehicle vehicle = this.vehicle;
        if (vehicle == null) {
            sysalio.techonly.sdk.mf.k.q("vehicle");
            throw null;
        }
        ZonedDateTime now = ZonedDateTime.now();
        sysalio.techonly.sdk.mf.k.d(now, "ZonedDateTime.now()");
        // now() is read a second time, so the end is 120 minutes after a slightly later instant
        // than the start. For example, a start of 14:00:00.000 might give an end of 16:00:00.002.
        ZonedDateTime end = ZonedDateTime.now().plusMinutes(120L);
        sysalio.techonly.sdk.mf.k.d(end, "ZonedDateTime.now().plus\u2026BOOKING_DURATION_MINUTES)");
        VehicleAction2.BookingAction.CreateAndStartNewBooking action = new VehicleAction2.BookingAction.CreateAndStartNewBooking(vehicle, now, end);
        // The name CREATE_INSTANT_BOOKING_FOR_OWNER makes getListener answer with
        // createInstantBookingListener.
        ApplyBookingActionLoadingFragment loadingFragment = ApplyBookingActionLoadingFragment.Companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("CREATE_INSTANT_BOOKING_FOR_OWNER", action));
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment(loadingFragment, false, false);
        }
    }

    /**
     * Sends a reset to the cached account's email. A missing user, missing account details or null
     * email throws IllegalArgumentException before any screen is added. Otherwise the loading
     * screen named TRIGGER_RESET_PASSWORD is pushed, and getListener pairs it with
     * createResetPasswordListener.
     */
    private final void triggerPasswordReset() {
        CompleteUser completeUser = CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache);
        UserAccountDetails accountDetails;
        String email;
        if (completeUser != null && (accountDetails = completeUser.getAccountDetails()) != null) {
            email = accountDetails.getEmail();
        } else {
            email = null;
        }
        if (email == null) {
            throw new IllegalArgumentException(("Mini Throw if null. " + "").toString());
        }
        VehicleAction2.TriggerPasswordReset action = new VehicleAction2.TriggerPasswordReset(email);
        ApplyBookingActionLoadingFragment loadingFragment = ApplyBookingActionLoadingFragment.Companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("TRIGGER_RESET_PASSWORD", action));
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment(loadingFragment, false, false);
        }
    }

    /**
     * Opens the change-password screen for the email that the reset went to. Its callbacks come
     * from createPeerListener.
     */
    private final void showMessage(String email) {
        ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.Companion.newInstance(new ChangePasswordFragment.ChangePasswordFragmentConfig(false, email, true));
        ChildScreenController router = getRouter();
        if ((router != null)) {
            router.addFragment(changePasswordFragment, false, true);
        }
    }

    /**
     * isOwner picks the owner or the peer subtitle. The title and button are the same in both cases.
     */
    private final void showBookingSuccess(boolean isOwner) {

        ChildScreenController router = getRouter();
        if ((router != null)) {
            InfoWithActionsFragment.Companion companion = InfoWithActionsFragment.Companion;
            int title = R.string.app_mini_booking_success_label_title;
            int subtitle = isOwner ? R.string.app_mini_booking_success_label_owner_subtitle
                    : R.string.app_mini_booking_success_label_peer_subtitle;

            // The primary action of this screen is handled by createInfoListener, which passes the
            // stored created booking to onCreateSuccess.
            router.addFragment((Fragment) companion.newInstance(new InfoWithActionsFragment.InfoWithActionsConfig("", title, subtitle, R.string.app_mini_booking_success_button_action, 0, false, null)), true, true);
        }
    }

    /**
     * Returns the date picker found under its class tag. It returns null when there is no router,
     * no fragment under that tag, or a fragment of another type.
     */
    private final SelectDateRangeFragment findAvailabilityFragment() {
        ChildScreenController router = getRouter();
        Fragment fragment = null;
        Fragment findFragment = router == null ? null : router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(SelectDateRangeFragment.class)));
        if (findFragment instanceof SelectDateRangeFragment) {
            fragment = findFragment;
        }
        return (SelectDateRangeFragment) fragment;
    }

    /**
     * Same lookup for the booking summary. The map listener and the peer booking error path both
     * depend on it returning null when the screen is absent.
     */
    private final BookingDetailsFragment findBookingSummaryFragment() {
        ChildScreenController router = getRouter();
        Fragment fragment = null;
        Fragment findFragment = router == null ? null : router.getFragmentByTag(FragmentExtensionsKt.getClassTag(sysalio.techonly.sdk.mf.q.b(BookingDetailsFragment.class)));
        if (findFragment instanceof BookingDetailsFragment) {
            fragment = findFragment;
        }
        return (BookingDetailsFragment) fragment;
    }

    private final void setPickupDate(LocalDateTime localDateTime) {
        this.pickupDate = localDateTime;
    }

    /**
     * These getters return the host callbacks exactly as set, which may be null.
     */
    public final sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit> getOnUpdateSuccess() {
        return (sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit>) this.onUpdateSuccess;
    }

    public final sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit> getOnCreateSuccess() {
        return (sysalio.techonly.sdk.lf.l<MiniBooking, kotlin.Unit>) this.onCreateSuccess;
    }

    public final sysalio.techonly.sdk.lf.p<VehicleAction2, Throwable, kotlin.Unit> getOnError() {
        return (sysalio.techonly.sdk.lf.p<VehicleAction2, Throwable, kotlin.Unit>) this.onError;
    }

    public final sysalio.techonly.sdk.lf.p<OpenSource, Vehicle, kotlin.Unit> getOnVehicleSelected() {
        return (sysalio.techonly.sdk.lf.p<OpenSource, Vehicle, kotlin.Unit>) this.onVehicleSelected;
    }

    public final sysalio.techonly.sdk.lf.a<kotlin.Unit> getOnAbort() {
        return this.onAbort;
    }

    /**
     * Each branch tests the class from listenerClass against one interface in both directions, so
     * only that exact interface matches, not a supertype or subtype. The first match wins. The
     * loading screen interface is further split by the instance name str. A loading screen with
     * any other name matches none of the later branches and gets null.
     */
    @Override
    public <T extends Availability> T getListener(kotlin.reflect.KClass<T> listenerClass, String str) {
        sysalio.techonly.sdk.mf.k.e(listenerClass, "listenerClass");
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(AppLockFragment.AppLockListener.class) && AppLockFragment.AppLockListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createLocationListener();
        }
        // The three loading screen names come from submitPeerBooking, createInstantBooking and
        // triggerPasswordReset. A new loading action needs both a new name here and a listener
        // that matches it.
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) && ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass)) && sysalio.techonly.sdk.mf.k.a(str, "CREATE_BOOKING_FOR_PEER")) {
            return (T) createPeerBookingListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) && ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass)) && sysalio.techonly.sdk.mf.k.a(str, "CREATE_INSTANT_BOOKING_FOR_OWNER")) {
            return (T) createInstantBookingListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) && ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass)) && sysalio.techonly.sdk.mf.k.a(str, "TRIGGER_RESET_PASSWORD")) {
            return (T) createResetPasswordListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(SelectDateRangeFragment.SelectDateRangeListener.class) && SelectDateRangeFragment.SelectDateRangeListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createDateRangeListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(ChangePasswordFragment.NavListener.class) && ChangePasswordFragment.NavListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createPeerListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(BookingDetailsFragment.NavListener.class) && BookingDetailsFragment.NavListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createBookingSummaryListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(InfoWithActionsFragment.ActionListener.class) && InfoWithActionsFragment.ActionListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createInfoListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(GeneralMapFragment.MapCallbacks.class) && GeneralMapFragment.MapCallbacks.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createMapListener();
        }
        if (sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(VerifyUserFragment.NavListener.class) && VerifyUserFragment.NavListener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return (T) createConfirmationListener();
        }
        // The last check is inverted: a type that matched nothing above returns null, and only the
        // overlap dialog listener type reaches the final return.
        if (!sysalio.techonly.sdk.kf.a.a(listenerClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) || !InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(sysalio.techonly.sdk.kf.a.a(listenerClass))) {
            return null;
        }
        return (T) createOverlapListener();
    }

    public final sysalio.techonly.sdk.lf.a<kotlin.Unit> getOnFinish() {
        return this.onFinish;
    }

    /**
     * Public read of the vehicle. The throw is reached only while vehicle is still null, that is,
     * before configure.
     */
    public final Vehicle getVehicle() {
        Vehicle vehicle = this.vehicle;
        if (vehicle != null) {
            return vehicle;
        }
        sysalio.techonly.sdk.mf.k.q("vehicle");
        throw null;
    }

    /**
     * Must run before onEnter, which throws IllegalStateException if vehicle is unset.
     * initialBooking may be null. Calling it again replaces these four values but leaves the dates
     * and the created booking as they were.
     */
    public final void configure(Vehicle vehicle, BookingType bookingType, MiniBooking initialBooking, OpenSource openSource) {
        sysalio.techonly.sdk.mf.k.e(vehicle, "vehicle");
        sysalio.techonly.sdk.mf.k.e(bookingType, "bookingType");
        sysalio.techonly.sdk.mf.k.e(openSource, "openSource");
        this.vehicle = vehicle;
        this.bookingType = bookingType;
        this.initialBooking = initialBooking;
        this.openSource = openSource;
    }

    /**
     * Each setter replaces the previous callback, and passing null turns that notification off.
     */
    public final void setOnUpdateSuccess(sysalio.techonly.sdk.lf.l<? super MiniBooking, kotlin.Unit> onUpdateSuccess) {
        this.onUpdateSuccess = onUpdateSuccess;
    }

    public final void setOnCreateSuccess(sysalio.techonly.sdk.lf.l<? super MiniBooking, kotlin.Unit> onCreateSuccess) {
        this.onCreateSuccess = onCreateSuccess;
    }

    public final void setOnError(sysalio.techonly.sdk.lf.p<? super VehicleAction2, ? super Throwable, kotlin.Unit> onError) {
        this.onError = onError;
    }

    public final void setOnVehicleSelected(sysalio.techonly.sdk.lf.p<? super OpenSource, ? super Vehicle, kotlin.Unit> onVehicleSelected) {
        this.onVehicleSelected = onVehicleSelected;
    }

    public final void setOnAbort(sysalio.techonly.sdk.lf.a<kotlin.Unit> onAbort) {
        this.onAbort = onAbort;
    }

    public final void setOnFinish(sysalio.techonly.sdk.lf.a<kotlin.Unit> onFinish) {
        this.onFinish = onFinish;
    }

    /**
     * An owner with INSTANT_BOOKING_FOR_OWNER goes to the password check. Every other case goes to
     * the picker. For example, an owner with SCHEDULED_BOOKING_FOR_OWNER gets the picker, and so
     * does a non-owner with INSTANT_BOOKING_FOR_OWNER. Ownership is decided from the cached
     * complete user.
     */
    @Override
    protected void onEnter() {
        super.onEnter();

        if (this.vehicle == null) {
            throw new IllegalStateException("The vehicle needs to be set before applying this controller");
        }
        if (this.vehicle == null) {
            sysalio.techonly.sdk.mf.k.q("vehicle");
            throw null;
        }
        if (CurrentUserOwnership.isCurrentUserOwner(this.vehicle, CompleteUserCacheKt.getCachedCompleteUser(inMemoryCache))) {
            BookingType type = this.bookingType;
            if (type == null) {
                sysalio.techonly.sdk.mf.k.q("bookingType");
                throw null;
            }
            if (type == BookingType.INSTANT_BOOKING_FOR_OWNER) {
                showInstantBookingPrompt();
                return;
            }
        }
        showAvailabilityScreen();
    }

    /**
     * Clears the disposable set after the base exit step. Clearing keeps the set usable if the
     * controller is entered again.
     */
    @Override
    protected void onExit() {
        super.onExit();
        this.compositeDisposable.clear();
    }

    private final void setDropOffDate(LocalDateTime localDateTime) {
        this.dropOffDate = localDateTime;
    }

    private final void setCreatedBooking(MiniBooking miniBooking) {
        this.createdBooking = miniBooking;
    }

    /**
     * Only valid after a peer booking create has succeeded. Before that, createdBooking is null
     * and the throw path is taken.
     */
    private final MiniBooking getCreatedBooking() {
        MiniBooking booking = this.createdBooking;
        if (booking == null) {
            sysalio.techonly.sdk.mf.k.q("createdBooking");
            throw null;
        }
        return booking;
    }

    private final LiveDataStore getInMemoryCache() {
        return this.inMemoryCache;
    }

    /**
     * Requires configure, because openSource has no default value.
     */
    private final OpenSource getOpenSource() {
        OpenSource openSource = this.openSource;
        if (openSource != null) {
            return openSource;
        }
        sysalio.techonly.sdk.mf.k.q("openSource");
        throw null;
    }

    /**
     * Of these values, only INSTANT_BOOKING_FOR_OWNER is tested in this class, and only for the
     * vehicle's owner. Both scheduled values lead to the date picker.
     */
    public enum BookingType {
        INSTANT_BOOKING_FOR_OWNER,
        SCHEDULED_BOOKING_FOR_OWNER,
        SCHEDULED_BOOKING_AS_PEER;
    }

    /**
     * Only carried through to onVehicleSelected along with the vehicle. This class never branches
     * on it.
     */
    public enum OpenSource {
        VEHICLE_DETAILS,
        NONE;

    }

}
