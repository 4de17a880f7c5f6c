/*
 * Callable action that opens the SMS helper for a fixed phone number, using the context of the
 * fragment it holds.
 */
package sysalio.techonly.sdk.booking2

import sysalio.techonly.sdk.helpers.openSms

import com.garvevik.minisharing.businesslayer.model.Vehicle

class BookingLinkShare(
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
        // requireContext throws while the fragment is detached, so invoke only when it is
        // attached.
        val context = fragment.requireContext()
        openSms(context, phoneNumber)
    }
}
