/*
 * Runs a booking extension flow on top of a screen controller. It opens a date range picker for
 * the booking's vehicle, then shows either an overlap warning or a summary for the chosen end
 * time. From there it submits an extend-booking action through a loading screen and reports the
 * outcome in a success dialog. Each screen calls back into a listener that createListener builds
 * for the requested listener type and dialog tag, and these listeners share the booking and chosen
 * dates held here. setBooking must run before onStart, and a range must be confirmed before the
 * summary or action screen opens, because both read late-initialised fields.
 */
package sysalio.techonly.sdk.minibooking

import sysalio.techonly.sdk.booking2.BookingDetailsFragment
import sysalio.techonly.sdk.booking2.BookingDetailsFragment.DetailsConfig
import sysalio.techonly.sdk.booking2.BookingDetailsFragment.DisplayItemLists
import sysalio.techonly.sdk.livedatastore.LiveDataStore
import sysalio.techonly.sdk.action.VehicleAction2
import sysalio.techonly.sdk.action.ApplyActionError
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingFragmentConfig
import sysalio.techonly.sdk.action.MiniBookingResponse
import sysalio.techonly.sdk.booking4.SelectDateRangeFragment
import sysalio.techonly.sdk.errors2.ServiceException
import sysalio.techonly.sdk.extensions.isCurrentUserOwner
import sysalio.techonly.sdk.extensions.toDate
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment.ButtonDisplayConfig
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment.InfoDialogConfig
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.map2.GeneralMapFragment
import sysalio.techonly.sdk.minifragment.ScreenController
import sysalio.techonly.sdk.completeuser.getCachedCompleteUser
import sysalio.techonly.sdk.helpers.getClassTag

import com.sysalio.minisharing.R
import com.garvevik.minisharing.businesslayer.model.MiniBooking

import java.time.LocalDateTime
import java.time.ZoneId

import kotlin.reflect.KClass

/**
 * The cache is read only to get the cached complete user, which decides whether the current user
 * owns the vehicle. That ownership gates overlap overrides in the picker and picks the success
 * message wording.
 */
internal class BookingActionHandler(private val inMemoryCache: LiveDataStore) : ScreenController() {
    /**
     * Set only by onRangeConfirmed. Reading it earlier, in showBookingSummary or
     * triggerApplyActionDialog, throws UninitializedPropertyAccessException.
     */
    private lateinit var dropOffDate: LocalDateTime
    /**
     * Holds the confirmed range start. The summary takes its start date from booking.startsAt
     * instead of this value.
     */
    private var pickUpDate: LocalDateTime? = null

    /**
     * Must be supplied through setBooking before onStart. It is replaced by the extended booking
     * once the extend action succeeds, so the success dialog and the result callback see the
     * updated booking.
     */
    private lateinit var booking: MiniBooking

    /**
     * Invoked only when the overlap dialog's close button is clicked.
     */
    internal var onDismiss: (() -> Unit)? = null
    /**
     * Receives the current booking together with its customer's VIP flag, treated as false when
     * the customer or flag is null.
     */
    internal var onBookingResult: ((isVip: Boolean, MiniBooking) -> Unit)? = null
    /**
     * Invoked with the current booking whenever the picker listener's isAvailable runs while the
     * picker is the top fragment.
     */
    internal var onBookingSelected: ((MiniBooking) -> Unit)? = null

    /**
     * May return null, and every navigation call below uses a safe call. With no controller,
     * showing and hiding screens silently does nothing.
     */
    private fun navigator() = getScreenController()

    /**
     * Call before onStart. showDurationPicker reads the booking straight away and would otherwise
     * hit an uninitialised property.
     */
    fun setBooking(booking: MiniBooking) {
        this.booking = booking
    }

    /**
     * Starts the flow at the date range picker. Every later screen is reached only through the
     * listeners built in createListener.
     */
    override fun onStart() {
        showDurationPicker()
    }

