/*
 * Callable action that passes a nullable user's phone number to the dialing helper, using the held
 * fragment's context.
 */
package sysalio.techonly.sdk.booking2

import sysalio.techonly.sdk.helpers.dialPhoneNumber

import com.garvevik.minisharing.businesslayer.model.User
import com.garvevik.minisharing.businesslayer.model.Vehicle

class UserTextShare(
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

        // A null user or null number reaches dialPhoneNumber as an empty string instead.
        dialPhoneNumber(context, user?.phoneNumber ?: "")
    }
}
