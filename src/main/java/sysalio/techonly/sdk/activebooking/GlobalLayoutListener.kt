/*
 * Runs a callback once, at the first global layout where the view has a non-zero width and height,
 * then unregisters itself so later layouts are ignored.
 */
package sysalio.techonly.sdk.activebooking

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutListener(private val view: View, private val callback: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth == 0 || view.measuredHeight == 0) return

        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
    }
}
