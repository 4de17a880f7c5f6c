/*
 * A click listener that does nothing, shared through one internal instance.
 */
package sysalio.techonly.sdk.addresssearch

import android.view.View

internal class DismissClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}

    companion object {
        internal val instance = DismissClickListener()
    }
}
