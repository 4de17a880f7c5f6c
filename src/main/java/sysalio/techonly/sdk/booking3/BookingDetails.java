/*
 * Holds an immutable booking snapshot that can be passed between Android components as a Parcel.
 * Values come in through the main constructor, or through the mask constructor that replaces
 * chosen arguments with null. writeToParcel flattens the fields in a fixed order, and the nested
 * Creator rebuilds an object by reading that same order back. Optional values carry an int
 * presence flag, enums travel as their constant names, and dates travel as serialized objects.
 * equals, hashCode and toString all cover the same eighteen fields.
 */
package sysalio.techonly.sdk.booking3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.BookingTransition;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.PaymentStatus;
import com.garvevik.minisharing.businesslayer.model.Stats;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only vehicle is treated as required: it is parcelled without a presence flag, and the mask
 * constructor never nulls it. Every other field may be null.
 */
public final class BookingDetails implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR when unparcelling, so the name must stay
     * as it is. It uses the raw Creator type, so createFromParcel returns Object.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    private final String bookingId;
    private final BookingStatus status;
    /**
     * The constructor assigns the caller's list directly, so this field refers to that same list
     * object and holds no copy of it.
     */
    private final List<BookingTransition> availableTransitions;
    private final PaymentStatus paymentStatus;
    private final Date createdAt;
    private final Date updatedAt;
    private final Date startsAt;
    private final Date endsAt;
    private final Date startedAt;
    private final Date endedAt;
    private final MiniCustomer customer;
    private final Vehicle vehicle;
    private final String endBookingMessage;
    private final Stats stats;
    private final Date startableAt;
    /**
     * Unlike the Date fields, this and endingReminderFrom are kept as raw strings and parcelled
     * with writeString, so no date parsing happens in this class.
     */
    private final String vehicleChangeableUntil;
    private final String endingReminderFrom;
    /**
     * Boxed, so null (unknown) stays distinct from false, both in the parcel layout and in equals.
     */
    private final Boolean ownBooking;

    /**
     * Stores every argument unchanged. The list is kept by reference after an unchecked cast from
     * List<? extends BookingTransition>.
     */
    public BookingDetails(String str, BookingStatus bookingStatus, List<? extends BookingTransition> list, PaymentStatus paymentStatus, Date date, Date date2, Date date3, Date date4, Date date5, Date date6, MiniCustomer miniCustomer, Vehicle vehicle, String str2, Stats stats, Date date7, String str3, String str4, Boolean bool) {
        Intrinsics.e(vehicle, "vehicle");
        this.bookingId = str;
        this.status = bookingStatus;
        this.availableTransitions = (List<BookingTransition>) list;
        this.paymentStatus = paymentStatus;
        this.createdAt = date;
        this.updatedAt = date2;
        this.startsAt = date3;
        this.endsAt = date4;
        this.startedAt = date5;
        this.endedAt = date6;
        this.customer = miniCustomer;
        this.vehicle = vehicle;
        this.endBookingMessage = str2;
        this.stats = stats;
        this.startableAt = date7;
        this.vehicleChangeableUntil = str3;
        this.endingReminderFrom = str4;
        this.ownBooking = bool;
    }

    public final MiniCustomer getCustomer() {
        return this.customer;
    }

    public final Vehicle getVehicle() {
        return this.vehicle;
    }

    // Default-argument constructor: each set bit in i replaces the matching argument with null
    public BookingDetails(String str, BookingStatus bookingStatus, List list, PaymentStatus paymentStatus, Date date, Date date2, Date date3, Date date4, Date date5, Date date6, MiniCustomer miniCustomer, Vehicle vehicle, String str2, Stats stats, Date date7, String str3, String str4, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2048 is skipped, so vehicle is always passed through. For example, i = 5 sets bits 1
        // and 4, which nulls bookingId and availableTransitions and keeps every other argument.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : bookingStatus, (i & 4) != 0 ? null : list, (i & 8) != 0 ? null : paymentStatus, (i & 16) != 0 ? null : date, (i & 32) != 0 ? null : date2, (i & 64) != 0 ? null : date3, (i & 128) != 0 ? null : date4, (i & 256) != 0 ? null : date5, (i & 512) != 0 ? null : date6, (i & 1024) != 0 ? null : miniCustomer, vehicle, (i & 4096) != 0 ? null : str2, (i & 8192) != 0 ? null : stats, (i & 16384) != 0 ? null : date7, (32768 & i) != 0 ? null : str3, (i & 65536) != 0 ? null : str4, (i & 131072) != 0 ? null : bool);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.e(parcel, "parcel");
        parcel.writeString(this.bookingId);
        // Optional values follow one pattern: int 1 and then the value, or int 0 alone.
        // createFromParcel reads the flag first to learn whether a value follows.
        BookingStatus bookingStatus = this.status;
        if (bookingStatus != null) {
            parcel.writeInt(1);
            // Enums are written by constant name, so the reading side needs a constant with
            // exactly that name, or Enum.valueOf throws IllegalArgumentException.
            parcel.writeString(bookingStatus.name());
        } else {
            parcel.writeInt(0);
        }
        List<BookingTransition> list = this.availableTransitions;
        if (list != null) {
            parcel.writeInt(1);
            // The list layout is flag, then size, then one name per element. A list of two
            // transitions writes 1, 2, name, name.
            parcel.writeInt(list.size());
            for (BookingTransition bookingTransition : list) {
                parcel.writeString(bookingTransition.name());
            }
        } else {
            parcel.writeInt(0);
        }
        PaymentStatus paymentStatus = this.paymentStatus;
        if (paymentStatus != null) {
            parcel.writeInt(1);
            parcel.writeString(paymentStatus.name());
        } else {
            parcel.writeInt(0);
        }
        // Dates go through writeSerializable, which handles null itself, so they need no separate
        // presence flag.
        parcel.writeSerializable(this.createdAt);
        parcel.writeSerializable(this.updatedAt);
        parcel.writeSerializable(this.startsAt);
        parcel.writeSerializable(this.endsAt);
        parcel.writeSerializable(this.startedAt);
        parcel.writeSerializable(this.endedAt);
        MiniCustomer miniCustomer = this.customer;
        if (miniCustomer != null) {
            parcel.writeInt(1);
            miniCustomer.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // No flag is written here, because the reader calls Vehicle.CREATOR unconditionally.
        // Adding or dropping a flag would shift every later field. A null vehicle would throw
        // NullPointerException at this call.
        this.vehicle.writeToParcel(parcel, 0);
        parcel.writeString(this.endBookingMessage);
        Stats stats = this.stats;
        if (stats != null) {
            parcel.writeInt(1);
            stats.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.startableAt);
        parcel.writeString(this.vehicleChangeableUntil);
        parcel.writeString(this.endingReminderFrom);
        Boolean bool = this.ownBooking;
        if (bool != null) {
            parcel.writeInt(1);
            // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
            // This return skips the absent-flag write below.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.e(in, "in");
            String readString = in.readString();
            // Reads must mirror writeToParcel step for step. An unknown constant name makes
            // Enum.valueOf throw IllegalArgumentException.
            BookingStatus bookingStatus = in.readInt() != 0 ? Enum.valueOf(BookingStatus.class, in.readString()) : null;
            ArrayList arrayList = null;
            if (in.readInt() != 0) {
                int readInt = in.readInt();
                arrayList = new ArrayList(readInt);
                // Counts down from the stored size, so a size of 0 gives an empty list rather than
                // null. A null list comes only from a 0 presence flag.
                while (readInt != 0) {
                    arrayList.add(Enum.valueOf(BookingTransition.class, in.readString()));
                    readInt--;
                }
            }
            // The remaining fields are read inside this argument list, which Java evaluates left
            // to right, so the reads follow the write order. Reordering these arguments would
            // misalign every field that follows.
            return new BookingDetails(readString, bookingStatus, arrayList, in.readInt() != 0 ? Enum.valueOf(PaymentStatus.class, in.readString()) : null, (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), in.readInt() != 0 ? (MiniCustomer) MiniCustomer.CREATOR.createFromParcel(in) : null, (Vehicle) Vehicle.CREATOR.createFromParcel(in), in.readString(), in.readInt() != 0 ? (Stats) Stats.CREATOR.createFromParcel(in) : null, (Date) in.readSerializable(), in.readString(), in.readString(), in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            // Only allocates the array; its slots start as null.
            return new BookingDetails[i];
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the other object must be a
        // BookingDetails whose eighteen fields all match pairwise through Intrinsics.areEqual, in
        // the same order as hashCode.
        if (this != obj) {
            if (obj instanceof BookingDetails) {
                BookingDetails bookingDetails = (BookingDetails) obj;
                if (Intrinsics.areEqual(this.bookingId, bookingDetails.bookingId) && Intrinsics.areEqual(this.status, bookingDetails.status) && Intrinsics.areEqual(this.availableTransitions, bookingDetails.availableTransitions) && Intrinsics.areEqual(this.paymentStatus, bookingDetails.paymentStatus) && Intrinsics.areEqual(this.createdAt, bookingDetails.createdAt) && Intrinsics.areEqual(this.updatedAt, bookingDetails.updatedAt) && Intrinsics.areEqual(this.startsAt, bookingDetails.startsAt) && Intrinsics.areEqual(this.endsAt, bookingDetails.endsAt) && Intrinsics.areEqual(this.startedAt, bookingDetails.startedAt) && Intrinsics.areEqual(this.endedAt, bookingDetails.endedAt) && Intrinsics.areEqual(this.customer, bookingDetails.customer) && Intrinsics.areEqual(this.vehicle, bookingDetails.vehicle) && Intrinsics.areEqual(this.endBookingMessage, bookingDetails.endBookingMessage) && Intrinsics.areEqual(this.stats, bookingDetails.stats) && Intrinsics.areEqual(this.startableAt, bookingDetails.startableAt) && Intrinsics.areEqual(this.vehicleChangeableUntil, bookingDetails.vehicleChangeableUntil) && Intrinsics.areEqual(this.endingReminderFrom, bookingDetails.endingReminderFrom) && Intrinsics.areEqual(this.ownBooking, bookingDetails.ownBooking)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.bookingId;
        int i = 0;
        // Accumulates with multiplier 31 over the same fields as equals, and a null field adds 0.
        // Int overflow simply wraps around. With every field null the result is 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        BookingStatus bookingStatus = this.status;
        int hashCode2 = (hashCode + (bookingStatus != null ? bookingStatus.hashCode() : 0)) * 31;
        List<BookingTransition> list = this.availableTransitions;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        PaymentStatus paymentStatus = this.paymentStatus;
        int hashCode4 = (hashCode3 + (paymentStatus != null ? paymentStatus.hashCode() : 0)) * 31;
        Date date = this.createdAt;
        int hashCode5 = (hashCode4 + (date != null ? date.hashCode() : 0)) * 31;
        Date date2 = this.updatedAt;
        int hashCode6 = (hashCode5 + (date2 != null ? date2.hashCode() : 0)) * 31;
        Date date3 = this.startsAt;
        int hashCode7 = (hashCode6 + (date3 != null ? date3.hashCode() : 0)) * 31;
        Date date4 = this.endsAt;
        int hashCode8 = (hashCode7 + (date4 != null ? date4.hashCode() : 0)) * 31;
        Date date5 = this.startedAt;
        int hashCode9 = (hashCode8 + (date5 != null ? date5.hashCode() : 0)) * 31;
        Date date6 = this.endedAt;
        int hashCode10 = (hashCode9 + (date6 != null ? date6.hashCode() : 0)) * 31;
        MiniCustomer miniCustomer = this.customer;
        int hashCode11 = (hashCode10 + (miniCustomer != null ? miniCustomer.hashCode() : 0)) * 31;
        Vehicle vehicle = this.vehicle;
        int hashCode12 = (hashCode11 + (vehicle != null ? vehicle.hashCode() : 0)) * 31;
        String str2 = this.endBookingMessage;
        int hashCode13 = (hashCode12 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Stats stats = this.stats;
        int hashCode14 = (hashCode13 + (stats != null ? stats.hashCode() : 0)) * 31;
        Date date7 = this.startableAt;
        int hashCode15 = (hashCode14 + (date7 != null ? date7.hashCode() : 0)) * 31;
        String str3 = this.vehicleChangeableUntil;
        int hashCode16 = (hashCode15 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.endingReminderFrom;
        int hashCode17 = (hashCode16 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Boolean bool = this.ownBooking;
        // The last field is added without a final multiplication by 31.
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode17 + i;
    }

    @Override // java.lang.Object
    public String toString() {
        // The output is labelled VehicleDetailsBookingUim and prints bookingId under the key id,
        // so it differs from the class and field names.
        return "VehicleDetailsBookingUim(id=" + this.bookingId + ", status=" + this.status + ", availableTransitions=" + this.availableTransitions + ", paymentStatus=" + this.paymentStatus + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", startsAt=" + this.startsAt + ", endsAt=" + this.endsAt + ", startedAt=" + this.startedAt + ", endedAt=" + this.endedAt + ", customer=" + this.customer + ", vehicle=" + this.vehicle + ", endBookingMessage=" + this.endBookingMessage + ", stats=" + this.stats + ", startableAt=" + this.startableAt + ", vehicleChangeableUntil=" + this.vehicleChangeableUntil + ", endingReminderFrom=" + this.endingReminderFrom + ", ownBooking=" + this.ownBooking + ")";
    }
}
