package de.sysalio.odm.techonlysdk.components.listener;

/**
 * Receives the result of an SDK operation that cannot fail.
 */
public interface ResultListener<T> {

    void onResult(T result);
}
