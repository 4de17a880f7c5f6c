/*
 * Runs the edit-booking flow as a chain of child screens on the host controller. On start it shows
 * a date-range picker seeded with the booking's current interval. A confirmed range is stored in
 * pickupDate and dropOffDate, then leads to an overlap dialog or straight to a summary. Confirming
 * the summary submits an UpdateBooking action through a loading fragment, whose outcome shows a
 * success dialog or an error message. Fragments get their listeners from createListener, which
 * matches the requested listener type (and the tag, for info dialogs) to one of the factory
 * methods here, and those listeners share this presenter's fields. setBooking must be called
 * before onStart, because the screen methods read booking without a null check.
 */
package sysalio.techonly.sdk.minibooking;

import androidx.fragment.app.Fragment;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.BookingInterval;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.Date;

import kotlin.Unit;
import sysalio.techonly.sdk.action.ApplyActionError;
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.action.MiniBookingResponse;
import sysalio.techonly.sdk.action.VehicleAction2;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment;
import sysalio.techonly.sdk.booking4.SelectDateRangeFragment;
import sysalio.techonly.sdk.errors2.ServiceException;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.jvm.TypeUtils;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.internal.Reflection;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.minifragment.ChildScreenController;
import sysalio.techonly.sdk.minifragment.ScreenController;
import sysalio.techonly.sdk.minisharing.CurrentUserOwnership;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.navigation.Availability;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.completeuser.CompleteUserCacheKt;

public final class BookingEditPresenter extends ScreenController {
    /**
     * Source of the cached complete user, which showCalendar, showUpdateSuccess and
     * showBookingSummary pass to CurrentUserOwnership together with the booking's vehicle.
     */
    private final LiveDataStore inMemoryCache;
    /**
     * Booking being edited, assigned only by setBooking; until then it is null and any screen
     * method that reads it throws a NullPointerException.
     */
    private MiniBooking booking;
    /**
     * Optional callback run by the success dialog's primary button and by its isAvailable; when it
     * is null, both do nothing beyond returning.
     */
    private Function0<Unit> onDismissAction;
    /**
     * Optional callback run after the overlap dialog's secondary button removes that dialog.
     */
    private Function0<Unit> onSecondaryAction;
    /**
     * Newly chosen range, written only in onRangeConfirmed; showBookingSummary and
     * showBookingRequest read both fields, so they must not run before a range has been confirmed.
     */
    private LocalDateTime pickupDate;
    private LocalDateTime dropOffDate;

    @Override
    protected void onStart() {
        // The picker is the first screen of the flow, and nothing else in this class shows it
        // again.
        showCalendar();
    }

    public BookingEditPresenter(LiveDataStore inMemoryCache) {
        super();
        // Rejects a null cache at construction so the later ownership checks always have a store
        // to read.
        Intrinsics.checkNotNullParameter(inMemoryCache, "inMemoryCache");

        this.inMemoryCache = inMemoryCache;
    }

