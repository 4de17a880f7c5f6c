/*
 * Drives one booking's details screen. onStart checks that setBooking ran, then showBookingDetails
 * builds a DetailsConfig and shows it; the config comes from the booking's vehicle, the current
 * user's ownership, the booking's available transitions and the tab. Fragments later ask
 * createListener for their listeners. The details listener turns Access and Cancel into a loading
 * fragment laid on top, and the action listener removes that fragment and reports the result or
 * the error. Every callback is optional and is skipped while unset, and every screen step is
 * skipped while no container is attached.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.fragment.app.Fragment;

import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;
import com.sysalio.minisharing.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.action.ApplyActionError;
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.action.MiniBookingResponse;
import sysalio.techonly.sdk.action.VehicleAction2;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment;
import sysalio.techonly.sdk.bookings.BookingPage;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership;
import sysalio.techonly.sdk.navigation.Availability;

/**
 * Shows one booking from the bookings tab it was opened from (BookingDetailsFragment) and runs what
 * is chosen there: the Access button starts the booking (StartBooking), the Cancel menu item
 * cancels it (CancelBooking), both through ApplyBookingActionLoadingFragment, and the Edit menu item
 * hands the booking to the edit flow. setBooking must be called before the controller starts.
 */
public final class BookingDetailsController extends ScreenController {
    /**
     * Passed as the first value of every DetailsConfig this controller builds.
     */
    private static final String DETAILS_INSTANCE_NAME = "BOOKING_DETAILS_INSTANCE_NAME";

    /**
     * Read only to fetch the cached complete user, which decides whether the current user owns the
     * booking's vehicle.
     */
    private final LiveDataStore inMemoryCache;
    /**
     * Both this and page stay null until setBooking runs; onStart refuses to go on without them,
     * and the listeners reuse them for the actions and for the edit callback.
     */
    private MiniBooking booking;
    private BookingPage page;

    /**
     * Outgoing callbacks set by the host; each is checked for null before use, so an unset one
     * drops its event without notice.
     */
    private Function0<Unit> onUnauthorized;
    private Function1<? super Boolean, Unit> onClose;
    private Function1<? super MiniBooking, Unit> onBookingCancelled;
    private Function1<? super MiniBooking, Unit> onBookingStarted;
    private Function2<? super MiniBooking, ? super BookingPage, Unit> onEditBooking;

    public BookingDetailsController(LiveDataStore inMemoryCache) {
        this.inMemoryCache = inMemoryCache;
    }

    /**
     * The booking to show and the bookings tab it comes from; the tab picks the rows, the title and
     * the actions offered.
     */
    public void setBooking(MiniBooking booking, BookingPage page) {
        this.booking = booking;
        this.page = page;
    }

    /**
     * Invoked only when a booking action fails with the UNAUTHORIZED server error code; no dialog
     * is shown in that case.
     */
    public void setOnUnauthorized(Function0<Unit> onUnauthorized) {
        this.onUnauthorized = onUnauthorized;
    }

    /** Called with true when the shown booking no longer exists, false when the user leaves. */
    public void setOnClose(Function1<? super Boolean, Unit> onClose) {
        this.onClose = onClose;
    }

    /**
     * Receives the booking returned in the cancel response, not the one passed to setBooking.
     */
    public void setOnBookingCancelled(Function1<? super MiniBooking, Unit> onBookingCancelled) {
        this.onBookingCancelled = onBookingCancelled;
    }

    public void setOnBookingStarted(Function1<? super MiniBooking, Unit> onBookingStarted) {
        this.onBookingStarted = onBookingStarted;
    }

    /**
     * Gets the booking and tab given to setBooking when Edit is chosen; the controller itself
     * shows nothing for Edit.
     */
    public void setOnEditBooking(Function2<? super MiniBooking, ? super BookingPage, Unit> onEditBooking) {
        this.onEditBooking = onEditBooking;
    }

    @Override
    protected void onStart() {
        // Both must be set by now, because showBookingDetails reads page.ordinal() and the
        // booking's vehicle with no further null checks.
        if (this.booking == null || this.page == null) {
            throw new IllegalStateException("The booking needs to be set before applying this controller");
        }
        showBookingDetails();
    }

    /**
     * Rows and title follow the tab: upcoming, finished or requested. The owner of the car sees the
     * driver's rows, everybody else the owner's rows. Access is offered when the booking can be
     * started, Edit and Cancel while it can be cancelled.
     */
    private void showBookingDetails() {
        ChildScreenController screen = getScreenController();
        if (screen == null) {
            return;
        }
        Vehicle vehicle = this.booking.getVehicle();
        // Short-circuits to false for a booking without a vehicle, so the car-pin check below
        // never reads a null vehicle.
        boolean isOwner = vehicle != null && CurrentUserOwnership.isCurrentUserOwner(vehicle, CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache));
        List<BookingTransition> transitions = this.booking.getAvailableTransitions();
        // A null transition list makes both flags false.
        boolean startable = transitions != null && transitions.contains(BookingTransition.START);
        boolean cancelable = transitions != null && transitions.contains(BookingTransition.CANCEL);

