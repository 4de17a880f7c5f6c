/*
 * Shows a calendar where the user taps a pickup day and then a return day, then a time-slot panel
 * where they choose pickup and return times, and reports the chosen date-times to a listener that
 * the hosting activity supplies. onViewCreated reads the config from the arguments, registers the
 * UI listeners and LiveData observers, and then builds the calendar. The block passed to the
 * calendar's k call requests booking intervals. When they arrive, the intervals observer hands
 * them to the BookingRangeSelector and builds the PickupTimeCalculator. Both are needed before the
 * range callback can fill the pickers. rangeStart, rangeEnd and wasRangeValid are shared between
 * the slot listeners, the day binder and resetSelection.
 */
package sysalio.techonly.sdk.booking4

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import sysalio.techonly.sdk.calendar.CalendarDayBinder
import sysalio.techonly.sdk.calendar.DayModelFactory
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.monthheader.MonthHeaderFooterBinder
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.MiniNavListenerProvider
import sysalio.techonly.sdk.pickup.BookingRangeSelector
import sysalio.techonly.sdk.pickup.PickupTimeCalculator
import sysalio.techonly.sdk.snackbar.CustomSnackbar
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.kizitonwose.calendarview.CalendarView
import com.garvevik.minisharing.businesslayer.model.BookingInterval
import com.garvevik.minisharing.view.widget.CalendarTimeSlotsView
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import kotlinx.android.parcel.Parcelize
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import kotlin.reflect.KClass

/**
 * A fragment where the user can select a date range.
 */
