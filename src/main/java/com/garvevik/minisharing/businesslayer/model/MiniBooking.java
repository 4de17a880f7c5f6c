/*
 * Holds one booking with its status, offered transitions, payment status, timestamps, customer,
 * vehicle and stats, and can be written to and read back from a Parcel. writeToParcel and
 * Creator.createFromParcel must agree field for field on order and encoding, because a Parcel has
 * no field names. A new field therefore needs a matching write and read at the same position. copy
 * and copy$default build changed instances. equals and hashCode cover all nineteen fields, and
 * isActive derives the trip state from startedAt and endedAt alone.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A booking as the app works with it, built from MiniBookingNm by MiniSharingBookingKt.toMiniBooking:
 * timestamps are parsed into Dates, enums are the business ones and nested objects are the
 * business models. Parcelable, so it can travel in fragment arguments. Only ownBooking is
 * primitive; every other field may be null.
 */
public final class MiniBooking implements Parcelable {
    /**
     * Android rebuilds parcelled bookings through this field, which is why it must be a public
     * static field named CREATOR.
     */
    public static final Parcelable.Creator<MiniBooking> CREATOR = new Creator();
    private final String id;
    private final BookingStatus status;
    /**
     * May be null or empty; the presence flag in the parcel keeps these two cases apart.
     */
    private final List<BookingTransition> availableTransitions;
    private final PaymentStatus paymentStatus;
    private final Date createdAt;
    private final Date updatedAt;
    private final Date startsAt;
    private final Date endsAt;
    private final Date startedAt;
    private final Date changedEndsAt;
    private final Date endedAt;
    private final MiniCustomer customer;
    private final Vehicle vehicle;
    private final String endBookingMessage;
    private final Stats stats;
    private final Date startableAt;
    /**
     * Kept as a raw string; unlike the other times, it is never parsed into a Date.
     */
    private final String vehicleChangeableUntil;
    private final String endingReminderFrom;
    /**
     * The only field that cannot be null; it is parcelled as an int 0 or 1.
     */
    private final boolean ownBooking;

    /**
     * Reads the fields in writeToParcel's order. Each nullable non-string value is preceded by a
     * presence flag; enums travel by name, dates as Serializable.
     */
    public static final class Creator implements Parcelable.Creator<MiniBooking> {
        @Override
        public final MiniBooking createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String id = in.readString();
            // Enums come back through valueOf, so a name that BookingStatus no longer has throws
            // IllegalArgumentException, for example after a constant is renamed between writing
            // and reading.
            BookingStatus status = in.readInt() != 0 ? BookingStatus.valueOf(in.readString()) : null;
            List<BookingTransition> availableTransitions = null;
            // Presence flag, then the count, then one name per element; a count of 0 gives an
            // empty list, not null.
            if (in.readInt() != 0) {
                int count = in.readInt();
                availableTransitions = new ArrayList<>(count);
                // Counting down from count reads exactly count names, which keeps the parcel
                // position aligned for the fields after the list.
                while (count != 0) {
                    availableTransitions.add(BookingTransition.valueOf(in.readString()));
                    count--;
                }
            }
            // Same flag-and-name scheme as status, read back against the PaymentStatus constants.
            PaymentStatus paymentStatus = in.readInt() != 0 ? PaymentStatus.valueOf(in.readString()) : null;
            // The cast is needed because readSerializable returns Serializable; the value comes
            // back null when null was written, with no flag.
            Date createdAt = (Date) in.readSerializable();
            Date updatedAt = (Date) in.readSerializable();
            Date startsAt = (Date) in.readSerializable();
            Date endsAt = (Date) in.readSerializable();
            Date startedAt = (Date) in.readSerializable();
            Date changedEndsAt = (Date) in.readSerializable();
            Date endedAt = (Date) in.readSerializable();
            MiniCustomer customer = in.readInt() != 0 ? MiniCustomer.CREATOR.createFromParcel(in) : null;
            Vehicle vehicle = in.readInt() != 0 ? (Vehicle) Vehicle.CREATOR.createFromParcel(in) : null;
            String endBookingMessage = in.readString();
            Stats stats = in.readInt() != 0 ? Stats.CREATOR.createFromParcel(in) : null;
            Date startableAt = (Date) in.readSerializable();
            String vehicleChangeableUntil = in.readString();
            String endingReminderFrom = in.readString();
            // Any nonzero int reads as true; this is the last value written, so it is read last.
            boolean ownBooking = in.readInt() != 0;
            return new MiniBooking(id, status, availableTransitions, paymentStatus, createdAt, updatedAt, startsAt, endsAt, startedAt, changedEndsAt, endedAt, customer, vehicle, endBookingMessage, stats, startableAt, vehicleChangeableUntil, endingReminderFrom, ownBooking);
        }

