/*
 * Read-only holder for a booking id and start and end strings. No constructor or setter here
 * assigns them, so a plain new instance has all three null and only getters expose them. equals,
 * hashCode and toString use the fields in the order startsAt, endsAt, bookingId.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.k;

public final class BookingIntervalNm {
    private String bookingId;
    private String endsAt;
    private String startsAt;

    public final String getBookingId() {
        return this.bookingId;
    }

    public final String getEndsAt() {
        return this.endsAt;
    }

    public final String getStartsAt() {
        return this.startsAt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof BookingIntervalNm) && k.a(this.startsAt, ((BookingIntervalNm) obj).startsAt) && k.a(this.endsAt, ((BookingIntervalNm) obj).endsAt) && k.a(this.bookingId, ((BookingIntervalNm) obj).bookingId);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String startsAt = this.startsAt;
        int i = 0;
        // The hash folds as ((h(startsAt))*31 + h(endsAt))*31 + h(bookingId), with a null field
        // counting as 0. For example, startsAt "a" (97) with the others null gives 97*31*31 =
        // 93217. int overflow wraps silently.
        int hashCode = (startsAt != null ? startsAt.hashCode() : 0) * 31;
        String endsAt = this.endsAt;
        int hashCode2 = (hashCode + (endsAt != null ? endsAt.hashCode() : 0)) * 31;
        String bookingId = this.bookingId;
        if (bookingId != null) {
            i = bookingId.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "BookingIntervalNm(startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ", bookingId=" + this.bookingId + ")";
    }
}
