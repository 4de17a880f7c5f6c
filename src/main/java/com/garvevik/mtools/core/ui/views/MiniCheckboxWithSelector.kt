/*
 * Pairs a MiniCheckBox with a selector row made of two titles and an arrow, which is enabled only
 * while the box is checked. The texts and the starting selector state come from XML attributes.
 * Each check change goes to checkListener and switches the selector, which also clears the
 * secondary title and then shows or hides it. While the box is checked, taps on the titles or the
 * arrow call checkListener with true. setDate stores a timestamp and shows it formatted in the
 * secondary title.
 */
package com.garvevik.mtools.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.ui.R
import sysalio.techonly.sdk.util.DateUtils
import java.util.Date

class MiniCheckboxWithSelector @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val primaryTitle: TextView
    private val secondaryTitle: TextView
    private val arrow: ImageView
    private val checkBox: MiniCheckBox

    private var checkboxText: String? = null
    private var checkboxSubText: String? = null

    private var selectorPrimaryText: String? = null
    private var selectorSecondaryText: String? = null
    /**
     * Read with a default of false, so after init it is never null and the let below always
     * applies it.
     */
    private var selectorEnabled: Boolean? = null

    private var date: Long? = null

    var checkListener: ((Boolean) -> Unit)? = null

    init {
        inflate(context,
                R.layout.mtools_checkbox_with_selector, this)

        primaryTitle = findViewById(R.id.app_mini_arrow_selector_primary_title)
        secondaryTitle = findViewById(R.id.app_mini_arrow_selector_secondary_title)
        arrow = findViewById(R.id.app_mini_arrow_selector_arrow)
        checkBox = findViewById(R.id.app_mini_arrow_selector_checkbox)

        val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.MiniArrowSelector, 0, 0)
        try {
            checkboxText = ta.getString(R.styleable.MiniArrowSelector_mtc_checkbox_text)
            checkboxSubText = ta.getString(R.styleable.MiniArrowSelector_mtc_checkbox_subtext)

            selectorPrimaryText = ta.getString(R.styleable.MiniArrowSelector_mtc_selector_primary_text)
            selectorSecondaryText = ta.getString(R.styleable.MiniArrowSelector_mtc_selector_secondary_subtext)

            selectorEnabled = ta.getBoolean(R.styleable.MiniArrowSelector_mtc_selector_enabled, false)

            checkboxText?.let { checkBox.setText(it) }
            checkboxSubText?.let { checkBox.setSubText(it) }

            // This must run before the secondary text is set below, because setSelectorEnable
            // clears that text. When mtc_selector_enabled is false, the title is also hidden.
            selectorEnabled?.let { setSelectorEnable(it) }

            selectorPrimaryText?.let { primaryTitle.text = it }
            selectorSecondaryText?.let { secondaryTitle.text = it }

            checkBox.isChecked()

            // checkListener gets the new state and the selector follows it, so unchecking disables
            // the titles and the arrow and wipes any date label.
            checkBox.setOnCheckedChangeListener { b ->
                checkListener?.invoke(b)
                setSelectorEnable(b)
            }

        } catch (e: Exception) {
            Logger.error(e, "Error while logging into file : " + e)
        } finally {
            ta.recycle()
        }

        primaryTitle.setOnClickListener {
            // checkListener gets true both when the box becomes checked and on these selector
            // taps, so the argument alone does not tell the two apart.
            if (isChecked()) checkListener?.invoke(true)
        }

        secondaryTitle.setOnClickListener {
            if (isChecked()) checkListener?.invoke(true)
        }

        arrow.setOnClickListener {
            if (isChecked()) {
                checkListener?.invoke(true)
            }
        }
    }

    private fun setSelectorEnable(enabled: Boolean) {
        primaryTitle.isEnabled = enabled
        secondaryTitle.isEnabled = enabled
        arrow.isEnabled = enabled

        // Clears the label on every call. For example, after setDate shows a date, toggling the
        // box empties it, so isSecondaryTitleEmpty returns true while the stored date is kept.
        secondaryTitle.text = ""
        secondaryTitle.visibility = if (enabled)
            View.VISIBLE
        else
            View.GONE
    }

    fun getDate(): Date {
        return DateUtils.toDate(date)
    }

    fun setDate(date: Long?) {
        // A null argument keeps the previously stored date, but the label is still formatted from
        // the null that was passed.
        if (date !== null) this.date = date
        secondaryTitle.text = DateUtils.format(date, DateUtils.Format.MONTH_DAY_YEAR)
    }

    fun setSelectorPrimaryTitleText(text: String) {
        primaryTitle.text = text
    }

    fun setSelectorSecondaryTitleText(text: String) {
        secondaryTitle.text = text
    }

    fun setSubText(text: String) {
        checkBox.setSubText(text)
    }

    fun setText(text: String) {
        checkBox.setText(text)
    }

    fun setChecked(check: Boolean) {
        checkBox.setChecked(check)
    }

    fun isChecked(): Boolean = checkBox.isChecked()

    fun isSecondaryTitleEmpty(): Boolean {
        // Reads the label, not the stored date, so it reflects whichever of setDate,
        // setSelectorSecondaryTitleText or a selector toggle came last.
        return secondaryTitle.text.toString().length == 0
    }
}
