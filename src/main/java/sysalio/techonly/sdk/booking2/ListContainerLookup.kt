/*
 * Finds the list container scroll view under the given root each time it is invoked, without
 * caching.
 */
package sysalio.techonly.sdk.booking2

import android.view.View

import androidx.core.widget.NestedScrollView

import com.garvevik.minisharing.R

class ListContainerLookup(
    private val view: View
) : () -> NestedScrollView {

    override fun invoke(): NestedScrollView {
        return view.findViewById(R.id.app_mini_booking_details_list_container)
    }
}
