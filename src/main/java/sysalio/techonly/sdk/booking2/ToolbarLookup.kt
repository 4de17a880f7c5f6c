/*
 * Finds the booking details fragment toolbar under the given root each time it is invoked, without
 * caching the result.
 */
package sysalio.techonly.sdk.booking2

import android.view.View

import com.google.android.material.appbar.MaterialToolbar
import com.garvevik.minisharing.R

class ToolbarLookup(
    private val view: View
) : () -> MaterialToolbar {

    override fun invoke(): MaterialToolbar {
        return view.findViewById(R.id.app_mini_booking_details_fragment_toolbar)
    }
}
