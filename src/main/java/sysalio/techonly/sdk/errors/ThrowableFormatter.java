package sysalio.techonly.sdk.errors;

import kotlin.ExceptionsKt;

/** Kotlin's Throwable.stackTraceToString (kotlin.ExceptionsKt) under the name the code uses. */
public final class ThrowableFormatter {

    private ThrowableFormatter() {
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
