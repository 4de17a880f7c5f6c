/*
 * Lets the user pick a pickup and a drop-off time from two NumberPickers whose entries are
 * formatted times or a booked label for unavailable slots. Callers fill each wheel with
 * setFirstSlots and setSecondSlots; every fill or user scroll recomputes whether the confirm
 * button is enabled and, when both selected entries are real times, reports the pair to the slot
 * change listener. The pickers' displayed strings are the only state: selected times are parsed
 * back from them rather than kept as LocalTime values.
 */
package com.garvevik.minisharing.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.constraintlayout.widget.Group
import sysalio.techonly.sdk.helpers.hide
import sysalio.techonly.sdk.helpers.show
import sysalio.techonly.sdk.time.formatDisplayTime
import sysalio.techonly.sdk.time.toLocalTime
import com.sysalio.minisharing.R
import com.google.android.material.button.MaterialButton
import java.time.LocalTime

class CalendarTimeSlotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyle
) {

    /**
     * Text shown for slots without a time; entries are recognized as booked by string equality
     * with it.
     */
    private val bookedLabel = context.getString(R.string.app_mini_calendar_time_picker_booked)

    private val firstSectionPicker: NumberPicker
    private val secondSectionPicker: NumberPicker
    private val confirmButton: MaterialButton
    private val rootView: View
    private val firstSectionGroup: Group

    /**
     * Called with null when the first picker lands on a booked entry.
     */
    private var pickupChangedListener: ((LocalTime?) -> Unit)? = null
    /**
     * Called only when both selected entries are real times.
     */
    private var slotChangeListener: ((LocalTime, LocalTime) -> Unit)? = null

    init {
        inflate(context, R.layout.app_mini_view_calendar_time_slots, this)
        firstSectionPicker = findViewById(R.id.first_section_picker)
        secondSectionPicker = findViewById(R.id.second_section_picker)
        confirmButton = findViewById(R.id.confirm_selected)
        rootView = findViewById(R.id.root_view)
        firstSectionGroup = findViewById(R.id.first_section_group)
        // Set here and again in setPickerValues, because changing a NumberPicker's range can
        // change its wrapping.
        firstSectionPicker.wrapSelectorWheel = false
        secondSectionPicker.wrapSelectorWheel = false
        // A user scroll on the first picker reports the pickup time, or null for a booked entry,
        // before the button and range are refreshed.
        firstSectionPicker.setOnValueChangedListener { picker, _, _ ->
            val time = if (picker.displayedValues[picker.value] == bookedLabel) {
                null
            } else {
                parsePickerTime(picker)
            }
            pickupChangedListener?.invoke(time)
            refreshConfirmButton()
            dispatchRangeChange()
        }
        secondSectionPicker.setOnValueChangedListener { _, _, _ ->
            refreshConfirmButton()
            dispatchRangeChange()
        }
    }

    private fun parsePickerTime(picker: NumberPicker) =
        picker.displayedValues[picker.value].toLocalTime()

    /**
     * Does nothing while either picker is cleared or was never filled, so the first of the two set
     * calls dispatches nothing. A booked entry on either side also suppresses the call.
     */
    private fun dispatchRangeChange() {
        val firstValues = firstSectionPicker.displayedValues
        val secondValues = secondSectionPicker.displayedValues

        if (firstValues.isNullOrEmpty() || secondValues.isNullOrEmpty()) {
            return
        }

        val firstTime = firstValues[firstSectionPicker.value]
        val secondTime = secondValues[secondSectionPicker.value]

        if (firstTime != bookedLabel && secondTime != bookedLabel) {
            slotChangeListener?.invoke(
                firstTime.toLocalTime(),
                secondTime.toLocalTime()
            )
        }
    }

    /**
     * Leaves one position with no labels, which refreshConfirmButton reads as no selection and
     * dispatchRangeChange skips.
     */
    private fun clearPicker(picker: NumberPicker) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = 0
    }

    /**
     * Example: [a time, null] becomes [that time formatted, bookedLabel], one entry per slot in
     * order.
     */
    private fun List<LocalTime?>.toDisplayStrings(): Array<String> {
        // A null slot is shown with the booked label
        return map {
            val result = it?.formatDisplayTime()
            if (result != null) {
                result
            } else {
                bookedLabel
            }
        }.toTypedArray()
    }

    /**
     * Disables the button for a cleared picker as well as for a booked entry on either side.
     */
    private fun refreshConfirmButton() {
        val pickup = firstSectionPicker.displayedValues?.getOrNull(firstSectionPicker.value)
        val dropoff = secondSectionPicker.displayedValues?.getOrNull(secondSectionPicker.value)
        confirmButton.isEnabled = pickup != null && dropoff != null &&
            pickup != bookedLabel && dropoff != bookedLabel
    }

    /**
     * Order matters: the old labels are removed before the range changes, since NumberPicker
     * indexes its displayed values while updating the range, and the new array is set last, once
     * its length matches the range. values must not be empty, because a maxValue of -1 is
     * rejected.
     */
    private fun setPickerValues(picker: NumberPicker, values: Array<String>) {
        picker.apply {
            displayedValues = null
            minValue = 0
            maxValue = values.size - 1
            wrapSelectorWheel = false
            displayedValues = values
        }
    }

    fun setOnPickupChangedListener(onChanged: (LocalTime?) -> Unit) {
        pickupChangedListener = onChanged
    }

    fun clearPickers() {
        clearPicker(firstSectionPicker)
        clearPicker(secondSectionPicker)
    }

    /**
     * An initialIndex of -1 keeps the picker's current value, clamped into the new range. Setting
     * value in code fires no OnValueChangeListener, so the range and button are refreshed here
     * explicitly, and the pickup listener is not called.
     */
    fun setSecondSlots(slots: List<LocalTime?>, initialIndex: Int) {
        setPickerValues(secondSectionPicker, slots.toDisplayStrings())
        if (initialIndex != -1) {
            secondSectionPicker.value = initialIndex
        }
        dispatchRangeChange()
        refreshConfirmButton()
    }

    /**
     * Same steps for the first picker; the pickup listener is not called from here either.
     */
    fun setFirstSlots(slots: List<LocalTime?>, initialIndex: Int) {
        setPickerValues(firstSectionPicker, slots.toDisplayStrings())
        if (initialIndex != -1) {
            firstSectionPicker.value = initialIndex
        }
        dispatchRangeChange()
        refreshConfirmButton()
    }

    fun setOnSlotChangeListener(onChange: (LocalTime, LocalTime) -> Unit) {
        slotChangeListener = onChange
    }

    fun setOnViewClick(onClickListener: OnClickListener) {
        rootView.setOnClickListener(onClickListener)
    }

    /**
     * Hides or shows the whole first-picker group.
     */
    fun setPickupSectionVisible(visible: Boolean) {
        if (visible) {
            firstSectionGroup.show()
        } else {
            firstSectionGroup.hide()
        }
    }

    /**
     * Parses both selected entries on click; the button is disabled whenever either is booked or
     * missing, so only real times reach the parser. A new call replaces the earlier listener.
     */
    fun setTimeRangeConfirmListener(onConfirm: (LocalTime, LocalTime) -> Unit) {
        confirmButton.setOnClickListener {
            onConfirm(parsePickerTime(firstSectionPicker), parsePickerTime(secondSectionPicker))
        }
    }
}
