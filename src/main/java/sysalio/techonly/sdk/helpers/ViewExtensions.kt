/*
 * Small helpers for views and drawables: visibility, enabling, the keyboard, tint and drawable
 * state. findRootContainer walks up the parent chain to pick a root container.
 */
package sysalio.techonly.sdk.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat

internal fun View.show() {
    this.visibility = View.VISIBLE
}

internal fun View.hide() {
    this.visibility = View.GONE
}

internal fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * Only the children are changed; the group itself keeps its enabled flag.
 */
internal fun ViewGroup.recursiveSetEnabled(enabled: Boolean) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        child.isEnabled = enabled
        if (child is ViewGroup) {
            child.recursiveSetEnabled(enabled)
        }
    }
}

internal fun View.hideKeyboard() {
    val inputMethodManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

internal fun Drawable.changeTint(@ColorInt tintColor: Int): Drawable {
    val wrappedDrawable = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrappedDrawable, tintColor)
    return wrappedDrawable
}

/**
 * Drops one matching entry. The result is what setState returns: whether the new state changed how
 * the drawable looks.
 */
internal fun Drawable.removeState(state: Int): Boolean {
    val newState = this.state.toMutableList()
    newState.remove(state)
    return setState(newState.toIntArray())
}

/**
 * The contains check keeps the state list free of duplicates.
 */
internal fun Drawable.addState(state: Int): Boolean {
    val newState = this.state.toMutableList()
    if (!newState.contains(state)) newState.add(state)
    return setState(newState.toIntArray())
}

/**
 * A CoordinatorLayout, or the content FrameLayout, is returned at once. Otherwise the result is
 * the outermost FrameLayout seen, or null if there was none.
 */
internal fun findRootContainer(view: View?): ViewGroup? {
    var viewToEvaluate = view
    var lastFrameLayout: FrameLayout? = null
    do {
        // Prefer a CoordinatorLayout.
        if (viewToEvaluate is CoordinatorLayout) {
            return viewToEvaluate
        } else if (viewToEvaluate is FrameLayout) {
            if (viewToEvaluate.id == android.R.id.content) {
                return viewToEvaluate
            } else {
                lastFrameLayout = viewToEvaluate
            }
        }

        val parent = viewToEvaluate?.parent
        // The walk ends at the first parent that is not a View.
        viewToEvaluate = if (parent is View) parent else null
    } while (viewToEvaluate != null)
    // Neither a CoordinatorLayout nor the content view was found: fall back to the outermost frame layout.
    return lastFrameLayout
}