        @Override
        public final MiniBooking[] newArray(int size) {
            // Called by the framework to size typed arrays; the elements start out null.
            return new MiniBooking[size];
        }
    }

    /**
     * No argument is checked: nulls are stored as given and survive parcelling through the
     * presence flags.
     */
    public MiniBooking(String id, BookingStatus status, List<? extends BookingTransition> availableTransitions, PaymentStatus paymentStatus, Date createdAt, Date updatedAt, Date startsAt, Date endsAt, Date startedAt, Date changedEndsAt, Date endedAt, MiniCustomer customer, Vehicle vehicle, String endBookingMessage, Stats stats, Date startableAt, String vehicleChangeableUntil, String endingReminderFrom, boolean ownBooking) {
        this.id = id;
        this.status = status;
        // Stored as passed, not copied.
        this.availableTransitions = (List<BookingTransition>) availableTransitions;
        this.paymentStatus = paymentStatus;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.startsAt = startsAt;
        this.endsAt = endsAt;
        this.startedAt = startedAt;
        this.changedEndsAt = changedEndsAt;
        this.endedAt = endedAt;
        this.customer = customer;
        this.vehicle = vehicle;
        this.endBookingMessage = endBookingMessage;
        this.stats = stats;
        this.startableAt = startableAt;
        this.vehicleChangeableUntil = vehicleChangeableUntil;
        this.endingReminderFrom = endingReminderFrom;
        this.ownBooking = ownBooking;
    }

    public final String getId() {
        return this.id;
    }

    public final BookingStatus getStatus() {
        return this.status;
    }

    public final List<BookingTransition> getAvailableTransitions() {
        return this.availableTransitions;
    }

    public final PaymentStatus getPaymentStatus() {
        return this.paymentStatus;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final Date getStartsAt() {
        return this.startsAt;
    }

    public final Date getEndsAt() {
        return this.endsAt;
    }

    public final Date getStartedAt() {
        return this.startedAt;
    }

    /**
     * The end the customer asked for in a pending extension (status EXTENSION_REQUESTED); endsAt
     * keeps the end agreed so far.
     */
    public final Date getChangedEndsAt() {
        return this.changedEndsAt;
    }

    public final Date getEndedAt() {
        return this.endedAt;
    }

    public final MiniCustomer getCustomer() {
        return this.customer;
    }

    public final Vehicle getVehicle() {
        return this.vehicle;
    }

    public final String getEndBookingMessage() {
        return this.endBookingMessage;
    }

    public final Stats getStats() {
        return this.stats;
    }

    public final Date getStartableAt() {
        return this.startableAt;
    }

    public final String getVehicleChangeableUntil() {
        return this.vehicleChangeableUntil;
    }

    public final String getEndingReminderFrom() {
        return this.endingReminderFrom;
    }

    public final boolean getOwnBooking() {
        return this.ownBooking;
    }

    /**
     * True while the trip runs: it has been started and not yet ended.
     */
    public final boolean isActive() {
        // Status is not consulted: startedAt set with endedAt null gives true, while startedAt
        // null gives false even when the status is STARTED.
        return this.startedAt != null && this.endedAt == null;
    }

    /**
     * Bit n of mask, counting from 0 in constructor order, keeps that field from booking instead
     * of the argument; e.g. 520191 (all 19 bits but 4096) replaces only the vehicle. marker is not
     * read.
     */
    public static MiniBooking copy$default(MiniBooking booking, String id, BookingStatus status, List availableTransitions, PaymentStatus paymentStatus, Date createdAt, Date updatedAt, Date startsAt, Date endsAt, Date startedAt, Date changedEndsAt, Date endedAt, MiniCustomer customer, Vehicle vehicle, String endBookingMessage, Stats stats, Date startableAt, String vehicleChangeableUntil, String endingReminderFrom, boolean ownBooking, int mask, Object marker) {
        // For another example, mask 2 alone takes only status from booking and all eighteen other
        // values from the arguments; mask 0 makes this identical to calling copy directly.
        return booking.copy((mask & 1) != 0 ? booking.id : id,
                (mask & 2) != 0 ? booking.status : status,
                (mask & 4) != 0 ? booking.availableTransitions : availableTransitions,
                (mask & 8) != 0 ? booking.paymentStatus : paymentStatus,
                (mask & 16) != 0 ? booking.createdAt : createdAt,
                (mask & 32) != 0 ? booking.updatedAt : updatedAt,
                (mask & 64) != 0 ? booking.startsAt : startsAt,
                (mask & 128) != 0 ? booking.endsAt : endsAt,
                (mask & 256) != 0 ? booking.startedAt : startedAt,
                (mask & 512) != 0 ? booking.changedEndsAt : changedEndsAt,
                (mask & 1024) != 0 ? booking.endedAt : endedAt,
                (mask & 2048) != 0 ? booking.customer : customer,
                (mask & 4096) != 0 ? booking.vehicle : vehicle,
                (mask & 8192) != 0 ? booking.endBookingMessage : endBookingMessage,
                (mask & 16384) != 0 ? booking.stats : stats,
                (mask & 32768) != 0 ? booking.startableAt : startableAt,
                (mask & 65536) != 0 ? booking.vehicleChangeableUntil : vehicleChangeableUntil,
                (mask & 131072) != 0 ? booking.endingReminderFrom : endingReminderFrom,
                (mask & 262144) != 0 ? booking.ownBooking : ownBooking);
    }

    /**
     * Builds a new instance from exactly the given values; falling back to this booking's fields
     * is what copy$default adds.
     */
    public final MiniBooking copy(String id, BookingStatus status, List<? extends BookingTransition> availableTransitions, PaymentStatus paymentStatus, Date createdAt, Date updatedAt, Date startsAt, Date endsAt, Date startedAt, Date changedEndsAt, Date endedAt, MiniCustomer customer, Vehicle vehicle, String endBookingMessage, Stats stats, Date startableAt, String vehicleChangeableUntil, String endingReminderFrom, boolean ownBooking) {
        return new MiniBooking(id, status, availableTransitions, paymentStatus, createdAt, updatedAt, startsAt, endsAt, startedAt, changedEndsAt, endedAt, customer, vehicle, endBookingMessage, stats, startableAt, vehicleChangeableUntil, endingReminderFrom, ownBooking);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MiniBooking)) {
            return false;
        }
        MiniBooking other = (MiniBooking) obj;
        // Dates compare with Date.equals, that is, on the same millisecond; the transition lists
        // compare with List.equals, element by element and in order.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.availableTransitions, other.availableTransitions) && Intrinsics.areEqual(this.paymentStatus, other.paymentStatus) && Intrinsics.areEqual(this.createdAt, other.createdAt) && Intrinsics.areEqual(this.updatedAt, other.updatedAt) && Intrinsics.areEqual(this.startsAt, other.startsAt) && Intrinsics.areEqual(this.endsAt, other.endsAt) && Intrinsics.areEqual(this.startedAt, other.startedAt) && Intrinsics.areEqual(this.changedEndsAt, other.changedEndsAt) && Intrinsics.areEqual(this.endedAt, other.endedAt) && Intrinsics.areEqual(this.customer, other.customer) && Intrinsics.areEqual(this.vehicle, other.vehicle) && Intrinsics.areEqual(this.endBookingMessage, other.endBookingMessage) && Intrinsics.areEqual(this.stats, other.stats) && Intrinsics.areEqual(this.startableAt, other.startableAt) && Intrinsics.areEqual(this.vehicleChangeableUntil, other.vehicleChangeableUntil) && Intrinsics.areEqual(this.endingReminderFrom, other.endingReminderFrom) && this.ownBooking == other.ownBooking;
    }

    @Override
    public int hashCode() {
        // Hashes the eighteen object fields in constructor order with multiplier 31, counting
        // nulls as 0, then folds in ownBooking as 1 or 0; for example, all fields null with
        // ownBooking true gives 1.
        Object[] fields = {this.id, this.status, this.availableTransitions, this.paymentStatus, this.createdAt, this.updatedAt, this.startsAt, this.endsAt, this.startedAt, this.changedEndsAt, this.endedAt, this.customer, this.vehicle, this.endBookingMessage, this.stats, this.startableAt, this.vehicleChangeableUntil, this.endingReminderFrom};
        int result = 0;
        for (Object field : fields) {
            result = result * 31 + (field != null ? field.hashCode() : 0);
        }
        return result * 31 + (this.ownBooking ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints customer through MiniCustomer.toString, which includes its email and names.
        return "MiniBooking(id=" + this.id + ", status=" + this.status + ", availableTransitions=" + this.availableTransitions + ", paymentStatus=" + this.paymentStatus + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ", startedAt=" + this.startedAt + ", changedEndsAt=" + this.changedEndsAt + ", endedAt=" + this.endedAt + ", customer=" + this.customer + ", vehicle=" + this.vehicle + ", endBookingMessage=" + this.endBookingMessage + ", stats=" + this.stats + ", startableAt=" + this.startableAt + ", vehicleChangeableUntil=" + this.vehicleChangeableUntil + ", endingReminderFrom=" + this.endingReminderFrom + ", ownBooking=" + this.ownBooking + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of writes below is the order createFromParcel reads back.
        parcel.writeString(this.id);
        // Enums are written as flag 1 plus the constant name, or as a lone flag 0 for null; names
        // rather than ordinals keep the parcel readable when constants are reordered.
        if (this.status != null) {
            parcel.writeInt(1);
            parcel.writeString(this.status.name());
        } else {
            parcel.writeInt(0);
        }
        // Flag, size, then names; an empty list writes flag 1 and size 0, so it reads back empty,
        // not null.
        if (this.availableTransitions != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.availableTransitions.size());
            for (BookingTransition transition : this.availableTransitions) {
                parcel.writeString(transition.name());
            }
        } else {
            parcel.writeInt(0);
        }
        if (this.paymentStatus != null) {
            parcel.writeInt(1);
            parcel.writeString(this.paymentStatus.name());
        } else {
            parcel.writeInt(0);
        }
        // Dates carry no presence flag; writeSerializable writes a null marker itself.
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.updatedAt);
        parcel.writeSerializable(this.startsAt);
        parcel.writeSerializable(this.endsAt);
        parcel.writeSerializable(this.startedAt);
        parcel.writeSerializable(this.changedEndsAt);
        parcel.writeSerializable(this.endedAt);
        if (this.customer != null) {
            parcel.writeInt(1);
            // A nested parcelable is written inline right after its flag, so the reader has to
            // call that type's CREATOR at exactly this position.
            this.customer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.vehicle != null) {
            parcel.writeInt(1);
            this.vehicle.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.endBookingMessage);
        if (this.stats != null) {
            parcel.writeInt(1);
            this.stats.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // startableAt comes after stats, apart from the other dates; the reader takes it from the
        // same spot.
        parcel.writeSerializable(this.startableAt);
        parcel.writeString(this.vehicleChangeableUntil);
        parcel.writeString(this.endingReminderFrom);
        // Written last as 1 or 0.
        parcel.writeInt(this.ownBooking ? 1 : 0);
    }
}
