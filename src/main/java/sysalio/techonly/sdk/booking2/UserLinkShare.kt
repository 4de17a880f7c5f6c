/*
 * Callable action that opens the SMS helper for a nullable user's phone number, using the held
 * fragment's context.
 */
package sysalio.techonly.sdk.booking2

import sysalio.techonly.sdk.helpers.openSms

import com.garvevik.minisharing.businesslayer.model.User
import com.garvevik.minisharing.businesslayer.model.Vehicle

class UserLinkShare(
    private val user: User?,
    private val fragment: BookingDetailsFragment,
    private val vehicle: Vehicle,
    private val booking: BookingDetailsUim,
    shareMessage: String,
) : ()-> Unit {

    override fun invoke() {
        share()
    }

    fun share()  {
        val context = fragment.requireContext()

        // A null user or null number reaches openSms as an empty string instead.
        openSms(context, user?.phoneNumber ?: "")
    }
}
