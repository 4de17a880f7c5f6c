package sysalio.techonly.sdk.drawables

import com.google.android.material.shape.MaterialShapeDrawable

/**
 * The line drawn under an input field: a filled rectangle whose colour follows the tint list and
 * the field's state (focused, enabled, hovered while an error shows).
 */
class UnderlineDrawable : MaterialShapeDrawable() {

    override fun isStateful(): Boolean = true
}