    // Only a listener whose type matches the requested class exactly (and the dialog tag) is returned
    @Suppress("LongMethod")
    override fun <T : Availability> createListener(listenerClass: KClass<T>, tag: String?): T? =
        when {

            // Both isAssignableFrom checks together require the requested class to equal the
            // listener type exactly. For example, a request for Availability passes the first
            // check but fails the second, so it falls through to null.
            listenerClass.java.isAssignableFrom(
                SelectDateRangeFragment.SelectDateRangeListener::class.java
            ) && SelectDateRangeFragment.SelectDateRangeListener::class.java.isAssignableFrom(
                listenerClass.java
            ) -> {
                createDateSelectionListener()
            }

            // Same exact-match rule for the summary screen's navigation listener.
            listenerClass.java.isAssignableFrom(BookingDetailsFragment.NavListener::class.java) &&
                BookingDetailsFragment.NavListener::class.java.isAssignableFrom(listenerClass.java) -> {
                createSummaryListener()
            }

            // Same exact-match rule for the loading screen that applies the extend action.
            listenerClass.java.isAssignableFrom(
                ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener::class.java
            ) && ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener::class.java.isAssignableFrom(
                listenerClass.java
            ) -> {
                createActionListener()
            }

            // The dialog listener type appears twice, so the tag chooses between them. This tag
            // must match the instanceName used in showOverlapDialog.
            listenerClass.java.isAssignableFrom(InfoWithActionsDialogFragment.Listener::class.java) &&
                InfoWithActionsDialogFragment.Listener::class.java.isAssignableFrom(listenerClass.java) &&
                tag == "info_dialog_instance_override_for_owner" -> {
                createOverrideDialogListener()
            }

            // This tag must match the instanceName set in showUpdateSuccess. Any other tag on this
            // listener type yields null.
            listenerClass.java.isAssignableFrom(InfoWithActionsDialogFragment.Listener::class.java) &&
                InfoWithActionsDialogFragment.Listener::class.java.isAssignableFrom(listenerClass.java) &&
                tag == "info_dialog_instance_update_booking_success" -> {
                createInfoListener()
            }

            // Map callbacks requested by the summary screen are routed back into that screen's own
            // callback.
            listenerClass.java.isAssignableFrom(GeneralMapFragment.MapCallbacks::class.java) &&
                GeneralMapFragment.MapCallbacks::class.java.isAssignableFrom(listenerClass.java) -> {
                createMapListener()
            }

            else -> null
        } as? T

    private fun createMapListener(): GeneralMapFragment.MapCallbacks {
        return object : GeneralMapFragment.MapCallbacks() {
            override fun onMapReady2(map: GeneralMapFragment) {
                // The summary fragment is found by its class tag. If it is absent or of another
                // type, the map is not forwarded.
                val fragment = navigator()?.getFragmentByTag(getClassTag(BookingDetailsFragment::class))

                if (fragment is BookingDetailsFragment) {
                    fragment.createMapCallback().onMapReady2(map)
                }
            }
        }
    }

    /**
     * Handles the overlap warning, which offers the owner a choice between overriding the overlap
     * and going back to the picker.
     */
    private fun createOverrideDialogListener(): InfoWithActionsDialogFragment.Listener {
        return object : InfoWithActionsDialogFragment.Listener() {
            /**
             * When the top fragment is an info dialog, it is hidden and true is returned.
             * Otherwise nothing happens and false is returned.
             */
            override fun isAvailable(): Boolean {
                val fragment = navigator()?.getTopFragment()
                return when (fragment is InfoWithActionsDialogFragment) {
                    true -> {
                        navigator()?.hideFragment(fragment)
                        true
                    }

                    false -> {
                        false
                    }
                }
            }

            /**
             * Overriding proceeds to the summary with the range already stored in
             * onRangeConfirmed, even though it overlaps.
             */
            override fun onPrimaryButtonClick(fragment: InfoWithActionsDialogFragment) {
                navigator()?.hideFragment(fragment)
                showBookingSummary()
            }

            /**
             * Hiding the dialog only, and leaving the range unchanged, returns the user to the
             * picker underneath.
             */
            override fun onSecondaryButtonClick(fragment: InfoWithActionsDialogFragment) {
                navigator()?.hideFragment(fragment)
            }

            /**
             * Closing ends the whole flow through onDismiss, unlike the secondary button.
             */
            override fun onCloseClick(fragment: InfoWithActionsDialogFragment) {
                navigator()?.hideFragment(fragment)
                onDismiss?.invoke()
            }
        }
    }

