/*
 * Finds the car image view under the given root each time it is invoked, with no caching.
 */
package sysalio.techonly.sdk.booking2

import android.view.View
import android.widget.ImageView

import com.garvevik.minisharing.R

class CarImageLookup(
    private val view: View
) : () -> ImageView {

    override fun invoke(): ImageView {
        return view.findViewById(R.id.app_mini_booking_details_car_image)
    }
}
