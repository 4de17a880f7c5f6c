/*
 * Immutable holder for two lists of MiniBooking, one for upcoming bookings and one for completed
 * ones, with equality, hashing and text form built from both lists.
 */
package com.garvevik.minisharing.businesslayer.model;

import sysalio.techonly.sdk.internal.Intrinsics;

import java.util.List;

public final class UpcomingCompletedBookings {
    private final List<MiniBooking> upcomingBookings;
    private final List<MiniBooking> completedBookings;

    public UpcomingCompletedBookings(List<MiniBooking> upcomingBookings, List<MiniBooking> completedBookings) {
        // The lists are stored as passed, not copied, so later changes to a caller's list show
        // through the getters and alter equals and hashCode.
        this.upcomingBookings = upcomingBookings;
        this.completedBookings = completedBookings;
    }

    public final List<MiniBooking> getUpcomingBookings() {
        return upcomingBookings;
    }

    public final List<MiniBooking> getCompletedBookings() {
        return completedBookings;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof UpcomingCompletedBookings)) {
            return false;
        }

        UpcomingCompletedBookings that = (UpcomingCompletedBookings) object;
        // List equality compares elements in order, so the same bookings in a different order make
        // two holders unequal.
        return Intrinsics.areEqual(upcomingBookings, that.upcomingBookings)
                && Intrinsics.areEqual(completedBookings, that.completedBookings);
    }

    @Override
    public int hashCode() {
        int result = (upcomingBookings != null) ? upcomingBookings.hashCode() : 0;
        // A null list counts as 0; an empty upcoming list with a null completed list hashes to 31
        // * 1 + 0 = 31, since an empty List hashes to 1.
        result = 31 * result + ((completedBookings != null) ? completedBookings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpcomingCompletedBookings(upcomingBookings=" + upcomingBookings
                + ", completedBookings=" + completedBookings + ")";
    }
}
