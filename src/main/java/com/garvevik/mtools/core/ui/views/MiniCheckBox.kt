/*
 * Builds a compact checkbox row from an inflated layout: a title and a subtitle beside a
 * MaterialCheckBox, with their texts read from XML attributes. A tap on either text toggles the
 * box, and each change is passed to the lambda held in checkedListener. The box is tinted with the
 * theme's colorPrimary. Callers can hide the subtitle, which moves the title's bottom constraint,
 * or enable and disable all three child views at once.
 */
package com.garvevik.mtools.core.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.ui.R
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * attrs has no default and cannot be null, so the view can only be built with an attribute set,
 * such as the one layout inflation passes.
 */
class MiniCheckBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val checkBox: MaterialCheckBox
    private var text: String? = null
    private var subText: String? = null

    /**
     * Stays null until setOnCheckedChangeListener is called, and until then check changes go
     * nowhere.
     */
    private var checkedListener: ((Boolean) -> Unit)? = null

    init {
        inflate(context,
                R.layout.mtools_checkbox, this)

        titleView = findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_title)
        subtitleView = findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_subtitle)
        checkBox = findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_checkbox)

        val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.MiniCheckBox, 0, 0)
        // The finally block recycles the typed array even when reading or applying the texts
        // throws.
        try {
            text = ta.getString(R.styleable.MiniCheckBox_mtc_text)
            subText = ta.getString(R.styleable.MiniCheckBox_mtc_subtext)
            text?.let { setText(it) }
            subText?.let { setSubText(it) }
        } catch (e: Exception) {
            Logger.error(e, "Error while logging into file : " + e)
        } finally {
            ta.recycle()
        }

        // The lambda is read at each change, so one set after construction still takes effect.
        checkBox.setOnCheckedChangeListener { _, b -> checkedListener?.invoke(b) }

        titleView.setOnClickListener {
            // Setting isChecked fires the box's own change listener, so a tap on a text reports
            // the new state just as a tap on the box does.
            checkBox.isChecked = !checkBox.isChecked
        }

        subtitleView.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
        }

        val typedValue = TypedValue()
        val theme = context.theme
        // With resolveRefs true, data holds the final color value, which is then used as one tint
        // for every state of the box.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val color = typedValue.data
        checkBox.buttonTintList = ColorStateList.valueOf(color)
    }

    fun setChecked(check: Boolean) {
        checkBox.isChecked = check
    }

    /**
     * Replaces the listener installed in init, so after this call the lambda from
     * setOnCheckedChangeListener is no longer called.
     */
    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkBox.setOnCheckedChangeListener(listener)
    }

    fun setOnCheckedChangeListener(isChecked: (Boolean) -> Unit) {
        checkedListener = isChecked
    }

    fun setSubText(text: String) {
        subtitleView.text = text
    }

    fun setVisibilityOfSubText(flag: Boolean) {
        if (!flag) {
            // Without a subtitle the title is anchored to the bottom of the parent
            (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = 0
                titleView.layoutParams = this
            }
            subtitleView.visibility = View.GONE
        } else {
            (titleView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Puts the title back above the subtitle before the subtitle is shown again.
                bottomToTop = subtitleView.id
                titleView.layoutParams = this
            }
            subtitleView.visibility = View.VISIBLE
        }

    }

    fun setText(text: String) {
        titleView.text = text
    }

    fun isChecked(): Boolean = checkBox.isChecked

    fun setAllEnabled(status: Boolean) {
        checkBox.isEnabled = status
        titleView.isEnabled = status
        subtitleView.isEnabled = status
    }
}
