/*
 * Waits on the Firebase instance-id task and passes its result to the emitter it is given.
 * PushNotificationService.InstanceIdProvider builds its value from the shared INSTANCE.
 */
package com.garvevik.minisharing.notification;

import sysalio.techonly.sdk.reactive.w;
import sysalio.techonly.sdk.reactive.y;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.ExecutionException;

final class InstanceIdSubscriber<T> implements y<com.google.firebase.iid.InstanceIdResult> {
    /**
     * The class has no fields, so one shared instance can serve every caller.
     */
    public static final InstanceIdSubscriber INSTANCE = new InstanceIdSubscriber();

    InstanceIdSubscriber() {
    }

    // Waits for the Firebase instance id and hands it, or the failure, to the emitter.
    @Override
    public final void a(w<com.google.firebase.iid.InstanceIdResult> emitter) {
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        Task<com.google.firebase.iid.InstanceIdResult> instanceIdTask = instance.getInstanceId();
        try {
            // Tasks.await blocks the calling thread until the task completes, and it throws
            // IllegalStateException on the Android main thread, so this must run on a background
            // thread. A task that fails shows up here as an ExecutionException.
            emitter.onSuccess(Tasks.await(instanceIdTask));
        } catch (ExecutionException e) {
            sysalio.techonly.sdk.mh.a.c(e, "Exception occurred when getting the Firebase InstanceId.");
            emitter.b(e);
        } catch (InterruptedException e2) {
            sysalio.techonly.sdk.mh.a.c(e2, "Exception occurred when getting the Firebase InstanceId.");
            emitter.b(e2);
        }
    }
}
