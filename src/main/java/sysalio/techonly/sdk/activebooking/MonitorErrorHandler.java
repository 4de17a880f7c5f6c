/*
 * Logs errors from the booking polling stream under BookingViewModel's tag. A single shared
 * instance is passed as the error callback in monitorBooking.
 */
package sysalio.techonly.sdk.activebooking;

import sysalio.techonly.sdk.errors.ThrowableFormatter;
import sysalio.techonly.sdk.functions.ValueConsumer;
import sysalio.techonly.sdk.logging.Logger;

final class MonitorErrorHandler<T> implements ValueConsumer<Throwable> {
    public static final MonitorErrorHandler INSTANCE = new MonitorErrorHandler<>();

    MonitorErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        Logger.LogChannel logChannel = Logger.tag(BookingViewModel.Companion.getTag());
        StringBuilder builder = new StringBuilder().append("Error on monitorBooking. ");
        Throwable cause = th.getCause();
        // The message adds the cause's stack trace text. When there is no cause, the null String
        // is appended as the word "null".
        logChannel.error(th, builder.append(cause != null ? ThrowableFormatter.stackTraceToString(cause) : null).toString());
    }
}
