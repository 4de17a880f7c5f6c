/*
 * Unchecked exception that carries an error type and a retryable flag next to an optional cause.
 * The three-argument constructor stores them, and the masked constructor fills in defaults before
 * delegating to it.
 */
package com.garvevik.bluetoothsdk.model.techonly;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

public final class TechOnlySdkException extends RuntimeException {
    private final TechOnlyErrorType errorType;
    private final boolean isRetryable;

    // Bits set in mask replace the matching argument with its default value.
    public TechOnlySdkException(TechOnlyErrorType errorType, boolean isRetryable, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Mask 6, for example, passes false and null whatever was given. Bit 1 is never tested, so
        // errorType is always passed through unchanged.
        this(errorType, (mask & 2) != 0 ? false : isRetryable, (mask & 4) != 0 ? null : cause);
    }

    public final TechOnlyErrorType getErrorType() {
        return this.errorType;
    }

    public final boolean isRetryable() {
        return this.isRetryable;
    }

    public TechOnlySdkException(TechOnlyErrorType errorType, boolean isRetryable, Throwable cause) {
        super(cause);
        Intrinsics.e(errorType, "errorType");
        this.errorType = errorType;
        this.isRetryable = isRetryable;
    }
}
