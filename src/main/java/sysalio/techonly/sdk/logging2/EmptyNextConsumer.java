package sysalio.techonly.sdk.logging2;

import sysalio.techonly.sdk.af.x;
import sysalio.techonly.sdk.be.g;

/**
 * Discards the result of each successful write. Only errors need handling.
 */
final class EmptyNextConsumer<T> implements g<x> {
    public final static EmptyNextConsumer INSTANCE = new EmptyNextConsumer();

    @Override
    public final void e(x value) {
    }
}
