/*
 * Finds the booking details loading indicator under the given root each time it is invoked,
 * without caching the result.
 */
package sysalio.techonly.sdk.booking2

import android.view.View

import com.garvevik.minisharing.R
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator

class LoadingIndicatorLookup(private val view: View) : () -> MiniCircularLoadingIndicator {
    override fun invoke(): MiniCircularLoadingIndicator {
        return view.findViewById(R.id.app_mini_booking_details_loading_indicator)
    }
}
