/*
 * Builds and posts one local notification from a NotificationMessage, and tapping it opens a given
 * activity that receives the message. show gets the notification manager and passes everything to
 * postNotification. That method reads the title and body, picks the id and builds the
 * notification, then makes sure the channel exists before posting. Only GeneralNotificationMessage
 * is supported. Every such message uses id 12131, so each new one replaces the previous one, and
 * cancelNotification removes it.
 */
package com.garvevik.minisharing.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import sysalio.techonly.sdk.af.m;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.notification.model.GeneralNotificationMessage;
import com.garvevik.minisharing.notification.model.NotificationContent;
import com.garvevik.minisharing.notification.model.NotificationMessage;

public final class NotificationDispatcher {
    public static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

    private NotificationDispatcher() {
    }

    public final void cancelNotification(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // This id must stay equal to the one getNotificationId returns, or the posted notification
        // would not be cancelled.
        notificationManager.cancel(12131);
    }

    public final void show(Context context, NotificationMessage notificationMessage, Class<? extends Activity> cls) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        postNotification(context, notificationManager, notificationMessage, cls);
    }

    private final void postNotification(Context context, NotificationManagerCompat notificationManager, NotificationMessage notificationMessage, Class<? extends Activity> cls) {
        Notification notification;
        // getContent runs first, so an unsupported message type throws before anything is built or
        // posted.
        NotificationContent content = getContent(notificationMessage);
        int notificationId = getNotificationId(notificationMessage);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_mini_map_pin);
        // This channel id must match the one passed to createChannel below. On API 26 and later, a
        // notification whose channel does not exist is not shown.
        NotificationCompat.Builder provideBuilder = new NotificationCompat.Builder(context, "Channel::Id::Notif");
        provideBuilder.setSmallIcon(R.drawable.ic_mini_map_pin);
        provideBuilder.setLargeIcon(bitmap);
        provideBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The first value is the delay before vibrating and the rest alternate on and off: wait 1
        // s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s. On API 26 and later the channel's settings
        // replace this, the sound and the lights.
        provideBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // The LED colour is white, with 300 ms on and 300 ms off.
        provideBuilder.setLights(context.getColor(R.color.white), 300, 300);
        provideBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A null content or a null title both become an empty title.
        String title = content != null ? content.getTitle() : null;
        provideBuilder.setContentTitle(title == null ? "" : title);
        String body = content != null ? content.getBody() : null;
        provideBuilder.setContentText(body == null ? "" : body);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The expanded view shows the same body text, so long bodies are not cut off when the user
        // expands the notification.
        bigTextStyle.bigText(body == null ? "" : body);
        provideBuilder.setStyle(bigTextStyle);
        provideBuilder.setAutoCancel(true);
        provideBuilder.setContentIntent(createContentIntent(context, notificationMessage, cls));
        notification = provideBuilder.build();
        String channelName = context.getString(R.string.app_mini_push_notification_channel);
        // The channel is only created if missing, so the name and IMPORTANCE_MAX apply only on the
        // first post. Later changes to them have no effect on a channel that already exists.
        createChannel(context, "Channel::Id::Notif", channelName, NotificationManager.IMPORTANCE_MAX);
        notificationManager.notify(notificationId, notification);
    }

    private final NotificationContent getContent(NotificationMessage message) {
        if (message instanceof GeneralNotificationMessage) {
            return ((GeneralNotificationMessage) message).getContent();
        }
        // Any message type other than GeneralNotificationMessage ends here with a thrown m.
        throw new m();
    }

    private final int getNotificationId(NotificationMessage message) {
        if (message instanceof GeneralNotificationMessage) {
            return 12131;
        }
        throw new m();
    }

    private final void createChannel(Context context, String channelId, String channelName, int importance) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // NotificationChannel exists only from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
    }

    private final PendingIntent createContentIntent(Context context, NotificationMessage notificationMessage, Class<? extends Activity> cls) {
        Intent mainAppIntent = new Intent(context, cls);
        // The activity has to read the message back under this same key.
        mainAppIntent.putExtra("key::PushNotificationPayload", notificationMessage);
        // The request code is always 0, and Android ignores extras when it matches PendingIntents.
        // Every notification for the same activity therefore shares one PendingIntent. Android 12
        // and later refuse a PendingIntent that names neither FLAG_IMMUTABLE nor FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }
}
