package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

/** AndroidX's NotificationManagerCompat (a final class) under the name the code uses: each member calls the real one. */
public final class l {
    private final NotificationManagerCompat manager;

    private l(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    /** from(context) */
    public static l d(Context context) {
        return new l(NotificationManagerCompat.from(context));
    }

    /** cancel(id) */
    public void a(int id) {
        manager.cancel(id);
    }

    /** notify(id, notification) */
    @SuppressWarnings("MissingPermission")
    public void g(int id, Notification notification) {
        manager.notify(id, notification);
    }

    /** getNotificationChannel(channelId) */
    public NotificationChannel f(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    /** createNotificationChannel(channel) */
    public void c(NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
