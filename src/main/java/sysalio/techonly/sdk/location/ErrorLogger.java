/*
 * Shared error handler that writes any throwable to the log under LocationAddressViewModel's tag.
 */
package sysalio.techonly.sdk.location;

import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.reactive.Consumer2;

final class ErrorLogger<T> implements Consumer2<Throwable> {

    /**
     * Stateless, so a single instance is reused as the error consumer in loadAddress.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public final void accept(Throwable th) {
        Logger.tag(LocationAddressViewModel.Companion.getTag()).error(th);
    }
}
