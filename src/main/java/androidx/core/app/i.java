package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** AndroidX's NotificationCompat under the name the code uses: its nested types with their short member names mapped onto the real ones. */
public final class i {
    private i() {
    }

    /** NotificationCompat.Builder */
    public static class e extends NotificationCompat.Builder {
        public e(Context context, String channelId) {
            super(context, channelId);
        }

        /** setSmallIcon(icon) */
        public e v(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** setLargeIcon(icon) */
        public e p(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        /** setSound(sound) */
        public e w(Uri sound) {
            setSound(sound);
            return this;
        }

        /** setVibrate(pattern) */
        public e A(long[] pattern) {
            setVibrate(pattern);
            return this;
        }

        /** setLights(argb, onMs, offMs) */
        public e q(int argb, int onMs, int offMs) {
            setLights(argb, onMs, offMs);
            return this;
        }

        /** setPriority(priority) */
        public e t(int priority) {
            setPriority(priority);
            return this;
        }

        /** setContentTitle(title) */
        public e l(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setContentText(text) */
        public e k(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setStyle(style) */
        public e x(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        /** setAutoCancel(autoCancel) */
        public e g(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setContentIntent(intent) */
        public e j(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** build() */
        public Notification c() {
            return build();
        }
    }

    /** NotificationCompat.BigTextStyle */
    public static class c extends NotificationCompat.BigTextStyle {
        /** bigText(text) */
        public c g(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