        int titleResId;
        List<BookingDetailsFragment.DisplayItem> displayItems;
        BookingDetailsFragment.DisplayItemLists lists = BookingDetailsFragment.DisplayItemLists.INSTANCE;
        // BookingErrorSwitchMap numbers the tabs: 1 upcoming, 2 finished, 3 requested.
        switch (BookingErrorSwitchMap.$SwitchMap$sysalio$techonly$sdk$bookings$BookingListType[this.page.ordinal()]) {
            // For example, an upcoming booking seen by someone other than the car's owner gets the
            // upcoming title and the owner-upcoming rows; seen by the owner, it gets the driver
            // rows.
            case 1:
                titleResId = R.string.app_mini_booking_detail_label_upcoming_title;
                displayItems = isOwner ? lists.getDriverItems() : lists.getOwnerUpcomingItems();
                break;
            case 2:
                titleResId = R.string.app_mini_booking_finished_label_title;
                displayItems = isOwner ? lists.getDriverPastItems() : lists.getOwnerPastItems();
                break;
            // Tab 3 lands here, and so does any tab number the switch map does not list.
            default:
                titleResId = R.string.app_mini_booking_detail_label_requested_title;
                displayItems = isOwner ? lists.getDriverCarItems() : lists.getOwnerCarItems();
                break;
        }

