/*
 * Finds the car name text view under the given root each time it is invoked, with no caching.
 */
package sysalio.techonly.sdk.booking2

import android.view.View
import android.widget.TextView

import com.garvevik.minisharing.R

class CarNameLookup(
    private val view: View
) : () -> TextView {

    override fun invoke(): TextView {
        return view.findViewById(R.id.app_mini_booking_details_car_name)
    }
}
