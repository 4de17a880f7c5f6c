/*
 * Callable action that passes a fixed phone number to the dialing helper, using the context of the
 * fragment it holds.
 */
package sysalio.techonly.sdk.booking2

import sysalio.techonly.sdk.helpers.dialPhoneNumber

import com.garvevik.minisharing.businesslayer.model.Vehicle

class BookingTextShare(
    private val phoneNumber: String,
    private val fragment: BookingDetailsFragment,
    private val vehicle: Vehicle,
    private val booking: BookingDetailsUim,
    shareMessage: String,
) : ()-> Unit {

    override fun invoke() {
        share()
    }

    fun share()  {
        // requireContext throws while the fragment is detached, so only invoke this while it is
        // attached.
        val context = fragment.requireContext()

        dialPhoneNumber(context, phoneNumber)
    }
}
