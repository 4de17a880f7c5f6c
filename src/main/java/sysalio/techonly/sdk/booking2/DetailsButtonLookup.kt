/*
 * Finds the booking details material button under the given root each time it is invoked, without
 * caching.
 */
package sysalio.techonly.sdk.booking2

import android.view.View

import com.google.android.material.button.MaterialButton
import com.garvevik.minisharing.R

class DetailsButtonLookup(
    private val view: View
) : () -> MaterialButton {

    override fun invoke(): MaterialButton {
        return view.findViewById(R.id.app_mini_booking_details_button)
    }
}
