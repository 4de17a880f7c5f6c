/*
 * Defines a closed family of immutable request values under one abstract base, each carrying only
 * the data its operation needs. The vehicle-level variants hold a single string, and the nested
 * booking group holds a MiniBooking or Vehicle plus one or two ZonedDateTime values. Every
 * concrete variant implements Parcelable by writing its fields in a fixed order and reading them
 * back in that same order through a static CREATOR, so instances can be passed between Android
 * components. Equality, hashing and toString are field-wise, and the copy methods build modified
 * instances without changing the original.
 */
package sysalio.techonly.sdk.action;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

import java.time.ZonedDateTime;

/**
 * Abstract root of every action; it declares no members beyond constructors, so callers tell
 * variants apart with instanceof and read each variant's own getters. Each concrete variant
 * supplies its own CREATOR and parcel layout.
 */
public abstract class VehicleAction2 implements Parcelable {

    /**
     * Private no-argument constructor; the public overload below forwards here, and the nested
     * variants reach it by calling super(null).
     */
    private VehicleAction2() {
    }

    /**
     * Passing null matches only this one-argument overload; the marker value is never read, so
     * null is the expected argument.
     */
    public VehicleAction2(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Action keyed by one vehicle id string; its whole parcel form is that one string.
     */
    public static final class PairVehicle extends VehicleAction2 {
        /**
         * Android looks up a public static field named CREATOR when unparceling, so renaming or
         * removing it breaks reading PairVehicle back from a Parcel.
         */
        public static final Creator CREATOR = new PairVehicleCreator();
        private final String vehicleId;

        public PairVehicle(String vehicleId) {
            super(null);
            Intrinsics.e(vehicleId, "vehicleId");
            // Stored once; the getter, equals, hashCode, toString and writeToParcel all read this
            // one field.
            this.vehicleId = vehicleId;
        }

        public static final class PairVehicleCreator implements Creator {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel in) {
                Intrinsics.e(in, "in");
                // Reads the single string that writeToParcel writes; if a field is added, both
                // methods must change together and in the same order.
                return new PairVehicle(in.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int size) {
                // Gives Parcel a correctly typed array to fill when reading several of these;
                // entries start out null.
                return new PairVehicle[size];
            }
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            // Zero means the parcel contents include no file descriptors or other special objects.
            return 0;
        }

        public final String getVehicleId() {
            return this.vehicleId;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity short-cut first, then class and vehicle id must match; since the class is
            // final, instanceof here means exactly PairVehicle.
            if (this != obj) {
                if (obj instanceof PairVehicle) {
                    PairVehicle pairVehicle = (PairVehicle) obj;
                    if (Intrinsics.a(this.vehicleId, pairVehicle.vehicleId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the id's own string hash, or 0 for null, so two actions with equal ids hash
            // alike as equals requires.
            String str = this.vehicleId;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "PairVehicle(vehicleId=" + this.vehicleId + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.e(parcel, "parcel");
            // Only field written; createFromParcel reads it back with readString.
            parcel.writeString(this.vehicleId);
        }
    }

    /**
     * Same single-string shape and parcel layout as PairVehicle, but a separate type.
     */
    public static final class PrepareVehicle extends VehicleAction2 {
        public static final Creator CREATOR = new PrepareVehicleCreator();
        private final String vehicleId;

        public PrepareVehicle(String vehicleId) {
            super(null);
            Intrinsics.e(vehicleId, "vehicleId");
            this.vehicleId = vehicleId;
        }

        public static final class PrepareVehicleCreator implements Creator {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel in) {
                Intrinsics.e(in, "in");
                // Mirror of writeToParcel: one readString wrapped in a new PrepareVehicle.
                return new PrepareVehicle(in.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int size) {
                return new PrepareVehicle[size];
            }
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public final String getVehicleId() {
            return this.vehicleId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // A PairVehicle with the same id fails this check, so the two kinds never compare
                // equal even though their hashCodes match for the same id.
                if (obj instanceof PrepareVehicle) {
                    PrepareVehicle prepareVehicle = (PrepareVehicle) obj;
                    if (Intrinsics.a(this.vehicleId, prepareVehicle.vehicleId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.vehicleId;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "PrepareVehicle(vehicleId=" + this.vehicleId + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.e(parcel, "parcel");
            parcel.writeString(this.vehicleId);
        }
    }

    /**
     * Carries an email string instead of a vehicle id; otherwise built and parceled like the two
     * classes above.
     */
    public static final class TriggerPasswordReset extends VehicleAction2 {
        public static final Creator CREATOR = new TriggerPasswordResetCreator();
        private final String email;

        public TriggerPasswordReset(String email) {
            super(null);
            Intrinsics.e(email, "email");
            this.email = email;
        }

        public static final class TriggerPasswordResetCreator implements Creator {
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel in) {
                Intrinsics.e(in, "in");
                // Reads back the one string that writeToParcel below writes.
                return new TriggerPasswordReset(in.readString());
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int size) {
                // Typed TriggerPasswordReset[] so Parcel can store restored instances without
                // further casts.
                return new TriggerPasswordReset[size];
            }
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public final String getEmail() {
            return this.email;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof TriggerPasswordReset) {
                    TriggerPasswordReset triggerPasswordReset = (TriggerPasswordReset) obj;
                    if (Intrinsics.a(this.email, triggerPasswordReset.email)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.email;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            // The email appears verbatim in this output, so logging the action logs the address.
            return "TriggerPasswordReset(email=" + this.email + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.e(parcel, "parcel");
            parcel.writeString(this.email);
        }
    }

    /**
     * Abstract grouping for the booking variants, so one instanceof BookingAction test covers all
     * of them; it adds no fields or methods.
     */
    public static abstract class BookingAction extends VehicleAction2 {

        /**
         * Holds the MiniBooking to act on; its parcel form is only the booking's own parcel data.
         */
        public static final class CancelBooking extends BookingAction {
            public static final Creator CREATOR = new CancelBookingCreator();
            private final MiniBooking booking;

            public CancelBooking(MiniBooking booking) {
                super(null);
                Intrinsics.e(booking, "booking");
                this.booking = booking;
            }

            public static final class CancelBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // Rebuilds the booking with MiniBooking.CREATOR from the position where
                    // writeToParcel below placed it inline; the cast narrows the Object that the
                    // raw Creator returns.
                    return new CancelBooking((MiniBooking) MiniBooking.CREATOR.createFromParcel(in));
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new CancelBooking[size];
                }
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final MiniBooking getBooking() {
                return this.booking;
            }

            /**
             * Builds a fresh instance around the given booking; this one is left as is because its
             * field is final.
             */
            public final CancelBooking copy(MiniBooking booking2) {
                Intrinsics.e(booking2, "booking");
                return new CancelBooking(booking2);
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof CancelBooking) {
                        CancelBooking cancelBooking = (CancelBooking) obj;
                        // Equality rests entirely on MiniBooking's equals.
                        if (Intrinsics.a(this.booking, cancelBooking.booking)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                MiniBooking miniBooking = this.booking;
                if (miniBooking != null) {
                    return miniBooking.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "CancelBooking(booking=" + this.booking + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                // Writes the booking inline with flags 0; no type tag is written, so the reader
                // has to know in advance to use CancelBooking.CREATOR.
                this.booking.writeToParcel(parcel, 0);
            }
        }

        /**
         * Pairs a Vehicle with a start and an end time; the three values are required by the
         * constructor and stored as given.
         */
        public static final class CreateBooking extends BookingAction {
            public static final Creator CREATOR = new CreateBookingCreator();
            private final ZonedDateTime endTime;
            private final ZonedDateTime startTime;
            /**
             * Fields are final and set once in the constructor; getters, equals, hashCode and the
             * parcel writer read them directly.
             */
            private final Vehicle vehicle;

            public CreateBooking(Vehicle vehicle, ZonedDateTime startTime, ZonedDateTime endTime) {
                super(null);
                Intrinsics.e(vehicle, "vehicle");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                this.vehicle = vehicle;
                this.startTime = startTime;
                this.endTime = endTime;
            }

            public static final class CreateBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // Java evaluates arguments left to right, so the vehicle is read first, then
                    // startTime, then endTime, matching the write order; swapping the two
                    // readSerializable calls would swap the times.
                    return new CreateBooking((Vehicle) Vehicle.CREATOR.createFromParcel(in), (ZonedDateTime) in.readSerializable(), (ZonedDateTime) in.readSerializable());
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new CreateBooking[size];
                }
            }

            // Each set bit of i keeps the matching value of createBooking instead of the argument.
            public static CreateBooking copy$default(CreateBooking createBooking, Vehicle vehicle, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2, int i, Object obj) {
                if ((i & 1) != 0) {
                    vehicle = createBooking.vehicle;
                }
                if ((i & 2) != 0) {
                    zonedDateTime = createBooking.startTime;
                }
                if ((i & 4) != 0) {
                    zonedDateTime2 = createBooking.endTime;
                }
                // Example: mask 6 (2 | 4) keeps both times of createBooking and takes only the
                // vehicle argument; mask 0 uses all three arguments as passed, and mask 7 yields
                // an equal copy.
                return createBooking.copy(vehicle, zonedDateTime, zonedDateTime2);
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            /**
             * Makes a new CreateBooking from the three values; the source object is not changed,
             * so a copy and its original can be held side by side.
             */
            public final CreateBooking copy(Vehicle vehicle, ZonedDateTime startTime, ZonedDateTime endTime) {
                Intrinsics.e(vehicle, "vehicle");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                return new CreateBooking(vehicle, startTime, endTime);
            }

            public final ZonedDateTime getEndTime() {
                return this.endTime;
            }

            public final ZonedDateTime getStartTime() {
                return this.startTime;
            }

            public final Vehicle getVehicle() {
                return this.vehicle;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof CreateBooking) {
                        CreateBooking createBooking = (CreateBooking) obj;
                        // All three fields must match; ZonedDateTime equality also compares the
                        // zone, so the same instant written in two zones makes the actions
                        // unequal.
                        if (Intrinsics.a(this.vehicle, createBooking.vehicle) && Intrinsics.a(this.startTime, createBooking.startTime) && Intrinsics.a(this.endTime, createBooking.endTime)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Vehicle vehicle2 = this.vehicle;
                int i = 0;
                // Combines fields as ((vehicle * 31) + start) * 31 + end, with 0 for a null field;
                // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026, and overflow wraps in int
                // arithmetic.
                int hashCode = (vehicle2 != null ? vehicle2.hashCode() : 0) * 31;
                ZonedDateTime zonedDateTime = this.startTime;
                int hashCode2 = (hashCode + (zonedDateTime != null ? zonedDateTime.hashCode() : 0)) * 31;
                ZonedDateTime zonedDateTime2 = this.endTime;
                if (zonedDateTime2 != null) {
                    i = zonedDateTime2.hashCode();
                }
                return hashCode2 + i;
            }

            @Override
            public String toString() {
                return "CreateBooking(vehicle=" + this.vehicle + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                // Order is vehicle, startTime, endTime; createFromParcel reads in this same order,
                // and changing one side alone would misread every later field.
                this.vehicle.writeToParcel(parcel, 0);
                // ZonedDateTime is Serializable, so each time is stored through Java serialization
                // rather than as separate primitive fields.
                parcel.writeSerializable(this.startTime);
                parcel.writeSerializable(this.endTime);
            }
        }

        /**
         * Same three fields and parcel layout as CreateBooking but a separate type, so equals
         * between the two is false even for identical values.
         */
        public static final class CreateAndStartNewBooking extends BookingAction {
            public static final Creator CREATOR = new CreateAndStartNewBookingCreator();
            private final ZonedDateTime endTime;
            private final ZonedDateTime startTime;
            private final Vehicle vehicle;

            public CreateAndStartNewBooking(Vehicle vehicle, ZonedDateTime startTime, ZonedDateTime endTime) {
                super(null);
                Intrinsics.e(vehicle, "vehicle");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                this.vehicle = vehicle;
                this.startTime = startTime;
                this.endTime = endTime;
            }

            public static final class CreateAndStartNewBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // Reads vehicle, startTime and endTime in the same left-to-right order that
                    // writeToParcel writes them.
                    return new CreateAndStartNewBooking((Vehicle) Vehicle.CREATOR.createFromParcel(in), (ZonedDateTime) in.readSerializable(), (ZonedDateTime) in.readSerializable());
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new CreateAndStartNewBooking[size];
                }
            }

            // Each set bit of i keeps the matching value of createAndStartNewBooking instead of the argument.
            public static CreateAndStartNewBooking copy$default(CreateAndStartNewBooking createAndStartNewBooking, Vehicle vehicle2, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2, int i, Object obj) {
                if ((i & 1) != 0) {
                    vehicle2 = createAndStartNewBooking.vehicle;
                }
                if ((i & 2) != 0) {
                    zonedDateTime = createAndStartNewBooking.startTime;
                }
                if ((i & 4) != 0) {
                    zonedDateTime2 = createAndStartNewBooking.endTime;
                }
                // Example: mask 1 swaps the vehicle2 argument for the existing vehicle and keeps
                // the two times passed in.
                return createAndStartNewBooking.copy(vehicle2, zonedDateTime, zonedDateTime2);
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final CreateAndStartNewBooking copy(Vehicle vehicle2, ZonedDateTime startTime, ZonedDateTime endTime) {
                Intrinsics.e(vehicle2, "vehicle");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                return new CreateAndStartNewBooking(vehicle2, startTime, endTime);
            }

            public final ZonedDateTime getEndTime() {
                return this.endTime;
            }

            public final ZonedDateTime getStartTime() {
                return this.startTime;
            }

            public final Vehicle getVehicle() {
                return this.vehicle;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof CreateAndStartNewBooking) {
                        CreateAndStartNewBooking createAndStartNewBooking = (CreateAndStartNewBooking) obj;
                        // Compares vehicle, start and end; only another CreateAndStartNewBooking
                        // can pass the instanceof test.
                        if (Intrinsics.a(this.vehicle, createAndStartNewBooking.vehicle) && Intrinsics.a(this.startTime, createAndStartNewBooking.startTime) && Intrinsics.a(this.endTime, createAndStartNewBooking.endTime)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Vehicle vehicle2 = this.vehicle;
                int i = 0;
                // Same 31-based combination as CreateBooking, so the two types hash alike for
                // equal fields while equals still tells them apart.
                int hashCode = (vehicle2 != null ? vehicle2.hashCode() : 0) * 31;
                ZonedDateTime zonedDateTime = this.startTime;
                int hashCode2 = (hashCode + (zonedDateTime != null ? zonedDateTime.hashCode() : 0)) * 31;
                ZonedDateTime zonedDateTime2 = this.endTime;
                if (zonedDateTime2 != null) {
                    i = zonedDateTime2.hashCode();
                }
                return hashCode2 + i;
            }

            @Override
            public String toString() {
                return "CreateAndStartNewBooking(vehicle=" + this.vehicle + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                this.vehicle.writeToParcel(parcel, 0);
                parcel.writeSerializable(this.startTime);
                parcel.writeSerializable(this.endTime);
            }
        }

        /**
         * Pairs an existing MiniBooking with a new start and end time; the parcel carries the full
         * booking before the two times.
         */
        public static final class UpdateBooking extends BookingAction {
            public static final Creator CREATOR = new UpdateBookingCreator();
            private final MiniBooking booking;
            private final ZonedDateTime endTime;
            private final ZonedDateTime startTime;

            public UpdateBooking(MiniBooking booking, ZonedDateTime startTime, ZonedDateTime endTime) {
                super(null);
                Intrinsics.e(booking, "booking");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                this.booking = booking;
                this.startTime = startTime;
                this.endTime = endTime;
            }

            public static final class UpdateBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // Reads booking, startTime and endTime in argument order, mirroring
                    // writeToParcel.
                    return new UpdateBooking((MiniBooking) MiniBooking.CREATOR.createFromParcel(in), (ZonedDateTime) in.readSerializable(), (ZonedDateTime) in.readSerializable());
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new UpdateBooking[size];
                }
            }

            // Each set bit of i keeps the matching value of updateBooking instead of the argument.
            public static UpdateBooking copy$default(UpdateBooking updateBooking, MiniBooking miniBooking, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2, int i, Object obj) {
                if ((i & 1) != 0) {
                    miniBooking = updateBooking.booking;
                }
                if ((i & 2) != 0) {
                    zonedDateTime = updateBooking.startTime;
                }
                if ((i & 4) != 0) {
                    zonedDateTime2 = updateBooking.endTime;
                }
                // Example: mask 1 keeps updateBooking's booking and takes both time arguments;
                // mask 6 keeps both times and takes only the booking argument.
                return updateBooking.copy(miniBooking, zonedDateTime, zonedDateTime2);
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final UpdateBooking copy(MiniBooking booking2, ZonedDateTime startTime, ZonedDateTime endTime) {
                Intrinsics.e(booking2, "booking");
                Intrinsics.e(startTime, "startTime");
                Intrinsics.e(endTime, "endTime");
                return new UpdateBooking(booking2, startTime, endTime);
            }

            public final MiniBooking getBooking() {
                return this.booking;
            }

            public final ZonedDateTime getEndTime() {
                return this.endTime;
            }

            public final ZonedDateTime getStartTime() {
                return this.startTime;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof UpdateBooking) {
                        UpdateBooking updateBooking = (UpdateBooking) obj;
                        // A different booking or a difference in either time makes the two updates
                        // unequal.
                        if (Intrinsics.a(this.booking, updateBooking.booking) && Intrinsics.a(this.startTime, updateBooking.startTime) && Intrinsics.a(this.endTime, updateBooking.endTime)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                MiniBooking miniBooking = this.booking;
                int i = 0;
                // Same pattern: ((booking * 31) + start) * 31 + end, with 0 for a null field.
                int hashCode = (miniBooking != null ? miniBooking.hashCode() : 0) * 31;
                ZonedDateTime zonedDateTime = this.startTime;
                int hashCode2 = (hashCode + (zonedDateTime != null ? zonedDateTime.hashCode() : 0)) * 31;
                ZonedDateTime zonedDateTime2 = this.endTime;
                if (zonedDateTime2 != null) {
                    i = zonedDateTime2.hashCode();
                }
                return hashCode2 + i;
            }

            @Override
            public String toString() {
                return "UpdateBooking(booking=" + this.booking + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                // The booking goes first and must be read first; the two serialized times follow
                // it.
                this.booking.writeToParcel(parcel, 0);
                parcel.writeSerializable(this.startTime);
                parcel.writeSerializable(this.endTime);
            }
        }

        /**
         * Pairs a booking with a single end time; its parcel form is the booking followed by one
         * serialized ZonedDateTime.
         */
        public static final class ExtendBooking extends BookingAction {
            public static final Creator CREATOR = new ExtendBookingCreator();
            private final MiniBooking booking;
            private final ZonedDateTime endTime;

            public ExtendBooking(MiniBooking booking, ZonedDateTime endTime) {
                super(null);
                Intrinsics.e(booking, "booking");
                Intrinsics.e(endTime, "endTime");
                this.booking = booking;
                this.endTime = endTime;
            }

            public static final class ExtendBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // One readSerializable call here matches the single writeSerializable in
                    // writeToParcel; a second read would run past this object's data.
                    return new ExtendBooking((MiniBooking) MiniBooking.CREATOR.createFromParcel(in), (ZonedDateTime) in.readSerializable());
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new ExtendBooking[size];
                }
            }

            // Each set bit of i keeps the matching value of extendBooking instead of the argument.
            public static ExtendBooking copy$default(ExtendBooking extendBooking, MiniBooking miniBooking, ZonedDateTime zonedDateTime, int i, Object obj) {
                if ((i & 1) != 0) {
                    miniBooking = extendBooking.booking;
                }
                if ((i & 2) != 0) {
                    zonedDateTime = extendBooking.endTime;
                }
                // With two fields the mask uses value 1 for the booking and 2 for endTime; mask 3
                // yields an equal copy and mask 0 uses both arguments.
                return extendBooking.copy(miniBooking, zonedDateTime);
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final ExtendBooking copy(MiniBooking booking2, ZonedDateTime endTime) {
                Intrinsics.e(booking2, "booking");
                Intrinsics.e(endTime, "endTime");
                return new ExtendBooking(booking2, endTime);
            }

            public final MiniBooking getBooking() {
                return this.booking;
            }

            public final ZonedDateTime getEndTime() {
                return this.endTime;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof ExtendBooking) {
                        ExtendBooking extendBooking = (ExtendBooking) obj;
                        // Only booking and endTime exist to compare; this variant has no start
                        // time.
                        if (Intrinsics.a(this.booking, extendBooking.booking) && Intrinsics.a(this.endTime, extendBooking.endTime)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                MiniBooking miniBooking = this.booking;
                int i = 0;
                // Two-field form: booking hash * 31 + endTime hash; hashes 4 and 5 give 4 * 31 + 5
                // = 129.
                int hashCode = (miniBooking != null ? miniBooking.hashCode() : 0) * 31;
                ZonedDateTime zonedDateTime = this.endTime;
                if (zonedDateTime != null) {
                    i = zonedDateTime.hashCode();
                }
                return hashCode + i;
            }

            @Override
            public String toString() {
                return "ExtendBooking(booking=" + this.booking + ", endTime=" + this.endTime + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                this.booking.writeToParcel(parcel, 0);
                parcel.writeSerializable(this.endTime);
            }
        }

        /**
         * Same single-booking shape as CancelBooking and EndBooking; only the class tells the
         * three apart in equals and in which CREATOR reads them.
         */
        public static final class StartBooking extends BookingAction {
            public static final Creator CREATOR = new StartBookingCreator();
            private final MiniBooking booking;

            public StartBooking(MiniBooking booking) {
                super(null);
                Intrinsics.e(booking, "booking");
                this.booking = booking;
            }

            public static final class StartBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // Reads only the booking, matching writeToParcel below.
                    return new StartBooking((MiniBooking) MiniBooking.CREATOR.createFromParcel(in));
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new StartBooking[size];
                }
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final MiniBooking getBooking() {
                return this.booking;
            }

            public final StartBooking copy(MiniBooking booking2) {
                Intrinsics.e(booking2, "booking");
                return new StartBooking(booking2);
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof StartBooking) {
                        StartBooking startBooking = (StartBooking) obj;
                        if (Intrinsics.a(this.booking, startBooking.booking)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                MiniBooking miniBooking = this.booking;
                if (miniBooking != null) {
                    // For the same booking, StartBooking, CancelBooking and EndBooking all return
                    // the booking's hash; equals separates them by class.
                    return miniBooking.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "StartBooking(booking=" + this.booking + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                this.booking.writeToParcel(parcel, 0);
            }
        }

        /**
         * Third single-booking variant; its parcel bytes look like StartBooking's, so a Parcel
         * alone does not show which of the two it holds.
         */
        public static final class EndBooking extends BookingAction {
            public static final Creator CREATOR = new EndBookingCreator();
            private final MiniBooking booking;

            public EndBooking(MiniBooking booking) {
                super(null);
                Intrinsics.e(booking, "booking");
                this.booking = booking;
            }

            public static final class EndBookingCreator implements Creator {
                @Override // android.os.Parcelable.Creator
                public final Object createFromParcel(Parcel in) {
                    Intrinsics.e(in, "in");
                    // The booking is the only thing in this variant's parcel data.
                    return new EndBooking((MiniBooking) MiniBooking.CREATOR.createFromParcel(in));
                }

                @Override // android.os.Parcelable.Creator
                public final Object[] newArray(int size) {
                    return new EndBooking[size];
                }
            }

            @Override // android.os.Parcelable
            public int describeContents() {
                return 0;
            }

            public final MiniBooking getBooking() {
                return this.booking;
            }

            public final EndBooking copy(MiniBooking booking2) {
                Intrinsics.e(booking2, "booking");
                return new EndBooking(booking2);
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof EndBooking) {
                        EndBooking endBooking = (EndBooking) obj;
                        if (Intrinsics.a(this.booking, endBooking.booking)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                MiniBooking miniBooking = this.booking;
                if (miniBooking != null) {
                    return miniBooking.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return "EndBooking(booking=" + this.booking + ")";
            }

            @Override // android.os.Parcelable
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.e(parcel, "parcel");
                this.booking.writeToParcel(parcel, 0);
            }
        }

        /**
         * Private, like the root's constructor, and passes null to select the root's marker
         * overload.
         */
        private BookingAction() {
            super(null);
        }

        /**
         * The booking variants call super(null), which picks this overload; the marker is
         * discarded and construction goes on in the private constructor above.
         */
        public BookingAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
