/*
 * Passes notification messages to registered observers through one LiveData shared by the whole
 * process, with at most one observer for each target object. postMessage wraps each message in
 * Event2 and posts it. observe replaces any observer already stored for the target, and
 * removeObservers detaches it. Observers are added with observeForever, so they stay attached
 * until removeObservers is called for their target.
 */
package com.garvevik.minisharing.notification;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import sysalio.techonly.sdk.drawable2.Event2;

import com.garvevik.minisharing.notification.model.NotificationMessage;

import java.util.HashMap;

public final class NotificationEventBus {
    public static final NotificationEventBus instance = new NotificationEventBus();
    private static final MutableLiveData<Event2<NotificationMessage>> messages = new MutableLiveData();
    /**
     * This map is what lets an observer be replaced or removed later by passing only its target.
     */
    private static final HashMap<Object, Observer<Event2<NotificationMessage>>> observersByTarget = new HashMap();

    private NotificationEventBus() {
    }

    public final void postMessage(NotificationMessage message) {
        // postValue can be called from any thread and delivers on the main thread. If several
        // posts arrive before delivery, only the last one is dispatched.
        messages.postValue(new Event2(message));
    }

    public static void observe(Object target, Observer<Event2<NotificationMessage>> observer) {
        Observer observerFromCache = (Observer) observersByTarget.get(target);
        if (observerFromCache != null) {
            messages.removeObserver(observerFromCache);
        }
        observersByTarget.put(target, observer);
        // observeForever must be called on the main thread. A newly added observer immediately
        // receives the latest posted message, if there is one.
        messages.observeForever(observer);
    }

    public static void removeObservers(Object target) {
        if (!observersByTarget.isEmpty()) {
            Observer observerFromCache = (Observer) observersByTarget.get(target);
            if (observerFromCache != null) {
                messages.removeObserver(observerFromCache);
            }
            observersByTarget.remove(target);
        }
    }
}
