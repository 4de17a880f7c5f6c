package sysalio.techonly.sdk.result;

/**
 * Outcome of an asynchronous operation: either a value ({@code Success}) or an error ({@code Failure}).
 */
public interface Result<T> {

    T getValue();

    boolean isSuccess();

    Throwable getError();
}
