package sysalio.techonly.sdk.channel;

import sysalio.techonly.sdk.result.Result;

/**
 * Receives the {@link Result} of an asynchronous read or write.
 */
public interface ResultCallback<T> {

    void onResult(Result<T> result);
}
