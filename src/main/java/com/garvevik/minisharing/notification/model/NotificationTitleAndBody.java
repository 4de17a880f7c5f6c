/*
 * Holds a title and body string pair with value-based equals, hashCode and toString. Unlike
 * NotificationContent, it is not Parcelable, and the constructor passes both arguments to k.e
 * before storing them.
 */
package com.garvevik.minisharing.notification.model;

import sysalio.techonly.sdk.mf.k;

public final class NotificationTitleAndBody {

    private final String title;

    private final String body;

    public NotificationTitleAndBody(String title, String body) {
        // Each argument is passed to k.e together with its parameter name before the assignment.
        k.e(title, "title");
        k.e(body, "body");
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
            if (other instanceof NotificationTitleAndBody) {
                NotificationTitleAndBody notificationTitleAndBody = (NotificationTitleAndBody) other;
                if (k.a(this.title, notificationTitleAndBody.title) && k.a(this.body, notificationTitleAndBody.body)) {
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

        // For example, title "a" and body "b" hash to 97*31+98 = 3105; a null field counts as 0.
        int result = titleHash * 31;
        String tmpBody = this.body;
        return result + (tmpBody != null ? tmpBody.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotificationTitleAndBody(title=" + this.title + ", body=" + this.body + ")";
    }
}
