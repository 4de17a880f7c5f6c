/*
 * Holds a push notification type together with its title and body content as an immutable value
 * that Android can pass between components through a Parcel. The payload is written by
 * writeToParcel and read back by Creator in a fixed order: first a presence flag and the type,
 * then a presence flag and the content. Either field may be null, and a null field is carried as a
 * lone 0 flag. The two methods must therefore be changed together. The type travels as its enum
 * constant name, while the content uses NotificationContent's own parcel format.
 */
package com.garvevik.minisharing.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

/**
 * NotificationMessage with PushNotificationType and NotificationContent as payload
 */
public final class GeneralNotificationMessage extends NotificationMessage {

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, so it must keep that name and stay static.
     */
    public static final Parcelable.Creator CREATOR = new GeneralNotificationMessage.Creator();

    private final PushNotificationType type;
    private final NotificationContent content;

    public GeneralNotificationMessage(PushNotificationType type, NotificationContent content) {
        // The parent's no-argument constructor is private, so the public marker constructor is
        // called with null; the marker value itself is not used.
        super(null);
        this.type = type;
        this.content = content;
    }

    public final NotificationContent getContent() {
        return this.content;
    }

    public final PushNotificationType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeneralNotificationMessage) {
                GeneralNotificationMessage generalNotificationMessage = (GeneralNotificationMessage) other;
                // Both fields must satisfy k.a for two messages to be equal, and the same two
                // fields feed hashCode.
                if (k.a(this.type, generalNotificationMessage.type) && k.a(this.content, generalNotificationMessage.content)) {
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
        int typeHash;
        if (this.type != null) {
            typeHash = this.type.hashCode();
        } else {
            typeHash = 0;
        }

        // Type hash times 31 plus content hash, with a null field counting as 0; when both fields
        // are null the result is 0.
        int result = typeHash * 31;
        NotificationContent tmpContent = this.content;
        return result + (tmpContent != null ? tmpContent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GeneralNotificationMessage(type=" + this.type + ", content=" + this.content + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        PushNotificationType tmpType = this.type;
        // 1 marks a field as present; the reader treats any nonzero flag as present, so only 0
        // means null.
        byte instance = 1;
        if (tmpType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(instance);
            // The constant name is written rather than getStringValue, because the reader calls
            // Enum.valueOf, which only accepts names; for example it must be "DeletionToDriver",
            // not "DeletionNotificationToDriver".
            parcel.writeString(tmpType.name());
        }

        NotificationContent tmpContent = this.content;
        if (tmpContent == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(instance);
            // Content is written inline right after its flag, so no length prefix separates it
            // from whatever follows in the Parcel.
            tmpContent.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");
            // Java evaluates constructor arguments left to right, so the type flag and string are
            // read before the content flag, matching the write order.
            return new GeneralNotificationMessage(in.readInt() != 0 ? Enum.valueOf(PushNotificationType.class, in.readString()) : null, in.readInt() != 0 ? (NotificationContent) NotificationContent.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GeneralNotificationMessage[size];
        }
    }
}