    /**
     * Handles the range picker, which is the first screen of the flow.
     */
    private fun createDateSelectionListener(): SelectDateRangeFragment.SelectDateRangeListener {
        return object : SelectDateRangeFragment.SelectDateRangeListener() {
            /**
             * Returns true only when the picker is the top fragment, and in that case first
             * reports the current booking through onBookingSelected.
             */
            override fun isAvailable(): Boolean {
                return if (navigator()?.getTopFragment() is SelectDateRangeFragment) {
                    onBookingSelected?.invoke(booking)
                    true
                } else {
                    false
                }
            }

            /**
             * Both ends of the range are stored before branching, so the overlap dialog's primary
             * button can still reach the summary with these values.
             */
            override fun onRangeConfirmed(
                startTime: LocalDateTime,
                endTime: LocalDateTime,
                hasOverlap: Boolean
            ) {
                pickUpDate = startTime
                dropOffDate = endTime

                // The picker's allowOverrides is set only for the vehicle owner, so the override
                // choice is offered with owners in mind.
                if (hasOverlap) {
                    // Warn user that somebody already booked the car in that period
                    showOverlapDialog()
                } else {
                    showBookingSummary()
                }
            }
        }
    }

    /**
     * Handles the booking summary screen, which confirms the new end time before submitting.
     */
    private fun createSummaryListener(): BookingDetailsFragment.NavListener {
        return object : BookingDetailsFragment.NavListener() {
            /**
             * When the summary is on top, it is hidden and the picker's selection is cleared, so
             * returning to the picker starts from an empty range.
             */
            override fun isAvailable(): Boolean {
                val fragment = navigator()?.getTopFragment()
                return when (fragment is BookingDetailsFragment) {
                    true -> {
                        navigator()?.hideFragment(fragment)
                        // The picker is looked up by class tag. If it is missing or of another
                        // type, the safe cast yields null and nothing is cleared.
                        navigator()?.getFragmentByTag(getClassTag(SelectDateRangeFragment::class))
                            .let { it as? SelectDateRangeFragment }?.clearSelection()
                        true
                    }

                    false -> {
                        false
                    }
                }
            }

            /**
             * Only EditAction is acted on, and it is the action the summary's primary button is
             * configured with. Every other action is ignored.
             */
            override fun onActionSelected(
                fragment: BookingDetailsFragment,
                action: BookingDetailsFragment.DetailAction
            ) {
                // Extend action primary button
                when (action) {
                    is BookingDetailsFragment.DetailAction.EditAction -> {
                        triggerApplyActionDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Handles the loading screen that applies the extend action and reports its result or error.
     */
    private fun createActionListener(): ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener {
        return object : ApplyBookingActionLoadingFragment.ApplyBookingActionLoadingListener() {
            /**
             * The loading screen is hidden before the result is inspected, whichever branch
             * follows.
             */
            override fun onResult(
                fragment: ApplyBookingActionLoadingFragment,
                result: MiniBookingResponse
            ) {
                navigator()?.hideFragment(fragment)

                // Only an extend-booking response moves on to the success dialog. Any other
                // response is just logged and leaves the flow where it is.
                if (result is MiniBookingResponse.BookingActionResponse &&
                    result.action is VehicleAction2.BookingAction.ExtendBooking
                ) {
                    // keep the extended booking
                    booking = (result.action as VehicleAction2.BookingAction.ExtendBooking).booking
                    // show custom updated success dialog for extend booking action
                    showUpdateSuccess()
                } else {
                    // Besides the log entry, nothing follows here, and no callback is invoked.
                    Logger.log("Not handled")
                }
            }

            /**
             * On failure, the loading screen is hidden after the message is shown. The summary
             * stays, so the user can try again.
             */
            override fun onActionError(
                fragment: ApplyBookingActionLoadingFragment,
                actionError: ApplyActionError
            ) {
                // The service's detail text is preferred. For example, a ServiceException with
                // null details, or any other exception, shows the default error string.
                val message = when (val exception = actionError.error) {
                    is ServiceException -> exception.details ?: fragment.getString(R.string.generic_label_error_default)
                    else -> fragment.getString(R.string.generic_label_error_default)
                }
                navigator()?.showMessage(message)
                navigator()?.hideFragment(fragment)
            }
        }
    }

    /**
     * Handles the success dialog shown after a completed extension.
     */
    private fun createInfoListener(): InfoWithActionsDialogFragment.Listener {
        return object : InfoWithActionsDialogFragment.Listener() {
            /**
             * When the top fragment is an info dialog, the current booking is reported and true is
             * returned. The dialog itself is not hidden here.
             */
            override fun isAvailable(): Boolean {
                val fragment = navigator()?.getTopFragment()
                return when (fragment is InfoWithActionsDialogFragment) {
                    true -> {
                        notifyBookingResult(booking)
                        true
                    }

                    false -> {
                        false
                    }
                }
            }

            /**
             * The primary button only reports the result. Hiding the dialog is left to whoever
             * receives onBookingResult.
             */
            override fun onPrimaryButtonClick(fragment: InfoWithActionsDialogFragment) {
                notifyBookingResult(booking)
            }
        }
    }

    /**
     * The positional title and subtitle arguments rely on the order of InfoDialogConfig's
     * parameters, unlike the named arguments around them.
     */
    private fun showOverlapDialog() {
        navigator()?.showFragment(
            InfoWithActionsDialogFragment.newInstance(
                InfoDialogConfig(
                    instanceName = "info_dialog_instance_override_for_owner",
                    R.string.app_mini_calendar_label_overlap_title,
                    R.string.app_mini_calendar_label_overlap_subtitle,
                    primaryButtonDisplayConfig = ButtonDisplayConfig(
                        textResId = R.string.app_mini_calendar_button_overlap_override,
                        backgroundRes = R.color.app_mini_selector_destructive_button,
                        textColor = R.color.white
                    ),
                    secondaryButtonDisplayConfig = ButtonDisplayConfig(
                        textResId = R.string.app_mini_calendar_button_overlap_view_bookings,
                        textColor = R.color.black
                    ),
                    dialogBackgroundResId = R.color.black_overlay_background,
                    hasCloseButton = true
                )
            )
        )
    }

    /**
     * Builds the summary from the stored booking and dropOffDate, with EditAction on the primary
     * button so createSummaryListener can submit the extension.
     */
    private fun showBookingSummary() {
        // The map focuses on the vehicle when its current location is known. Otherwise it shows
        // the home zone instead, and the car pin is disabled.
        val hasStartLocation = booking.vehicle?.currentLocation != null

        navigator()?.showFragment(
            BookingDetailsFragment.newInstance(
                DetailsConfig(
                    toolbarTitleResId = R.string.app_mini_booking_summary_label_title,
                    bookingHolder = BookingDetailsFragment.BookingHolder.MiniBookingHolder(
                        booking = booking,
                        editStartDate = booking.startsAt,
                        ediEndDate = dropOffDate.toDate()
                    ),
                    displayItems = DisplayItemLists.editTimeItems,
                    buttonConfig = BookingDetailsFragment.PrimaryButtonConfig(
                        titleResId = R.string.app_mini_booking_summary_button_book,
                        isVisible = true,
                        action = BookingDetailsFragment.DetailAction.EditAction
                    ),
                    mapDisplayConfig = BookingDetailsFragment.MapDisplayConfig(
                        isCarPinEnabled = hasStartLocation,
                        isHomeZoneEnabled = !hasStartLocation,
                        focusOn = if (hasStartLocation) {
                            BookingDetailsFragment.MapFocus.VEHICLE
                        } else {
                            BookingDetailsFragment.MapFocus.HOME_ZONE
                        }
                    )
                )
            )
        )
    }

    /**
     * Picks the subtitle text for the success dialog and shows the dialog under the tag that
     * createListener routes to createInfoListener.
     */
    private fun showUpdateSuccess() {
        // VIP customers and vehicle owners get the extended-success text. Everyone else gets the
        // peer edit text, and a missing vehicle counts as not owned.
        val strMessage = if (booking.customer?.isVip == true) {
            R.string.app_mini_booking_summary_label_extended_success
        } else {
            val isOwner = booking.vehicle?.isCurrentUserOwner(inMemoryCache.getCachedCompleteUser()) ?: false
            when (isOwner) {
                true -> R.string.app_mini_booking_summary_label_extended_success
                false -> R.string.app_mini_booking_summary_label_edit_success_peer
            }
        }
        navigator()?.showFragment(
            InfoWithActionsDialogFragment.newInstance(
                InfoDialogConfig(
                    instanceName = "info_dialog_instance_update_booking_success",
                    titleResId = R.string.app_mini_booking_summary_label_edit_success_title,
                    subtitleResId = strMessage,
                    primaryButtonDisplayConfig = ButtonDisplayConfig(
                        textResId = R.string.app_mini_booking_request_resolve_button_change_decline_dismiss,
                        textColor = R.color.white
                    ),
                    dialogBackgroundResId = R.color.black_overlay_background,
                    hasCloseButton = false
                )
            )
        )
    }

    /**
     * Throws IllegalArgumentException when the booking has no vehicle or the vehicle has no id.
     * Only the owner may override overlapping bookings, and the preselection starts from the
     * current time together with this booking's id.
     */
    private fun showDurationPicker() {
        navigator()?.showFragment(
            SelectDateRangeFragment.newInstance(
                SelectDateRangeFragment.SelectDateRangeConfig(
                    minuteStep = 5L,
                    minBookingDuration = 60L,
                    allowOverrides = requireNotNull(booking.vehicle) { "Mini Throw if null. " }
                        .isCurrentUserOwner(inMemoryCache.getCachedCompleteUser()),

                    vehicleId = requireNotNull(booking.vehicle?.id) { "Mini Throw if null. " },
                    preselectedTimeModel = SelectDateRangeFragment.PreselectedTimeModel(
                        dateTime = LocalDateTime.now(),
                        bookingId = booking.id
                    )
                )
            )
        )
    }

    /**
     * Wraps the booking and the chosen drop-off time, converted to a zoned time in the device's
     * default zone, in an extend-booking action. The action is handed to a loading screen whose
     * listener comes from createActionListener.
     */
    private fun triggerApplyActionDialog() {
        val fragment = ApplyBookingActionLoadingFragment.newInstance(
            ApplyBookingActionLoadingFragmentConfig(
                actionData = VehicleAction2.BookingAction.ExtendBooking(
                    booking,
                    dropOffDate.atZone(ZoneId.systemDefault())
                )
            )
        )
        navigator()?.showFragment(fragment)
    }

    /**
     * Takes the booking as a parameter, but every caller passes the current field, so the extended
     * booking is reported once it has replaced the original.
     */
    private fun notifyBookingResult(booking: MiniBooking) {
        val isVipBooking = booking.customer?.isVip ?: false
        onBookingResult?.invoke(isVipBooking, booking)
    }
}
