/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local notification and an
 * in-app event. onCreate fills baseUrl, clientName and repository through the app's SDK component,
 * and onMessageReceived and onNewToken rely on them. Each incoming message is handed to
 * ChuckPayloadLogger. showNotification then maps its "_id" data field to a PushNotificationType
 * and builds the title and body with PushNotificationMessages. It posts the result on
 * NotificationEventBus and shows it through NotificationDispatcher, with MiniUserSdkActivity
 * opening on tap. New push tokens are sent to the repository for registration.
 */
package com.garvevik.minisharing.notification;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.network.ChuckPayloadLogger;
import sysalio.techonly.sdk.reactive.v;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.garvevik.minisharing.MiniSharingApp;
import com.garvevik.minisharing.notification.model.GeneralNotificationMessage;
import com.garvevik.minisharing.notification.model.NotificationContent;
import com.garvevik.minisharing.notification.model.NotificationTitleAndBody;
import com.garvevik.minisharing.notification.model.PushNotificationType;
import com.garvevik.mtools.signup.MiniUserSdkActivity;

import java.util.Map;

public final class PushNotificationService extends FirebaseMessagingService {
    public static final InstanceIdProvider companion = new InstanceIdProvider();
    private static final String TAG = FragmentExtensionsKt.getClassTag(q.b(PushNotificationService.class));
    public String baseUrl;
    public String clientName;
    public MiniSharingRepository repository;

    public static final class InstanceIdProvider {
        private InstanceIdProvider() {
        }

        public final v<com.google.firebase.iid.InstanceIdResult> fetchInstanceId() {
            v single = v.i(InstanceIdSubscriber.INSTANCE).M(sysalio.techonly.sdk.we.a.c());
            return single;
        }
    }

    // Called when a push message arrives.
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("onMessageReceived: " + message.getData());
        // When the message has no notification part, both title and body are logged as the text
        // "null".
        sysalio.techonly.sdk.mh.a.i(TAG).a("message notification: " + String.valueOf(message.getNotification() != null ? message.getNotification().getTitle() : null) + "  \n $" + String.valueOf(message.getNotification() != null ? message.getNotification().getBody() : null));
        Map<String, String> messageDataPayload = message.getData();
        // Messages without a collapse key are logged with an empty string in its place.
        String messageData = message.getCollapseKey();
        if (messageData == null) {
            messageData = "";
        }
        ChuckPayloadLogger.logPushPayload(messageDataPayload, messageData, baseUrl, clientName, this);
        showNotification(message);
    }

    // Called when a new push token is issued.
    @Override
    public void onNewToken(String token) {
        sysalio.techonly.sdk.mh.a.i(TAG).a(" onNewToken");
        // The token is registered together with the package name and the device's SDK level.
        repository.registerPushNotification(token, "com.sysalio.minisharing", Build.VERSION.SDK_INT).t().x();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sysalio.techonly.sdk.mh.a.i(TAG).a(" onCreate");
        Application application = getApplication();
        // The fields are filled only when the application is a MiniSharingApp. Otherwise baseUrl,
        // clientName and repository stay null.
        if (application instanceof MiniSharingApp) {
            ((MiniSharingApp) application).getSharingSdkComponent().inject(this);
        }
    }

    private final void showNotification(com.google.firebase.messaging.RemoteMessage notification) {
        PushNotificationType type = PushNotificationType.Companion.fromStringValue(notification.getData().get("_id"));
        Context baseContext = getBaseContext();
        Map<String, String> notificationData = notification.getData();
        NotificationTitleAndBody content = PushNotificationMessages.buildNotification(baseContext, type, notificationData);
        NotificationContent title = new NotificationContent(content.getTitle(), content.getBody());
        GeneralNotificationMessage message = new GeneralNotificationMessage(type, title);
        // The message goes onto the event bus before the system notification is shown, so in-app
        // observers receive it as well.
        NotificationEventBus.instance.postMessage(message);
        NotificationDispatcher instance = NotificationDispatcher.INSTANCE;
        Context baseContext2 = getBaseContext();
        instance.show(baseContext2, message, MiniUserSdkActivity.class);
    }
}
