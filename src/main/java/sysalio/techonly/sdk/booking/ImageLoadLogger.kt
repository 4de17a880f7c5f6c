/*
 * Writes a debug log line, under the booking request screen's tag, that reports whether an image
 * load succeeded or failed.
 */
package sysalio.techonly.sdk.booking

import sysalio.techonly.sdk.logging.Logger

internal object ImageLoadLogger : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) Logger.tag(OwnerBookingRequestFragment.getTag()).debug("Piacsso image load: onSuccess")
        else Logger.tag(OwnerBookingRequestFragment.getTag()).debug("Piacsso image load: onError")
    }
}