        List<BookingDetailsFragment.DetailAction> menuActions = new ArrayList<>();
        // Edit and Cancel are added together and in this order, so a booking that can be cancelled
        // always shows both.
        if (cancelable) {
            menuActions.add(BookingDetailsFragment.DetailAction.EditAction.INSTANCE);
            menuActions.add(BookingDetailsFragment.DetailAction.CancelAction.INSTANCE);
        }
        // The button is built whatever the transitions are; only its second argument follows
        // START. For example, a booking that offers only CANCEL passes false there.
        BookingDetailsFragment.PrimaryButtonConfig buttonConfig = new BookingDetailsFragment.PrimaryButtonConfig(R.string.app_mini_booking_detail_button_access, startable, true, BookingDetailsFragment.DetailAction.AccessAction.INSTANCE);
        // Like the booking summaries: the car's pin for its owner when its location is known,
        // otherwise the home zone.
        boolean showCarPin = isOwner && vehicle.getCurrentLocation() != null;
        // Worked cases: an owner with a known location gives (true, false, VEHICLE); an owner
        // without a location, or any other user, gives (false, true, HOME_ZONE).
        BookingDetailsFragment.MapDisplayConfig mapConfig = new BookingDetailsFragment.MapDisplayConfig(showCarPin, !showCarPin, showCarPin ? BookingDetailsFragment.MapFocus.VEHICLE : BookingDetailsFragment.MapFocus.HOME_ZONE);
        BookingDetailsFragment.BookingHolder.MiniBookingHolder holder = new BookingDetailsFragment.BookingHolder.MiniBookingHolder(this.booking, null, null);
        // Replaces the container's fragments with no back-stack entry and no animation; calling it
        // again redraws from the current fields.
        screen.showFragment(BookingDetailsFragment.Companion.newInstance(new BookingDetailsFragment.DetailsConfig(DETAILS_INSTANCE_NAME, titleResId, holder, displayItems, true, buttonConfig, menuActions, mapConfig)), false, false);
    }

    /**
     * Lays the loading fragment over the details with no back-stack entry, so the details stay
     * underneath for the error dialog. Its outcome arrives through the listener that
     * createActionListener builds.
     */
    private void runAction(VehicleAction2.BookingAction action) {
        ChildScreenController screen = getScreenController();
        if (screen == null) {
            return;
        }
        screen.addFragment(ApplyBookingActionLoadingFragment.Companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("", action)), false, true);
    }

    /**
     * Looks up the details fragment by its class tag. Returns null when no container is attached,
     * when nothing is under that tag, or when the fragment there has another type.
     */
    private BookingDetailsFragment findDetailsFragment() {
        ChildScreenController screen = getScreenController();
        Fragment fragment = screen == null ? null : screen.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(BookingDetailsFragment.class)));
        return fragment instanceof BookingDetailsFragment ? (BookingDetailsFragment) fragment : null;
    }

    private BookingDetailsFragment.NavListener createDetailsListener() {
        return new BookingDetailsFragment.NavListener() {
            /**
             * Back on the details leaves the flow without a change.
             */
            @Override
            public boolean isAvailable() {
                // Answers only while the details fragment is on top; with the loading fragment or
                // anything else above it, false is returned and onClose is not called.
                ChildScreenController screen = getScreenController();
                Fragment top = screen == null ? null : screen.getTopFragment();
                if (!(top instanceof BookingDetailsFragment)) {
                    return false;
                }
                // onClose(false) fires before true is returned, so the host learns of the exit
                // within the same back event.
                if (onClose != null) {
                    onClose.invoke(false);
                }
                return true;
            }

            @Override
            public void onActionSelected(BookingDetailsFragment fragment, BookingDetailsFragment.DetailAction action) {
                // Access and Cancel go through the loading fragment with the booking given to
                // setBooking. Edit goes straight to the host with that booking and its tab, and
                // any other action is ignored.
                if (action instanceof BookingDetailsFragment.DetailAction.AccessAction) {
                    runAction(new VehicleAction2.BookingAction.StartBooking(booking));
                } else if (action instanceof BookingDetailsFragment.DetailAction.CancelAction) {
                    runAction(new VehicleAction2.BookingAction.CancelBooking(booking));
                } else if (action instanceof BookingDetailsFragment.DetailAction.EditAction) {
                    if (onEditBooking != null) {
                        onEditBooking.invoke(booking, page);
                    }
                }
            }

            @Override
            public void onBookingDeleted(MiniBooking deletedBooking) {
                // true tells the host that the booking is gone, unlike the false sent on back.
                if (onClose != null) {
                    onClose.invoke(true);
                }
            }
        };
    }

    private ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createActionListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {
            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                // The loading fragment is removed first, whatever the outcome, so the details are
                // visible again before any callback runs.
                ChildScreenController screen = getScreenController();
                if (screen != null) {
                    screen.removeFragment(fragment, true);
                }
                // Responses of any other kind only remove the loading fragment and call nothing.
                if (!(result instanceof MiniBookingResponse.BookingActionResponse)) {
                    return;
                }
                MiniBooking resultBooking = ((MiniBookingResponse.BookingActionResponse) result).getBooking();
                // The request's own action type, carried in the response, chooses the callback; an
                // action other than start or cancel calls none.
                if (result.getAction() instanceof VehicleAction2.BookingAction.StartBooking) {
                    if (onBookingStarted != null) {
                        onBookingStarted.invoke(resultBooking);
                    }
                } else if (result.getAction() instanceof VehicleAction2.BookingAction.CancelBooking) {
                    if (onBookingCancelled != null) {
                        onBookingCancelled.invoke(resultBooking);
                    }
                }
            }

            /**
             * An expired session goes to onUnauthorized; any other error is shown over the details,
             * with its own text when another trip keeps this one from starting.
             */
            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                ChildScreenController screen = getScreenController();
                if (screen != null) {
                    screen.removeFragment(fragment, true);
                }
                // Only a ServiceException carries a server error code; any other error leaves it
                // null and falls through to the default message.
                MiniServerErrorCode errorCode = actionError.getError() instanceof ServiceException ? ((ServiceException) actionError.getError()).getErrorCode() : null;
                if (errorCode == MiniServerErrorCode.UNAUTHORIZED) {
                    if (onUnauthorized != null) {
                        onUnauthorized.invoke();
                    }
                    return;
                }
                int messageResId = R.string.generic_label_error_default;
                // The second switch map turns the code into a case number. Only case 1 gets the
                // other-trip text, and every other code keeps the default.
                if (errorCode != null && BookingErrorSwitchMap.$SwitchMap$com$garvevik$mtools$core$errorhandling$model$business$MiniServerErrorCode[errorCode.ordinal()] == 1) {
                    messageResId = R.string.app_mini_other_trip_in_status_started_subtitle;
                }
                // If the details fragment cannot be found, the error is dropped with no message.
                BookingDetailsFragment detailsFragment = findDetailsFragment();
                if (detailsFragment != null) {
                    detailsFragment.showBookingFailedDialog(messageResId);
                }
            }
        };
    }

    private GeneralMapFragment.MapCallbacks createMapListener() {
        return new GeneralMapFragment.MapCallbacks() {
            @Override
            public void onMapReady2(GeneralMapFragment map) {
                // Forwards the ready map to the details fragment's own map callback; before that
                // fragment exists, or once it is gone, the event is ignored.
                BookingDetailsFragment detailsFragment = findDetailsFragment();
                if (detailsFragment != null) {
                    detailsFragment.createMapCallback().onMapReady2(map);
                }
            }
        };
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String args) {
        // Matching is on the exact Java class, so a subtype of a listener type gets null.
        Class<T> requested = JvmClassMappingKt.getJavaClass(listenerClass);
        Object listener = null;
        if (requested == BookingDetailsFragment.NavListener.class) {
            listener = createDetailsListener();
        } else if (requested == ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) {
            listener = createActionListener();
        } else if (requested == GeneralMapFragment.MapCallbacks.class) {
            listener = createMapListener();
        }
        // Returns null for any other class; each branch builds an instance of the class it
        // matched, so the unchecked cast fits.
        return (T) listener;
    }
}
