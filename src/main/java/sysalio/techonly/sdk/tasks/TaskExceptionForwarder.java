/*
 * Adapts a failure callback. create pairs a TaskCompletionSource with a CompletionCallback, and
 * onFailure passes both, along with the exception, to TaskCallbacks.access$10900.
 */
package sysalio.techonly.sdk.tasks;

import sysalio.techonly.sdk.callbacks.CompletionCallback;
import sysalio.techonly.sdk.listeners.FailureListener;

import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskExceptionForwarder implements FailureListener {
    /**
     * Both fields are fixed at creation, so every failure reported to one listener goes to the
     * same source and callback.
     */
    private final TaskCompletionSource taskSource;
    private final CompletionCallback resultCallback;

    private TaskExceptionForwarder(TaskCompletionSource taskSource, CompletionCallback resultCallback) {
        this.taskSource = taskSource;
        this.resultCallback = resultCallback;
    }

    public static FailureListener create(TaskCompletionSource taskCompletionSource, CompletionCallback resultCallback) {
        return new TaskExceptionForwarder(taskCompletionSource, resultCallback);
    }

    @Override
    public void onFailure(Exception exception) {
        TaskCallbacks.access$10900(this.taskSource, this.resultCallback, exception);
    }
}
