/*
 * List entry that holds one Date and sits in the same list type as BookingDataItem. Two headers
 * are equal when their dates are equal, and the hash is the date's own hash.
 */
package com.garvevik.minisharing.screens.bookinglist.model;

import sysalio.techonly.sdk.mf.k;

import java.util.Date;

public final class BookingHeaderItem extends BookingListItem {
    private final Date date;

    public BookingHeaderItem(Date date) {
        // Passes null as the marker argument of BookingListItem.
        super(null);
        k.e(date, "date");
        this.date = date;
    }

    public final Date getDate() {
        return this.date;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingHeaderItem) || !k.a(this.date, ((BookingHeaderItem) other).date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Date date = this.date;
        if (date != null) {
            return date.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "BookingHeaderItem(date=" + this.date + ")";
    }
}