    /**
     * Shows the picker only when a host screen exists; with no host nothing is shown and none of
     * the null checks below run. When a host exists, it throws IllegalArgumentException if the
     * booking lacks a vehicle, a vehicle id, a start or an end.
     */
    private final void showCalendar() {
        ChildScreenController host;
        host = getScreen();
        if (host != null) {
            // the calendar needs the vehicle, its id and the booking's current time range
            Vehicle vehicle = booking.getVehicle();
            if (vehicle == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            // The ownership flag goes into the picker config, so the picker can behave differently
            // for the vehicle's owner.
            boolean isCurrentUserOwner = CurrentUserOwnership.isCurrentUserOwner(vehicle, CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache));
            Vehicle currentVehicle = booking.getVehicle();
            String vehicleId = currentVehicle != null ? currentVehicle.getId() : null;
            if (vehicleId == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            Date startsAt = booking.getStartsAt();
            if (startsAt == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            Date endsAt = booking.getEndsAt();
            if (endsAt == null) {
                throw new IllegalArgumentException("Mini Throw if null. ");
            }
            // The BookingInterval pairs the booking's current start and end with its id, giving
            // the picker the booking's own existing range.
            host.showFragment(SelectDateRangeFragment.FACTORY.newInstance(new SelectDateRangeFragment.SelectDateRangeConfig(5L, 30L, isCurrentUserOwner, vehicleId, new BookingInterval(startsAt, endsAt, booking.getId()), null)), true, true);
        }
    }

    /**
     * The tag given here must stay identical to the one createListener compares against, or this
     * dialog would not receive createOverrideDialogListener. That listener's primary button moves
     * on to the summary with the overlapping range, and its secondary button runs
     * onSecondaryAction.
     */
    private final void showOverlapDialog() {
        ChildScreenController host;
        host = getScreen();
        if (host != null) {
            host.showFragment(InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("info_dialog_instance_override_for_owner", R.string.app_mini_calendar_label_overlap_title, R.string.app_mini_calendar_label_overlap_subtitle, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_calendar_button_overlap_override, Integer.valueOf(R.color.app_mini_selector_destructive_button), Integer.valueOf(R.color.white)), new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_calendar_button_overlap_view_bookings, null, Integer.valueOf(R.color.black)), R.color.black_overlay_background, true)), true, true);
        }
    }

    private final void showUpdateSuccess() {
        ChildScreenController host;
        boolean shouldShowOwnerText;
        // Picks the dialog subtitle. A VIP customer gets the owner text directly. Otherwise the
        // owner text is used only if the current user owns the vehicle. For example, customer null
        // or isVip null falls through to the ownership check, and a null vehicle then yields the
        // peer text.
        MiniCustomer customer = booking.getCustomer();
        // areEqual against Boolean.TRUE treats a null customer or a null VIP flag the same as
        // false.
        if (Intrinsics.areEqual(customer != null ? customer.getIsVip() : null, Boolean.TRUE)) {
            shouldShowOwnerText = true;
        } else {
            Vehicle vehicle = booking.getVehicle();
            shouldShowOwnerText = vehicle != null && CurrentUserOwnership.isCurrentUserOwner(vehicle, CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache));
        }
        host = getScreen();
        if (host != null) {
            // This tag selects createUpdateDialogListener in createListener; the dialog has a
            // single button, since no secondary button config is passed.
            host.showFragment(InfoWithActionsDialogFragment.Factory.newInstance(new InfoWithActionsDialogFragment.InfoDialogConfig("info_dialog_instance_update_booking_success", R.string.app_mini_booking_summary_label_edit_success_title, shouldShowOwnerText ? R.string.app_mini_booking_summary_label_edit_success : R.string.app_mini_booking_summary_label_edit_success_peer, new InfoWithActionsDialogFragment.ButtonDisplayConfig(R.string.app_mini_booking_request_resolve_button_change_decline_dismiss, null, Integer.valueOf(R.color.white)), null, R.color.black_overlay_background, false)), true, true);
        }
    }

    private final void showBookingSummary() {
        boolean isCurrentUserOwner;
        boolean hasLocation;
        ChildScreenController host;
        // Decides what the summary map shows: the car pin only when the current user owns the
        // vehicle and the vehicle has a current location. For example, an owner whose vehicle
        // location is null gets showCarPin false, so the map shows the home zone and focuses on
        // HOME_ZONE.
        Vehicle vehicle = booking.getVehicle();
        isCurrentUserOwner = vehicle != null ? CurrentUserOwnership.isCurrentUserOwner(vehicle, CompleteUserCacheKt.getCachedCompleteUser(this.inMemoryCache)) : false;
        Vehicle currentVehicle = booking.getVehicle();
        hasLocation = (currentVehicle != null ? currentVehicle.getCurrentLocation() : null) != null;
        boolean showCarPin = isCurrentUserOwner && hasLocation;
        host = getScreen();
        if (host != null) {
            // The home zone is always the opposite of the car pin, so exactly one of the two is
            // shown.
            boolean showHomeZone = !showCarPin;
            // The holder receives the newly picked dates converted to Date rather than the
            // booking's stored times. EditAction as the primary-button action is the only action
            // createSummaryListener reacts to.
            host.showFragment(BookingDetailsFragment.Companion.newInstance(new BookingDetailsFragment.DetailsConfig("", R.string.app_mini_booking_summary_label_title, new BookingDetailsFragment.BookingHolder.MiniBookingHolder(booking, DateTimeExtensions.toDate(pickupDate), DateTimeExtensions.toDate(dropOffDate)), BookingDetailsFragment.DisplayItemLists.INSTANCE.getEditTimeItems(), true, new BookingDetailsFragment.PrimaryButtonConfig(R.string.app_mini_booking_summary_button_book, true, true, BookingDetailsFragment.DetailAction.EditAction.INSTANCE), java.util.Collections.emptyList(), new BookingDetailsFragment.MapDisplayConfig(showCarPin, showHomeZone, showCarPin ? BookingDetailsFragment.MapFocus.VEHICLE : BookingDetailsFragment.MapFocus.HOME_ZONE))), true, true);
        }
    }

    private final void showBookingRequest() {
        MiniBooking miniBooking;
        ZonedDateTime zonedDateTime;
        ZonedDateTime zonedDateTime2;
        ApplyBookingActionLoadingFragment requestLoading;
        ChildScreenController host;
        miniBooking = booking;
        // Interprets the picked local times in the device's default zone, so the same picker
        // values map to different instants on devices in different zones.
        zonedDateTime = pickupDate.atZone(ZoneId.systemDefault());
        Intrinsics.checkNotNullExpressionValue(zonedDateTime, "pickupDate.atZone(ZoneId.systemDefault())");
        zonedDateTime2 = dropOffDate.atZone(ZoneId.systemDefault());
        Intrinsics.checkNotNullExpressionValue(zonedDateTime2, "dropOffDate.atZone(ZoneId.systemDefault())");
        // The action carries the original booking plus the new times; onResult later checks for
        // this UpdateBooking type before it shows success.
        requestLoading = ApplyBookingActionLoadingFragment.Companion.newInstance(new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig("", new VehicleAction2.BookingAction.UpdateBooking(miniBooking, zonedDateTime, zonedDateTime2)));
        host = getScreen();
        if (host != null) {
            host.showFragment(requestLoading, true, true);
        }
    }

    /**
     * Forwards onMapReady2 to the summary fragment found by its class tag. If that fragment is
     * missing, is not a BookingDetailsFragment, or returns a null callback, the map event is
     * dropped.
     */
    private final GeneralMapFragment.MapCallbacks createMapListener() {
        return new GeneralMapFragment.MapCallbacks() {
            @Override
            public void onMapReady2(GeneralMapFragment map) {
                ChildScreenController host;
                Fragment c;
                GeneralMapFragment.MapCallbacks c2;
                Intrinsics.checkNotNullParameter(map, "map");
                host = getScreen();
                Fragment fragment = null;
                if (host == null) {
                    c = null;
                } else {
                    c = host.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(BookingDetailsFragment.class)));
                }
                if (c instanceof BookingDetailsFragment) {
                    fragment = c;
                }
                BookingDetailsFragment bookingDetailsFragment2 = (BookingDetailsFragment) fragment;
                if (bookingDetailsFragment2 == null || (c2 = bookingDetailsFragment2.createMapCallback()) == null) {
                    return;
                }
                c2.onMapReady2(map);
            }
        };
    }

    /**
     * Only EditAction starts the update request; any other action from the summary is ignored
     * here.
     */
    private final BookingDetailsFragment.NavListener createSummaryListener() {
        return new BookingDetailsFragment.NavListener() {
            @Override
            public void onActionSelected(BookingDetailsFragment fragment, BookingDetailsFragment.DetailAction action) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(action, "action");
                if (action instanceof BookingDetailsFragment.DetailAction.EditAction) {
                    showBookingRequest();
                }
            }

            // When the summary is the top fragment, removes it and clears the picker's selection,
            // so the picker is left without a chosen range. It returns true only in that case;
            // otherwise it leaves the stack untouched and returns false.
            @Override
            public boolean isAvailable() {
                ChildScreenController host;
                Fragment c;
                Fragment c2;
                host = getScreen();
                if (host == null) {
                    c = null;
                } else {
                    c = host.getTopFragment();
                }
                if (!(c instanceof BookingDetailsFragment)) {
                    return false;
                }
                host = getScreen();
                if (host != null) {
                    host.removeFragment(c, true);
                }
                host = getScreen();
                if (host != null) {
                    c2 = host.getFragmentByTag(FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(SelectDateRangeFragment.class)));
                    SelectDateRangeFragment selectDateRangeFragment = c2 instanceof SelectDateRangeFragment ? (SelectDateRangeFragment) c2 : null;
                    if (selectDateRangeFragment != null) {
                        selectDateRangeFragment.clearSelection();
                    }
                }
                return true;
            }
        };
    }

    private final SelectDateRangeFragment.SelectDateRangeListener createDatePickerListener() {
        return new SelectDateRangeFragment.SelectDateRangeListener() {
            @Override
            public void onRangeConfirmed(LocalDateTime startTime, LocalDateTime endTime, boolean createOverlap) {
                Intrinsics.checkNotNullParameter(startTime, "startTime");
                Intrinsics.checkNotNullParameter(endTime, "endTime");
                BookingEditPresenter.this.pickupDate = startTime;
                BookingEditPresenter.this.dropOffDate = endTime;
                // An overlapping range first asks for confirmation through the overlap dialog; a
                // range without overlap goes straight to the summary.
                if (createOverlap) {
                    showOverlapDialog();
                } else {
                    showBookingSummary();
                }
            }

            @Override
            public boolean isAvailable() {
                ChildScreenController host;
                Fragment c;
                boolean show;
                host = getScreen();
                if (host == null) {
                    c = null;
                } else {
                    c = host.getTopFragment();
                }
                show = false;
                if (c instanceof SelectDateRangeFragment) {
                    ChildScreenController host2 = getScreen();
                    if (host2 != null) {
                        host2.removeFragment(c, true);
                    }
                    show = true;
                }
                return show;
            }
        };
    }

    private final ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener createResultListener() {
        return new ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {
            @Override
            public void onResult(ApplyBookingActionLoadingFragment fragment, MiniBookingResponse result) {
                ChildScreenController host;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(result, "result");
                host = getScreen();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
                if ((result instanceof MiniBookingResponse.BookingActionResponse) && (result.getAction() instanceof VehicleAction2.BookingAction.UpdateBooking)) {
                    showUpdateSuccess();
                } else {
                    Logger.warn("Not handled");
                }
            }

            @Override
            public void onActionError(ApplyBookingActionLoadingFragment fragment, ApplyActionError actionError) {
                ChildScreenController host;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Intrinsics.checkNotNullParameter(actionError, "actionError");
                String string = fragment.getString(R.string.generic_label_error_default);
                Intrinsics.checkNotNullExpressionValue(string, "fragment.getString(R.str…eric_label_error_default)");
                if (actionError.getError() instanceof ServiceException) {
                    String details = ((ServiceException) actionError.getError()).getDetails();
                    if (details != null) {
                        string = details;
                    }
                }
                host = getScreen();
                if (host != null) {
                    host.showMessage(string, sysalio.techonly.sdk.snackbar.CustomSnackbar.Duration.LENGTH_SHORT);
                }
                host = getScreen();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
            }
        };
    }

    private final InfoWithActionsDialogFragment.Listener createOverrideDialogListener() {
        return new InfoWithActionsDialogFragment.Listener() {
            @Override
            public void onCloseClick(InfoWithActionsDialogFragment fragment) {
                ChildScreenController host;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                host = getScreen();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
            }

            @Override
            public void onPrimaryButtonClick(InfoWithActionsDialogFragment fragment) {
                ChildScreenController host;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                host = getScreen();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
                showBookingSummary();
            }

            @Override
            public void onSecondaryButtonClick(InfoWithActionsDialogFragment fragment) {
                ChildScreenController host;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                host = getScreen();
                if (host != null) {
                    host.removeFragment(fragment, true);
                }
                Function0<Unit> onSecondaryAction = BookingEditPresenter.this.getOnSecondaryAction();
                if (onSecondaryAction != null) {
                    onSecondaryAction.invoke();
                }
            }

            @Override
            public boolean isAvailable() {
                ChildScreenController host;
                Fragment c;
                boolean show;
                host = getScreen();
                if (host == null) {
                    c = null;
                } else {
                    c = host.getTopFragment();
                }
                show = false;
                if (c instanceof InfoWithActionsDialogFragment) {
                    ChildScreenController host2 = getScreen();
                    if (host2 != null) {
                        host2.removeFragment(c, true);
                    }
                    show = true;
                }
                return show;
            }
        };
    }

    private final InfoWithActionsDialogFragment.Listener createUpdateDialogListener() {
        return new InfoWithActionsDialogFragment.Listener() {
            @Override
            public void onPrimaryButtonClick(InfoWithActionsDialogFragment fragment) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Function0<Unit> onDismissAction = BookingEditPresenter.this.getOnDismissAction();
                if (onDismissAction != null) {
                    onDismissAction.invoke();
                }
            }

            @Override
            public boolean isAvailable() {
                ChildScreenController host;
                Fragment c;
                boolean show;
                host = getScreen();
                if (host == null) {
                    c = null;
                } else {
                    c = host.getTopFragment();
                }
                show = false;
                if (c instanceof InfoWithActionsDialogFragment) {
                    Function0<Unit> onDismissAction = BookingEditPresenter.this.getOnDismissAction();
                    if (onDismissAction != null) {
                        onDismissAction.invoke();
                    }
                    show = true;
                }
                return show;
            }
        };
    }

    /**
     * The controller can be null, so every show or remove call in this class is guarded by a null
     * check.
     */
    private ChildScreenController getScreen() {
        return getScreenController();
    }

    /**
     * Must be called before onStart, since showCalendar uses the booking immediately.
     */
    public final void setBooking(MiniBooking booking) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        this.booking = booking;
    }

    public final Function0<Unit> getOnSecondaryAction() {
        return this.onSecondaryAction;
    }

    public final void setOnSecondaryAction(Function0<Unit> onSecondaryAction) {
        this.onSecondaryAction = onSecondaryAction;
    }

    public final Function0<Unit> getOnDismissAction() {
        return this.onDismissAction;
    }

    public final void setOnDismissAction(Function0<Unit> onDismissAction) {
        this.onDismissAction = onDismissAction;
    }

    @Override
    public <T extends Availability> T createListener(KClass<T> listenerClass, String tag) {
        Object obj;
        Intrinsics.checkNotNullParameter(listenerClass, "listenerClass");
        if (!TypeUtils.getJavaClass(listenerClass).isAssignableFrom(SelectDateRangeFragment.SelectDateRangeListener.class) || !SelectDateRangeFragment.SelectDateRangeListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
            if (!TypeUtils.getJavaClass(listenerClass).isAssignableFrom(BookingDetailsFragment.NavListener.class) || !BookingDetailsFragment.NavListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
                if (!TypeUtils.getJavaClass(listenerClass).isAssignableFrom(ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class) || !ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
                    // Inverted check: this is true, and the search moves on, unless the class is
                    // the info-dialog Listener and the tag is the overlap dialog's tag.
                    if (!(TypeUtils.getJavaClass(listenerClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) && InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) || !Intrinsics.areEqual(tag, "info_dialog_instance_override_for_owner")) {
                        if (!(TypeUtils.getJavaClass(listenerClass).isAssignableFrom(InfoWithActionsDialogFragment.Listener.class) && InfoWithActionsDialogFragment.Listener.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) || !Intrinsics.areEqual(tag, "info_dialog_instance_update_booking_success")) {
                            if (TypeUtils.getJavaClass(listenerClass).isAssignableFrom(GeneralMapFragment.MapCallbacks.class) && GeneralMapFragment.MapCallbacks.class.isAssignableFrom(TypeUtils.getJavaClass(listenerClass))) {
                                obj = createMapListener();
                            } else {
                                obj = null;
                            }
                        } else {
                            obj = createUpdateDialogListener();
                        }
                    } else {
                        obj = createOverrideDialogListener();
                    }
                } else {
                    obj = createResultListener();
                }
            } else {
                obj = createSummaryListener();
            }
        } else {
            obj = createDatePickerListener();
        }
        // Returns the built listener only if it implements Availability; an unmatched request, or
        // a listener that is not an Availability, gives null.
        return (T) (obj instanceof Availability ? obj : null);
    }
}