class SelectDateRangeFragment :
    BaseMiniFragment<BookingIntervalViewModel, SelectDateRangeFragment.SelectDateRangeListener>() {

    /**
     * Assigned first in onViewCreated, and read by isActive and every handler, so none of them may
     * run before the view exists.
     */
    private lateinit var viewStore: ViewStore

    /**
     * newInstance packs the config, plus a flag enabling back navigation, into the arguments, and
     * readConfig reads it back.
     */
    companion object FACTORY {
        @VisibleForTesting
        internal const val ARG_CONFIG =
            "select_date_range_fragment:arg_config"

        fun newInstance(config: SelectDateRangeConfig): SelectDateRangeFragment {
            return SelectDateRangeFragment().apply {
                arguments = bundleOf(
                    ARG_CONFIG to config,
                    "arg::MiniFragmentSupportsBackNavigation" to true
                )
            }
        }

        /**
         * Throws IllegalArgumentException when the bundle is null or has no config, so a fragment
         * not built through newInstance fails in onViewCreated.
         */
        @VisibleForTesting
        fun readConfig(intent: Bundle?): SelectDateRangeConfig {
            return intent?.getParcelable(ARG_CONFIG)
                ?: throw IllegalArgumentException("")
        }
    }

    /**
     * config is set in onViewCreated and dayRangeManager in setupCalendar. timeSlotCalculator is
     * set only when the first interval list is delivered.
     */
    private lateinit var config: SelectDateRangeConfig
    private lateinit var dayRangeManager: BookingRangeSelector
    private lateinit var timeSlotCalculator: PickupTimeCalculator

    override val viewModelClass: KClass<BookingIntervalViewModel>
        get() = BookingIntervalViewModel::class

    /**
     * Written by setRange on every slot change or confirm. resetSelection puts rangeStart back to
     * the preselected time and rangeEnd to null, which keeps isRangeComplete false.
     */
    private var rangeStart: LocalDateTime? = null
    private var rangeEnd: LocalDateTime? = null

    /**
     * Starts false, so the first slot change that yields a valid range triggers the calendar call.
     */
    private var wasRangeValid = false

    /**
     * Lazy because requireContext throws before the fragment is attached; it is first touched in
     * setupCalendar.
     */
    private val dayState by lazy { DayModelFactory(requireContext()) }

    /**
     * The listener for the date range selection.
     */
    abstract class SelectDateRangeListener : Availability {
        /**
         * Receives the confirmed [LocalDateTime] range.
         */
        open fun onRangeConfirmed(startTime: LocalDateTime, endTime: LocalDateTime, isValidRange: Boolean) {}

        /**
         * The back-navigation handler and isActive fall back on this value, so with no override
         * both report false.
         */
        override fun isAvailable(): Boolean = false
    }

    /**
     * An open time-slot panel consumes the event: the selection is reset, the panel is hidden and
     * true is returned. Otherwise the answer comes from the listener, or is false when there is no
     * listener.
     */
    override fun isActive(): Boolean {
        return if (viewStore.timeSlotsView.visibility == View.VISIBLE) {
            resetSelection()
            viewStore.timeSlotsView.hide()
            true
        } else {
            listener?.isAvailable() ?: false
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
                R.layout.app_mini_fragment_select_date_range,
                container,
                false
        )
    }

    // the listener is provided by the hosting activity in this case
    override fun createListener(): SelectDateRangeListener {
        // The activity must be a MiniFragmentOwner. A ClassCastException from the provider cast is
        // rethrown as a RuntimeException naming the provider's actual class, fetched by calling
        // getNavListenerProvider a second time.
        val fragmentClass = SelectDateRangeFragment::class
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as MiniNavListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null).javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    MiniNavListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        // Fails with a ClassCastException if the provider returns a listener of another type.
        return provider.getListener(SelectDateRangeListener::class) as SelectDateRangeListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        config = readConfig(arguments)
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) {
            listener?.isAvailable()
        }

        // The indicator stays visible until the loading LiveData reports otherwise.
        setLoading(loading = true)
        setupListeners()
        observeViewModel()
        setupCalendar()
    }

    fun clearSelection() {
        resetSelection()
    }

    private fun scrollToDate(date: LocalDate) {
        viewStore.calendarView.m(date)
    }

    private fun setupCalendar() {
        val time = config.preselectedTimeModel?.dateTime

        viewStore.timeSlotsView.setPickupSectionVisible(visible = time == null)

        // The first callback fires when a full date range is chosen and fills both pickers. The
        // second fires on each selection-state change and updates the toolbar title.
        dayRangeManager = BookingRangeSelector(
            viewStore.calendarView,
            dayState,
            config.minBookingDuration,
            config.minuteStep,
            config.allowOverrides,
            config.preselectedTimeModel?.dateTime,
            config.currentBookingInterval,
            onRangeSelected@{ startDate, endDate ->
                if (!::timeSlotCalculator.isInitialized) return@onRangeSelected
                // Reached only after intervals have loaded. Before that, the isInitialized guard
                // drops the selection silently.
                viewStore.timeSlotsView.show()
                scrollToDate(startDate)

                // The preselected time, if any, is passed as the fixed pickup time. When it is
                // present, the pickup section was hidden above.
                val startSlots =
                    timeSlotCalculator.availableSlots(time?.toLocalTime(), startDate, endDate)
                val start = timeSlotCalculator.indexOfDefaultSlot(
                    time?.toLocalTime(),
                    startSlots,
                    startDate,
                    endDate
                )
                // Return slots are then derived from the default start slot. If that entry is
                // null, the first slot is used. An empty list throws IllegalArgumentException.
                viewStore.timeSlotsView.setFirstSlots(startSlots, start)
                // show time selection
                updateTimeSlots(
                    startSlots[start] ?: startSlots.firstOrNull() ?: throw IllegalArgumentException(
                        ""
                    ), startDate, endDate
                )
            },
            { selectionType ->
                setTitleForType(selectionType)
            }
        )
        // The visible range runs from the current month through six months ahead, so seven months
        // in all; for example, March shows March to September.
        val currentMonth = YearMonth.now()

        setWeekDayLabels()

        viewStore.calendarView.apply {
            // setup day binder
            setDayBinder(
                CalendarDayBinder({ date ->
                    dayRangeManager.onDayTapped(date)
                }, { date, body ->
                    val rangeSelector = dayRangeManager
                    // The range-booked flag is the same for every day and is queried only once
                    // both ends are set, so the !! casts cannot fail here.
                    val isBooking = dayRangeManager.isBookedDay(date)
                    val isRangeBooked =
                        isRangeComplete() && dayRangeManager.isPeriodBooked(rangeStart!!, rangeEnd!!)
                    val model = rangeSelector.getDayModel(date, isBooking, isRangeBooked)

                    body(model)
                })
            )

            // setup header binder
            setMonthHeaderBinder(MonthHeaderFooterBinder())

            // finally set view month range and scroll to current month
            k(currentMonth, currentMonth.plusMonths(6), BookingRangeSelector.getFirstDayOfWeek()) {
                i(currentMonth)
                // The booking id comes from the current booking interval if there is one, else
                // from the preselected time, else null.
                viewModel.loadIntervals(
                    config.vehicleId,
                    config.currentBookingInterval?.bookingId ?: config.preselectedTimeModel?.bookingId
                )
            }
        }
    }

    /**
     * Labels are assigned by index, so the weekday-name list needs at least childCount entries,
     * and every child must be a TextView.
     */
    private fun setWeekDayLabels() {
        val dayOfWeeks = BookingRangeSelector.getWeekdayNames()
        val weekDayLayout = viewStore.weekDayLayout
        for (i in 0 until weekDayLayout.childCount) {
            (weekDayLayout.getChildAt(i) as TextView).text = dayOfWeeks[i]
        }
    }

    private fun isRangeComplete() = rangeStart != null && rangeEnd != null

    private fun setupListeners() {
        // Clearing resets the selection but leaves the time-slot panel as it is. A click on the
        // panel both hides it and resets.
        viewStore.clearText.setOnClickListener {
            resetSelection()
        }
        viewStore.timeSlotsView.setOnViewClick {
            viewStore.timeSlotsView.hide()
            resetSelection()
        }
        viewStore.timeSlotsView.setTimeRangeConfirmListener { pick, drop ->
            viewStore.timeSlotsView.hide()

            // The picked times are combined with the dates held by the range selector to give the
            // full pickup and return date-times.
            val (pickupDate, returnDate) = dayRangeManager.selection

            val pickupDateTime = pickupDate.atTime(pick)
            val returnDateTime = returnDate.atTime(drop)
            setRange(pickupDateTime, returnDateTime)
            // True only when overrides are allowed and the chosen period is booked.
            val isValidRange = config.allowOverrides && dayRangeManager.isPeriodBooked(
                pickupDateTime,
                returnDateTime
            )
            // The calendar call here runs only for a valid range and does not update
            // wasRangeValid.
            if (isValidRange) {
                viewStore.calendarView.h()
            }
            listener?.onRangeConfirmed(
                pickupDateTime,
                returnDateTime,
                isValidRange
            )
        }

        // Return slots are recomputed only for a same-day range. A null pickup time leaves a
        // single null return slot selected at index 0, and multi-day ranges keep their return
        // picker.
        viewStore.timeSlotsView.setOnPickupChangedListener { localTime ->
            val (pickupDate, returnDate) = dayRangeManager.selection
            if (pickupDate.isEqual(returnDate)) {
                if (localTime == null) {
                    viewStore.timeSlotsView.setSecondSlots(listOf(null), initialIndex = 0)
                } else {
                    updateTimeSlots(localTime, pickupDate, returnDate)
                }
            }
        }
        viewStore.timeSlotsView.setOnSlotChangeListener { pickup, dropoff ->
            val (pickupDate, returnDate) = dayRangeManager.selection
            val pickupDateTime = pickupDate.atTime(pickup)
            val returnDateTime = returnDate.atTime(dropoff)
            setRange(pickupDateTime, returnDateTime)
            val isValidRange = config.allowOverrides && dayRangeManager.isPeriodBooked(
                pickupDateTime,
                returnDateTime
            )
            // The calendar call runs only when validity flips between slot changes. wasRangeValid
            // is not updated on confirm and is cleared on reset.
            if (isValidRange != wasRangeValid) {
                wasRangeValid = isValidRange
                viewStore.calendarView.h()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.intervals.observe(viewLifecycleOwner) { list ->
            dayRangeManager.setBookingIntervals(list)
            // Each emission replaces the calculator, so the slots always reflect the latest
            // interval list.
            timeSlotCalculator = PickupTimeCalculator(
                list,
                config.minBookingDuration,
                config.minuteStep,
                config.allowOverrides
            )
        }

        // An event already consumed yields null, which is treated as false and hides the
        // indicator.
        viewModel.loading.observe(viewLifecycleOwner) { it ->
            val isLoading = it.contentIfNotHandled ?: false
            setLoading(loading = isLoading)
        }

        // Each error event is shown at most once, because contentIfNotHandled returns null after
        // the first read.
        viewModel.errors.observe(viewLifecycleOwner) { eventError ->
            eventError.contentIfNotHandled?.let { errorContainer ->
                showError(errorContainer)
            }
        }
    }

    /**
     * Requires dayRangeManager, so calling this through isActive or clearSelection before
     * setupCalendar throws UninitializedPropertyAccessException.
     */
    private fun resetSelection() {
        rangeStart = config.preselectedTimeModel?.dateTime
        rangeEnd = null
        wasRangeValid = false
        dayRangeManager.reset()
        viewStore.timeSlotsView.clearPickers()
    }

    private fun setLoading(loading: Boolean) {
        if (loading)
            viewStore.loadingIndicator.show()
        else
            viewStore.loadingIndicator.hide()
    }

    /**
     * Falls back to the generic error string when the container carries no message.
     */
    private fun showError(error: BookingIntervalViewModel.ErrorContainer) {
        val message = error.message
            ?: getString(R.string.generic_label_error_default)
        CustomSnackbar.make(
            view = view,
            duration = CustomSnackbar.Duration.LENGTH_SHORT
        ).apply {
            setText(message)
            show()
        }
    }

    private fun setRange(start: LocalDateTime?, end: LocalDateTime?) {
        rangeStart = start
        rangeEnd = end
    }

    /**
     * The initially selected return slot is the index that indexOfPickupSlot picks for the given
     * pickup time and dates.
     */
    private fun updateTimeSlots(localTime: LocalTime, startDate: LocalDate, endDate: LocalDate) {
        val pickupSlots = timeSlotCalculator.returnSlots(
            config.preselectedTimeModel?.dateTime,
            localTime,
            startDate, endDate
        )
        viewStore.timeSlotsView.setSecondSlots(
            pickupSlots,
            timeSlotCalculator.indexOfPickupSlot(localTime, pickupSlots, startDate, endDate)
        )
    }

    /**
     * The when is used as an expression over the enum, so adding a SelectionState breaks
     * compilation until it gets a title. For example, after the pickup day is tapped (START_DATE),
     * the title asks for the return date.
     */
    private fun setTitleForType(selectionType: BookingRangeSelector.SelectionState) {
        val title = when (selectionType) {
            BookingRangeSelector.SelectionState.NONE -> R.string.app_mini_calendar_label_title_pickup_date
            BookingRangeSelector.SelectionState.START_DATE -> R.string.app_mini_calendar_label_title_return_date
            BookingRangeSelector.SelectionState.RANGE -> R.string.app_mini_calendar_label_title_time
        }
        viewStore.toolbar.setTitle(title)
    }

    /**
     * Each view is looked up on first access and then cached, keeping a reference to the root view
     * passed in.
     */
    private class ViewStore(
            view: View
    ) {
        val toolbar: MaterialToolbar by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.select_date_range_toolbar)
        }
        val calendarView: CalendarView by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.calendar_view)
        }
        val clearText: TextView by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.clear_text)
        }
        val weekDayLayout: ViewGroup by lazy {
            view.findViewById<View>(com.garvevik.minisharing.R.id.week_day_layout) as ViewGroup
        }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.app_mini_fragment_select_date_range_loading_indicator)
        }
        val timeSlotsView: CalendarTimeSlotsView by lazy {
            view.findViewById(com.garvevik.minisharing.R.id.app_mini_fragment_select_date_range_time_slot_view)
        }
    }

    /**
     * minuteStep and minBookingDuration are passed unchanged to both BookingRangeSelector and
     * PickupTimeCalculator. allowOverrides also gates isValidRange.
     */
    @Parcelize
    data class SelectDateRangeConfig(
        val minuteStep: Long,
        val minBookingDuration: Long,
        val allowOverrides: Boolean,
        val vehicleId: String,
        val currentBookingInterval: BookingInterval? = null,
        val preselectedTimeModel: PreselectedTimeModel? = null
    ) :
        Parcelable

    /**
     * dateTime fixes the pickup time and is restored by resetSelection. bookingId is used for
     * loading only when there is no currentBookingInterval.
     */
    @Parcelize
    data class PreselectedTimeModel(val dateTime: LocalDateTime, val bookingId: String) : Parcelable
}
