/*
 * Holds a notification's title and body, either of which may be null, and can be sent through a
 * Parcel either alone or embedded in GeneralNotificationMessage. Both strings are written back to
 * back with no flags of their own; Parcel's writeString and readString carry null values
 * themselves. The write order and the read order must stay the same: title first, then body.
 */
package com.garvevik.minisharing.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

public final class NotificationContent implements Parcelable {
    /**
     * Used both by Android for standalone parceling and directly by
     * GeneralNotificationMessage.Creator when reading embedded content.
     */
    public static final Parcelable.Creator CREATOR = new NotificationContent.Creator();

    private final String title;
    private final String body;

    public NotificationContent(String title, String body) {
        this.title = title;
        this.body = body;
    }

    /**
     * Gets the body of the notification
     *
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * Gets the title of the notification
     *
     */
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationContent) {
                NotificationContent notificationContent = (NotificationContent) other;
                // Equality needs both title and body to satisfy k.a, consistent with the fields
                // hashed below.
                if (k.a(this.title, notificationContent.title) && k.a(this.body, notificationContent.body)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int titleHash;
        if (this.title != null) {
            titleHash = this.title.hashCode();
        } else {
            titleHash = 0;
        }

        // For example, title "a" (hash 97) and body "b" (hash 98) give 97*31+98 = 3105; a null
        // part contributes 0.
        int result = titleHash * 31;
        String tmpBody = this.body;
        return result + (tmpBody != null ? tmpBody.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotificationContent(title=" + this.title + ", body=" + this.body + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeString(this.title);
        // Body must follow title here because createFromParcel reads the first string as the
        // title.
        parcel.writeString(this.body);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");
            // Arguments are evaluated left to right, so the first readString becomes the title and
            // the second becomes the body.
            return new NotificationContent(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NotificationContent[size];
        }
    }
}
