package com.garvevik.minisharing.screens.bookinglist.model;

import sysalio.techonly.sdk.mf.g;

/**
 * Common base of the booking list rows. The marker argument is unused.
 */
public abstract class BookingListItem {
    private BookingListItem() {
    }

    public BookingListItem(g marker) {
        this();
    }
}
