/*
 * Provides one shared consumer that passes each Throwable to mh.a.f, with a message built from the
 * Throwable's text.
 */
package sysalio.techonly.sdk.logging2;

import sysalio.techonly.sdk.be.g;

final class ErrorLogConsumer<T> implements g<Throwable> {
    public final static ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void e(Throwable throwable) {
        sysalio.techonly.sdk.mh.a.f(throwable, "Error while logging into file : " + throwable);
    }
}
