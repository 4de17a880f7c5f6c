/*
 * A shared View.OnClickListener whose onClick does nothing.
 */
package sysalio.techonly.sdk.location

import android.view.View

class NoOpClickListener internal constructor() : View.OnClickListener {
    override fun onClick(v: View?) {}

    companion object {
        @JvmField
        val instance = NoOpClickListener()
    }
}
