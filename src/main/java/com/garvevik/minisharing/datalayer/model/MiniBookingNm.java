/*
 * Holds one booking as a plain value: its status, the transitions it may take, its payment status,
 * the customer, the vehicle, stats, a message, an ownBooking flag and many time fields kept as
 * strings. Nothing in the class assigns its fields, so each stays null until something outside
 * sets it, such as a reflective JSON mapper, and the getters just hand the values back. equals and
 * hashCode walk the same nineteen fields in the same order, so equal bookings always hash alike.
 * toString prints the fields in that order.
 */
package com.garvevik.minisharing.datalayer.model;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.List;

public final class MiniBookingNm {
    /**
     * The getter returns this list object itself, not a copy, so a caller that changes the list
     * also changes what equals and hashCode see for this booking.
     */
    private List<BookingTransitionNm> availableTransitions;

    private BookingStatusNm bookingStatus;

    /**
     * Every time-like field here is a raw string with no parsing, so comparison is by text: the
     * same instant written in two formats makes two bookings unequal.
     */
    private String changedEndsAt;

    private String createdAt;

    private MiniCustomerNm customer;

    private String endBookingMessage;

    private String endedAt;

    private String endingReminderFrom;

    private String endsAt;

    private String id;

    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing the getter's result to
     * boolean throws NullPointerException when it is null.
     */
    private Boolean ownBooking;

    private PaymentStatusNm paymentStatus;

    private String startableAt;

    private String startedAt;

    private String startsAt;

    private StatsNm stats;

    private String updatedAt;

    private VehicleNm vehicle;

    private String vehicleChangeableUntil;

    public final List<BookingTransitionNm> getAvailableTransitions() {
        return availableTransitions;
    }

    public final BookingStatusNm getBookingStatus() {
        return bookingStatus;
    }

    public final String getChangedEndsAt() {
        return changedEndsAt;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final MiniCustomerNm getCustomer() {
        return customer;
    }

    public final String getEndBookingMessage() {
        return endBookingMessage;
    }

    public final String getEndedAt() {
        return endedAt;
    }

    public final String getEndingReminderFrom() {
        return endingReminderFrom;
    }

    public final String getEndsAt() {
        return endsAt;
    }

    public final String getId() {
        return id;
    }

    public final Boolean getOwnBooking() {
        return ownBooking;
    }

    public final PaymentStatusNm getPaymentStatus() {
        return paymentStatus;
    }

    public final String getStartableAt() {
        return startableAt;
    }

    public final String getStartedAt() {
        return startedAt;
    }

    public final String getStartsAt() {
        return startsAt;
    }

    public final StatsNm getStats() {
        return stats;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final VehicleNm getVehicle() {
        return vehicle;
    }

    public final String getVehicleChangeableUntil() {
        return vehicleChangeableUntil;
    }

    /**
     * Because the class is final, the instanceof test only admits MiniBookingNm instances, which
     * keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (this == otherObject) return true;
        if (!(otherObject instanceof MiniBookingNm)) return false;
        final MiniBookingNm that = (MiniBookingNm) otherObject;
        // The && chain stops at the first mismatch, so a differing id ends the check before the
        // nested customer, vehicle and stats objects are compared at all.
        return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(bookingStatus, that.bookingStatus) && Intrinsics.areEqual(availableTransitions, that.availableTransitions) && Intrinsics.areEqual(paymentStatus, that.paymentStatus) && Intrinsics.areEqual(createdAt, that.createdAt) && Intrinsics.areEqual(updatedAt, that.updatedAt) && Intrinsics.areEqual(startsAt, that.startsAt) && Intrinsics.areEqual(endsAt, that.endsAt) && Intrinsics.areEqual(startedAt, that.startedAt) && Intrinsics.areEqual(changedEndsAt, that.changedEndsAt) && Intrinsics.areEqual(endedAt, that.endedAt) && Intrinsics.areEqual(startableAt, that.startableAt) && Intrinsics.areEqual(endingReminderFrom, that.endingReminderFrom) && Intrinsics.areEqual(vehicleChangeableUntil, that.vehicleChangeableUntil) && Intrinsics.areEqual(customer, that.customer) && Intrinsics.areEqual(vehicle, that.vehicle) && Intrinsics.areEqual(endBookingMessage, that.endBookingMessage) && Intrinsics.areEqual(stats, that.stats) && Intrinsics.areEqual(ownBooking, that.ownBooking);
    }

    /**
     * Folds each field hash as result = 31 * result + fieldHash, in the same order equals compares
     * them; a null field adds 0 and int overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        int result = 0;
        {
            // Example: if only id is set and its hash is 7, this first step gives 7, and each of
            // the eighteen null fields after it multiplies by 31, so the result is 7 * 31^18
            // wrapped to int.
            int fieldHash = 0;
            if (id != null) {
                fieldHash = id.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (bookingStatus != null) {
                fieldHash = bookingStatus.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (availableTransitions != null) {
                fieldHash = availableTransitions.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (paymentStatus != null) {
                fieldHash = paymentStatus.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (createdAt != null) {
                fieldHash = createdAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (updatedAt != null) {
                fieldHash = updatedAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (startsAt != null) {
                fieldHash = startsAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (endsAt != null) {
                fieldHash = endsAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (startedAt != null) {
                fieldHash = startedAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (changedEndsAt != null) {
                fieldHash = changedEndsAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (endedAt != null) {
                fieldHash = endedAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (startableAt != null) {
                fieldHash = startableAt.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (endingReminderFrom != null) {
                fieldHash = endingReminderFrom.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (vehicleChangeableUntil != null) {
                fieldHash = vehicleChangeableUntil.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (customer != null) {
                fieldHash = customer.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (vehicle != null) {
                fieldHash = vehicle.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (endBookingMessage != null) {
                fieldHash = endBookingMessage.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (stats != null) {
                fieldHash = stats.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        {
            int fieldHash = 0;
            if (ownBooking != null) {
                fieldHash = ownBooking.hashCode();
            }
            result = 31 * result + fieldHash;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so customer and vehicle appear in full,
        // and a null field prints as the word null.
        return "MiniBookingNm(id=" + id + ", bookingStatus=" + bookingStatus + ", availableTransitions=" + availableTransitions + ", paymentStatus=" + paymentStatus + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", startsAt=" + startsAt + ", endsAt=" + endsAt + ", startedAt=" + startedAt + ", changedEndsAt=" + changedEndsAt + ", endedAt=" + endedAt + ", startableAt=" + startableAt + ", endingReminderFrom=" + endingReminderFrom + ", vehicleChangeableUntil=" + vehicleChangeableUntil + ", customer=" + customer + ", vehicle=" + vehicle + ", endBookingMessage=" + endBookingMessage + ", stats=" + stats + ", ownBooking=" + ownBooking + ')';
    }
}
