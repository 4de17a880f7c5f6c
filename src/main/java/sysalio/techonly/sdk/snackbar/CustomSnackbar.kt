/*
 * Provides a snackbar with its own inflated layout, built on the Material BaseTransientBottomBar.
 * make finds a root container from the given view, inflates the layout for it, wires an animator
 * callback and sets the duration. Callers then chain setText and setAction, which return the same
 * instance. An action click runs the caller's listener and then dismisses the bar.
 */
package sysalio.techonly.sdk.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import sysalio.techonly.sdk.drawable2.R
import sysalio.techonly.sdk.helpers.findRootContainer
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

public class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, contentViewCallback) {

    /**
     * @return This CustomSnackbar.
     * @see setAction
     */
    public fun setActionResId(
        resId: Int,
        listener: View.OnClickListener
    ): CustomSnackbar {
        return setAction(context.getString(resId), listener)
    }

    /**
     * @return This CustomSnackbar.
     */
    public fun setAction(text: CharSequence, listener: View.OnClickListener): CustomSnackbar {
        // The cast throws if the layout's action view is not a Button.
        val actionView = view.findViewById<View>(R.id.snackbar_action) as Button
        actionView.text = text
        actionView.isVisible = true
        actionView.setOnClickListener {
            listener.onClick(it)
            // Dismissal follows the listener, so every action click closes the snackbar and the
            // listener cannot keep it open.
            dismiss()
        }
        return this
    }

    /**
     * @return This CustomSnackbar.
     * @see setText
     */
    public fun setTextResId(
        resId: Int
    ): CustomSnackbar {
        return setText(context.getString(resId))
    }

    /**
     * @return This CustomSnackbar.
     */
    public fun setText(text: CharSequence): CustomSnackbar {
        // The cast throws if the layout's text view is not a TextView.
        val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setText(text)
        return this
    }

    @Suppress("unused")
    public enum class Duration(public val length: Int) {
        /**
         * Each constant wraps the matching BaseTransientBottomBar duration, so make can pass
         * length straight to setDuration.
         */
        LENGTH_INDEFINITE(BaseTransientBottomBar.LENGTH_INDEFINITE),
        LENGTH_SHORT(BaseTransientBottomBar.LENGTH_SHORT),
        LENGTH_LONG(BaseTransientBottomBar.LENGTH_LONG)
    }

    public companion object {
        public fun make(view: View?, duration: CustomSnackbar.Duration): CustomSnackbar {
            // When no container is found, make fails at once with IllegalArgumentException instead
            // of creating a bar that has nowhere to show.
            val parent = findRootContainer(view)
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )
            // attachToRoot is false because BaseTransientBottomBar adds the content view to its
            // own layout itself.
            val customView = LayoutInflater.from(parent.context)
                .inflate(R.layout.mtools_snackbar_view, parent, false)
            // The animator receives the inflated view so that the bar's show and hide animations
            // act on this content.
            val viewCallback = SnackbarContentAnimator(customView)
            val snackbar = CustomSnackbar(parent, customView, viewCallback)
            snackbar.setDuration(duration.length)
            return snackbar
        }
    }
}
