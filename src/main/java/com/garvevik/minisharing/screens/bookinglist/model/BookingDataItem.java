/*
 * List entry that carries one MiniBooking together with the current user's id, and that can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes the user id string first and
 * then the booking. Creator.createFromParcel reads them back in that same order, so the two
 * methods must change together. Equality and hashing cover both fields.
 */
package com.garvevik.minisharing.screens.bookinglist.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;

public final class BookingDataItem extends BookingListItem implements Parcelable {
    /**
     * Android finds the public static CREATOR field of a Parcelable class when it rebuilds an
     * instance from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    private final MiniBooking booking;

    private final String myUserId;

    public BookingDataItem(String myUserId, MiniBooking booking) {
        // Passes null as the marker argument of BookingListItem's public constructor.
        super(null);
        k.e(myUserId, "myUserId");
        k.e(booking, "booking");
        this.myUserId = myUserId;
        this.booking = booking;
    }

    public final MiniBooking getBooking() {
        return this.booking;
    }

    public final String getMyUserId() {
        return this.myUserId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingDataItem)) {
            return false;
        }
        BookingDataItem bookingDataItem = (BookingDataItem) other;
        if (!k.a(this.myUserId, bookingDataItem.myUserId) || !k.a(this.booking, bookingDataItem.booking)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = this.myUserId;
        int bookingHash = 0;
        // The user id hash is multiplied by 31 and the booking hash is added; for example, hashes
        // 10 and 7 give 317.
        int hashCode = (userId != null ? userId.hashCode() : 0) * 31;
        MiniBooking miniBooking = this.booking;
        if (miniBooking != null) {
            bookingHash = miniBooking.hashCode();
        }
        return hashCode + bookingHash;
    }

    @Override
    public final String toString() {
        return "BookingDataItem(myUserId=" + this.myUserId + ", booking=" + this.booking + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");
        parcel.writeString(this.myUserId);
        // The incoming flags are not passed on: the booking is always written with flags 0.
        this.booking.writeToParcel(parcel, 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");
            // Reads the string first and the booking second, mirroring the write order in
            // writeToParcel.
            return new BookingDataItem(in.readString(), (MiniBooking) MiniBooking.CREATOR.createFromParcel(in));
        }

        @Override
        public final Object[] newArray(int size) {
            return new BookingDataItem[size];
        }
    }
}
