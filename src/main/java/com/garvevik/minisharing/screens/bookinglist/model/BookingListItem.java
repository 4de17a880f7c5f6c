/*
 * Abstract base shared by the booking list's header and data entries.
 */
package com.garvevik.minisharing.screens.bookinglist.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BookingListItem {
    private BookingListItem() {
    }

    public BookingListItem(DefaultConstructorMarker marker) {
        this();
    }
}
