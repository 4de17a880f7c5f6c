/*
 * Checked exception that keeps another throwable as its cause and adds no state of its own.
 */
package sysalio.techonly.sdk.errors2;

import sysalio.techonly.sdk.mf.k;

public final class ResponseFailedException extends Exception {
    public ResponseFailedException(Throwable throwable) {
        super(throwable);
        k.e(throwable, "throwable");
    }
}
