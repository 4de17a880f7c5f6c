/*
 * Finds the booking details recycler view under the given root each time it is invoked, without
 * caching.
 */
package sysalio.techonly.sdk.booking2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garvevik.minisharing.R

class RecyclerLookup(
    private val view: View
) : () -> RecyclerView {

    override fun invoke(): RecyclerView {
        return view.findViewById(R.id.app_mini_booking_details_recycler)
    }
}
