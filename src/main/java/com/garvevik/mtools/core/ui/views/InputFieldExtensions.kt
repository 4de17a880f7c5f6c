package com.garvevik.mtools.core.ui.views

import com.google.android.material.shape.MaterialShapeDrawable

/*
 * The Kotlin forms of the MiniInputField helpers whose code lives in InputFieldStateKt: the
 * underline's shown (hovered) and enabled states, the mapping of the field's end icon options onto
 * the ActionEditText ones, and the text change callback.
 */

/** Whether the underline drawable is shown in its highlighted (error) form. */
internal fun isDrawableVisible(drawable: MaterialShapeDrawable): Boolean = InputFieldStateKt.isHovered(drawable)

internal fun setDrawableVisible(drawable: MaterialShapeDrawable, visible: Boolean) =
    InputFieldStateKt.setHovered(drawable, visible)

internal fun setDrawableEnabled(drawable: MaterialShapeDrawable, enabled: Boolean) =
    InputFieldStateKt.setEnabled(drawable, enabled)

internal fun MiniInputField.EndIconDisplay.toActionDisplayMode(): ActionEditText.ActionDisplayMode =
    InputFieldStateKt.toActionEditTextVisibility(this)

internal fun MiniInputField.EndIconBehavior.toPredefinedBehavior(): ActionEditText.ActionBehaviorMode =
    InputFieldStateKt.toActionEditTextAction(this)

/** Runs [action] with the field's whole text after every change of it. */
fun MiniInputField.onTextChanged(action: (CharSequence) -> Unit) {
    InputFieldStateKt.observeTextChanges(this, object : sysalio.techonly.sdk.lf.l<CharSequence, Unit> {
        override fun h(p1: CharSequence) = action(p1)
    })
}

/** Runs [action] with the field's text after every change of it (null for no text). */
fun MiniInputField.addTextWatcher(action: (CharSequence?) -> Unit) =
    addTextWatcher(sysalio.techonly.sdk.textwatch.TextChangeWatcher { text, _, _, _ -> action(text) })

/** Runs [action] with the field's whole text after every change of it. */
fun MiniInputField.observeAfterTextChanged(action: (CharSequence) -> Unit) = onTextChanged(action)
