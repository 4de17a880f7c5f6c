package com.garvevik.minisharing.notification.model;

import android.os.Parcelable;

import sysalio.techonly.sdk.mf.g;

/**
 * Base type for parcelable notification messages.
 */
public abstract class NotificationMessage implements Parcelable {

    private NotificationMessage() {
    }

    public NotificationMessage(g marker) {
        this();
    }
}
