/*
 * Abstract Parcelable base for notification messages; subclasses can only reach it through the
 * public marker constructor.
 */
package com.garvevik.minisharing.notification.model;

import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NotificationMessage implements Parcelable {

    private NotificationMessage() {
    }

    public NotificationMessage(DefaultConstructorMarker marker) {
        this();
    }
}
