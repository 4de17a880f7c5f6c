package sysalio.techonly.sdk.toolbar

import android.content.Context
import androidx.fragment.app.Fragment

/** The screen a toolbar belongs to; gives the toolbar set-up the context it needs. */
class ToolbarHost private constructor(private val fragment: Fragment) {

    val context: Context
        get() = fragment.requireContext()

    companion object {
        fun of(fragment: Fragment): ToolbarHost = ToolbarHost(fragment)
    }
}
