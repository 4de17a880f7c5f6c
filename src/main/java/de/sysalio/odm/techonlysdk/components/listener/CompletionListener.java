package de.sysalio.odm.techonlysdk.components.listener;

/**
 * Receives the outcome of an asynchronous SDK operation: either its result or its error.
 */
public interface CompletionListener<T, E> {

    void onResult(T result);

    void onError(E error);
}
