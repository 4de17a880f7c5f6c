/*
 * Holds one vehicle's state in 27 final fields and carries it across Android Parcels, with
 * value-style equality, hashing, printing and copying. The constructor and copy take every field
 * in one fixed order, and createFromParcel, writeToParcel, equals, hashCode, toString and the bit
 * positions of copy$default all use that same order. Optional values are stored as nullable
 * wrappers, so each Boolean has three states and each Integer can be absent rather than zero.
 * writeToParcel and Creator.createFromParcel are a matched pair: the reader consumes exactly the
 * ints and strings the writer produced, so adding, removing or reordering a field must be done in
 * both at once.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.mf.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable, so instances can travel in Intents or Bundles and be rebuilt through
 * CREATOR; every field is assigned once, in the constructor.
 */
public final class Vehicle implements Parcelable {

    /**
     * One of three fields whose arguments go through k.e before assignment; it is also the first
     * value written to and read from a parcel.
     */
    private final String id;
    private final VehicleAccessInfo accessInfo;
    /**
     * Nullable Boolean, so null, true and false are three distinct states; the parcel form keeps
     * all three by writing a presence flag before the 1 or 0 value.
     */
    private final Boolean charging;
    private final VehicleChecks checks;
    private final VehicleCurrentDriver currentDriver;
    private final MiniLocation currentLocation;
    private final String detailedParkingLot;
    private final Boolean doorLocked;
    /**
     * Holds the very list passed in: the constructor stores the reference and getDrivers returns
     * it, so changes a caller makes to that list show through this Vehicle. Null and empty stay
     * distinct in a parcel because of the presence flag.
     */
    private final List<VehicleDriver> drivers;
    private final String endBookingMessage;
    private final Boolean engineOn;
    /**
     * Integer rather than int, so an unknown fuel level stays distinct from 0; the same holds for
     * the mileage and peer counts below.
     */
    private final Integer fuelLevel;
    /**
     * Written to parcels by name: writeToParcel calls name() on it and createFromParcel turns that
     * string back through VehicleFuelType.valueOf, so a null value here makes writeToParcel throw
     * a NullPointerException.
     */
    private final VehicleFuelType fuelType;
    private final String imageUrl;
    private final String licensePlate;
    private final String make;
    private final Integer mileageRemaining;
    private final Integer mileageTotal;
    private final Integer numberOfPeersAllowed;
    private final Integer numberOfPeersInvited;
    private final String model;
    private final VehicleOwner owner;
    private final VehicleParkingInformation parkingInformation;
    private final Boolean pluggedIn;
    private final String usageRules;
    private final String vehicleDescription;
    private final Boolean windowsClosed;

    /**
     * Stores all 27 values as given, in declaration order. Only id, fuelType and
     * vehicleDescription are first handed to k.e with their parameter names; the other 24 are
     * assigned without any call. createFromParcel and copy both build their result through here.
     */
    public Vehicle(String id,
                   VehicleAccessInfo accessInfo,
                   Boolean charging,
                   VehicleChecks checks,
                   VehicleCurrentDriver currentDriver,
                   MiniLocation currentLocation,
                   String detailedParkingLot,
                   Boolean doorLocked,
                   List<VehicleDriver> drivers,
                   String endBookingMessage,
                   Boolean engineOn,
                   Integer fuelLevel,
                   VehicleFuelType fuelType,
                   String imageUrl,
                   String licensePlate,
                   String make,
                   Integer mileageRemaining,
                   Integer mileageTotal,
                   Integer numberOfPeersAllowed,
                   Integer numberOfPeersInvited,
                   String model,
                   VehicleOwner owner,
                   VehicleParkingInformation parkingInformation,
                   Boolean pluggedIn,
                   String usageRules,
                   String vehicleDescription,
                   Boolean windowsClosed) {
        k.e(id, "id");
        k.e(fuelType, "fuelType");
        k.e(vehicleDescription, "vehicleDescription");
        this.id = id;
        this.accessInfo = accessInfo;
        this.charging = charging;
        this.checks = checks;
        this.currentDriver = currentDriver;
        this.currentLocation = currentLocation;
        this.detailedParkingLot = detailedParkingLot;
        this.doorLocked = doorLocked;
        this.drivers = drivers;
        this.endBookingMessage = endBookingMessage;
        this.engineOn = engineOn;
        this.fuelLevel = fuelLevel;
        this.fuelType = fuelType;
        this.imageUrl = imageUrl;
        this.licensePlate = licensePlate;
        this.make = make;
        this.mileageRemaining = mileageRemaining;
        this.mileageTotal = mileageTotal;
        this.numberOfPeersAllowed = numberOfPeersAllowed;
        this.numberOfPeersInvited = numberOfPeersInvited;
        this.model = model;
        this.owner = owner;
        this.parkingInformation = parkingInformation;
        this.pluggedIn = pluggedIn;
        this.usageRules = usageRules;
        this.vehicleDescription = vehicleDescription;
        this.windowsClosed = windowsClosed;
    }

    public final VehicleChecks getChecks() {
        return checks;
    }

    public final VehicleCurrentDriver getCurrentDriver() {
        return currentDriver;
    }

    public final MiniLocation getCurrentLocation() {
        return currentLocation;
    }

    public final String getDetailedParkingLot() {
        return detailedParkingLot;
    }

    public final Boolean getDoorLocked() {
        return doorLocked;
    }

    /**
     * Returns the stored reference itself, the same object the constructor received, not a copy.
     */
    public final List<VehicleDriver> getDrivers() {
        return drivers;
    }

    public final String getEndBookingMessage() {
        return endBookingMessage;
    }

    public final Boolean getEngineOn() {
        return engineOn;
    }

    public final Integer getFuelLevel() {
        return fuelLevel;
    }

    public final VehicleFuelType getFuelType() {
        return fuelType;
    }

    public final String getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getLicensePlate() {
        return licensePlate;
    }

    public final Integer getMileageRemaining() {
        return mileageRemaining;
    }

    public final Integer getNumberOfPeersAllowed() {
        return numberOfPeersAllowed;
    }

    public final Integer getNumberOfPeersInvited() {
        return numberOfPeersInvited;
    }

    public final VehicleOwner getOwner() {
        return owner;
    }

    public final VehicleParkingInformation getParkingInformation() {
        return parkingInformation;
    }

    public final Boolean getPluggedIn() {
        return pluggedIn;
    }

    public final String getUsageRules() {
        return usageRules;
    }

    public final String getVehicleDescription() {
        return vehicleDescription;
    }

    public final Boolean getWindowsClosed() {
        return windowsClosed;
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field by name to rebuild a
     * Vehicle from a Parcel; it uses the raw Creator interface, so results come back as Object and
     * callers cast.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public static final class Creator implements Parcelable.Creator {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Plain strings are read with
         * readString and no flag; each nullable object, Boolean and Integer is preceded by an int
         * flag where 0 means null. For example, a charging value of false arrives as the ints 1
         * then 0, while null arrives as the single int 0 and the next field starts right after it;
         * reading one int too many or too few shifts every later field.
         */
        @Override
        public final Object createFromParcel(Parcel in) {
            k.e(in, "in");

            // id comes first, as a bare string with no presence flag.
            String id = in.readString();
            VehicleAccessInfo accessInfo = null;
            // Nested objects are rebuilt through their own CREATOR, which has to consume exactly
            // what their writeToParcel wrote so that the next read lines up.
            if (in.readInt() != 0) {
                accessInfo = (VehicleAccessInfo) VehicleAccessInfo.CREATOR.createFromParcel(in);
            }

            Boolean charging = null;
            if (in.readInt() != 0) {
                // The second int is the value itself: any non-zero int reads as true, and
                // writeToParcel writes only 1 or 0 here.
                charging = in.readInt() != 0;
            }

            VehicleChecks checks = null;
            if (in.readInt() != 0) {
                checks = (VehicleChecks) VehicleChecks.CREATOR.createFromParcel(in);
            }

            VehicleCurrentDriver currentDriver = null;
            if (in.readInt() != 0) {
                currentDriver = (VehicleCurrentDriver) VehicleCurrentDriver.CREATOR.createFromParcel(in);
            }

            MiniLocation currentLocation = null;
            if (in.readInt() != 0) {
                currentLocation = (MiniLocation) MiniLocation.CREATOR.createFromParcel(in);
            }

            String detailedParkingLot = in.readString();
            Boolean doorLocked = null;
            if (in.readInt() != 0) {
                doorLocked = in.readInt() != 0;
            }

            List<VehicleDriver> drivers = null;
            // Layout is flag, count, then that many driver records; two drivers arrive as 1, 2,
            // driver, driver. The count also sizes the ArrayList, and the loop counts it down to
            // zero, adding one decoded driver per pass.
            if (in.readInt() != 0) {
                int size = in.readInt();
                drivers = new ArrayList<>(size);
                while (size != 0) {
                    drivers.add((VehicleDriver) VehicleDriver.CREATOR.createFromParcel(in));
                    size--;
                }
            }

            String endBookingMessage = in.readString();
            Boolean engineOn = null;
            if (in.readInt() != 0) {
                engineOn = in.readInt() != 0;
            }

            Integer fuelLevel = null;
            if (in.readInt() != 0) {
                // Integers use the same two-int form as Booleans, but the second int is the stored
                // number unchanged.
                fuelLevel = in.readInt();
            }

            // Reads the string written by fuelType.name() and resolves it through
            // VehicleFuelType.valueOf; no presence flag precedes it, matching the writer, which
            // writes this string unconditionally.
            VehicleFuelType fuelType = VehicleFuelType.valueOf(in.readString());
            String imageUrl = in.readString();
            String licensePlate = in.readString();
            String make = in.readString();
            Integer mileageRemaining = null;
            if (in.readInt() != 0) {
                mileageRemaining = in.readInt();
            }

            Integer mileageTotal = null;
            if (in.readInt() != 0) {
                mileageTotal = in.readInt();
            }

            Integer numberOfPeersAllowed = null;
            if (in.readInt() != 0) {
                numberOfPeersAllowed = in.readInt();
            }

            Integer numberOfPeersInvited = null;
            if (in.readInt() != 0) {
                numberOfPeersInvited = in.readInt();
            }

            String model = in.readString();
            VehicleOwner owner = null;
            if (in.readInt() != 0) {
                owner = (VehicleOwner) VehicleOwner.CREATOR.createFromParcel(in);
            }

            VehicleParkingInformation parkingInformation = null;
            if (in.readInt() != 0) {
                parkingInformation = (VehicleParkingInformation) VehicleParkingInformation.CREATOR.createFromParcel(in);
            }

            Boolean pluggedIn = null;
            if (in.readInt() != 0) {
                pluggedIn = in.readInt() != 0;
            }

            String usageRules = in.readString();
            // vehicleDescription is a bare string like id, and both pass through the constructor's
            // k.e calls when the Vehicle is built below.
            String vehicleDescription = in.readString();
            Boolean windowsClosed = null;
            if (in.readInt() != 0) {
                windowsClosed = in.readInt() != 0;
            }

            // Builds the result through the public constructor, so the same k.e calls run on id,
            // fuelType and vehicleDescription as for a Vehicle created in code.
            return new Vehicle(id,
                    accessInfo,
                    charging,
                    checks,
                    currentDriver,
                    currentLocation,
                    detailedParkingLot,
                    doorLocked,
                    drivers,
                    endBookingMessage,
                    engineOn,
                    fuelLevel,
                    fuelType,
                    imageUrl,
                    licensePlate,
                    make,
                    mileageRemaining,
                    mileageTotal,
                    numberOfPeersAllowed,
                    numberOfPeersInvited,
                    model,
                    owner,
                    parkingInformation,
                    pluggedIn,
                    usageRules,
                    vehicleDescription,
                    windowsClosed);
        }

        /**
         * Required by the Creator interface for typed arrays; returns an array of the given length
         * whose elements are all null, typed Vehicle[] but declared as Object[].
         */
        @Override
        public final Object[] newArray(int size) {
            return new Vehicle[size];
        }
    }

    /**
     * Supplies defaults for copy through the bit mask i: bit n, counting from 0 in the
     * constructor's parameter order, set means take that field from vehicle, clear means take the
     * matching argument. For example, i = 134217726 sets bits 1 to 26 and clears bit 0, so only id
     * comes from the arguments and the other 26 fields are taken from vehicle; i = 0 uses every
     * argument as passed.
     */
    public static Vehicle copy$default(Vehicle vehicle,
                                       String id,
                                       VehicleAccessInfo accessInfo,
                                       Boolean charging,
                                       VehicleChecks checks,
                                       VehicleCurrentDriver currentDriver,
                                       MiniLocation currentLocation,
                                       String detailedParkingLot,
                                       Boolean doorLocked,
                                       List drivers,
                                       String endBookingMessage,
                                       Boolean engineOn,
                                       Integer fuelLevel,
                                       VehicleFuelType fuelType,
                                       String imageUrl,
                                       String licensePlate,
                                       String make,
                                       Integer mileageRemaining,
                                       Integer mileageTotal,
                                       Integer numberOfPeersAllowed,
                                       Integer numberOfPeersInvited,
                                       String model,
                                       VehicleOwner owner,
                                       VehicleParkingInformation parkingInformation,
                                       Boolean pluggedIn,
                                       String usageRules,
                                       String vehicleDescription,
                                       Boolean windowsClosed,
                                       int i,
                                       Object obj) {
        // The masks double from 1 up to 67108864, which is 2 to the 26th, one per field, so a
        // field added to the constructor needs the next power of two here and a matching parameter
        // before i.
        return vehicle.copy((i & 1) != 0 ? vehicle.id : id,
                (i & 2) != 0 ? vehicle.accessInfo : accessInfo,
                (i & 4) != 0 ? vehicle.charging : charging, (i & 8) != 0 ? vehicle.checks : checks,
                (i & 16) != 0 ? vehicle.currentDriver : currentDriver, (i & 32) != 0 ? vehicle.currentLocation : currentLocation,
                (i & 64) != 0 ? vehicle.detailedParkingLot : detailedParkingLot,
                (i & 128) != 0 ? vehicle.doorLocked : doorLocked, (i & 256) != 0 ? vehicle.drivers : drivers,
                (i & 512) != 0 ? vehicle.endBookingMessage : endBookingMessage, (i & 1024) != 0 ? vehicle.engineOn : engineOn,
                (i & 2048) != 0 ? vehicle.fuelLevel : fuelLevel, (i & 4096) != 0 ? vehicle.fuelType : fuelType,
                (i & 8192) != 0 ? vehicle.imageUrl : imageUrl, (i & 16384) != 0 ? vehicle.licensePlate : licensePlate,
                (i & 32768) != 0 ? vehicle.make : make, (i & 65536) != 0 ? vehicle.mileageRemaining : mileageRemaining,
                (i & 131072) != 0 ? vehicle.mileageTotal : mileageTotal,
                (i & 262144) != 0 ? vehicle.numberOfPeersAllowed : numberOfPeersAllowed,
                (i & 524288) != 0 ? vehicle.numberOfPeersInvited : numberOfPeersInvited,
                (i & 1048576) != 0 ? vehicle.model : model,
                (i & 2097152) != 0 ? vehicle.owner : owner, (i & 4194304) != 0 ? vehicle.parkingInformation : parkingInformation,
                (i & 8388608) != 0 ? vehicle.pluggedIn : pluggedIn,
                (i & 16777216) != 0 ? vehicle.usageRules : usageRules,
                (i & 33554432) != 0 ? vehicle.vehicleDescription : vehicleDescription,
                (i & 67108864) != 0 ? vehicle.windowsClosed : windowsClosed);
    }

    /**
     * Builds a new Vehicle purely from the 27 arguments; nothing is read from this instance, so
     * changing one field means passing every other current value, which copy$default does through
     * its mask. It calls k.e on the same three arguments as the constructor before delegating to
     * it.
     */
    public final Vehicle copy(String id,
                              VehicleAccessInfo accessInfo,
                              Boolean charging,
                              VehicleChecks checks,
                              VehicleCurrentDriver currentDriver,
                              MiniLocation currentLocation,
                              String detailedParkingLot,
                              Boolean doorLocked,
                              List<VehicleDriver> drivers,
                              String endBookingMessage,
                              Boolean engineOn,
                              Integer fuelLevel,
                              VehicleFuelType fuelType,
                              String imageUrl,
                              String licensePlate,
                              String make,
                              Integer mileageRemaining,
                              Integer mileageTotal,
                              Integer numberOfPeersAllowed,
                              Integer numberOfPeersInvited,
                              String model,
                              VehicleOwner owner,
                              VehicleParkingInformation parkingInformation,
                              Boolean pluggedIn,
                              String usageRules,
                              String vehicleDescription,
                              Boolean windowsClosed) {
        k.e(id, "id");
        k.e(fuelType, "fuelType");
        k.e(vehicleDescription, "vehicleDescription");
        return new Vehicle(id,
                accessInfo,
                charging,
                checks,
                currentDriver,
                currentLocation,
                detailedParkingLot,
                doorLocked,
                drivers,
                endBookingMessage,
                engineOn,
                fuelLevel,
                fuelType,
                imageUrl,
                licensePlate,
                make,
                mileageRemaining,
                mileageTotal,
                numberOfPeersAllowed,
                numberOfPeersInvited,
                model,
                owner,
                parkingInformation,
                pluggedIn,
                usageRules,
                vehicleDescription,
                windowsClosed);
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcelled form;
     * nested writeToParcel calls are likewise given flags 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Identity returns true at once; otherwise the other object must be a Vehicle, and null fails
     * instanceof, and each of the 27 fields must pass k.a against its counterpart, checked in
     * declaration order with && stopping at the first failure.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Vehicle) {
                Vehicle vehicle = (Vehicle) obj;
                if (k.a(this.id, vehicle.id)
                        && k.a(this.accessInfo, vehicle.accessInfo)
                        && k.a(this.charging, vehicle.charging)
                        && k.a(this.checks, vehicle.checks)
                        && k.a(this.currentDriver, vehicle.currentDriver)
                        && k.a(this.currentLocation, vehicle.currentLocation)
                        && k.a(this.detailedParkingLot, vehicle.detailedParkingLot)
                        && k.a(this.doorLocked, vehicle.doorLocked)
                        && k.a(this.drivers, vehicle.drivers)
                        && k.a(this.endBookingMessage, vehicle.endBookingMessage)
                        && k.a(this.engineOn, vehicle.engineOn)
                        && k.a(this.fuelLevel, vehicle.fuelLevel)
                        && k.a(this.fuelType, vehicle.fuelType)
                        && k.a(this.imageUrl, vehicle.imageUrl)
                        && k.a(this.licensePlate, vehicle.licensePlate)
                        && k.a(this.make, vehicle.make)
                        && k.a(this.mileageRemaining, vehicle.mileageRemaining)
                        && k.a(this.mileageTotal, vehicle.mileageTotal)
                        && k.a(this.numberOfPeersAllowed, vehicle.numberOfPeersAllowed)
                        && k.a(this.numberOfPeersInvited, vehicle.numberOfPeersInvited)
                        && k.a(this.model, vehicle.model)
                        && k.a(this.owner, vehicle.owner)
                        && k.a(this.parkingInformation, vehicle.parkingInformation)
                        && k.a(this.pluggedIn, vehicle.pluggedIn)
                        && k.a(this.usageRules, vehicle.usageRules)
                        && k.a(this.vehicleDescription, vehicle.vehicleDescription)
                        && k.a(this.windowsClosed, vehicle.windowsClosed)) {
                    return true;
                }
            }
            // Reached for a non-Vehicle, for null, or when any field pair fails k.a.
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order: it starts from id's hash, and for each later field
     * adds its hash, 0 for null, then multiplies by 31, except the last field, windowsClosed,
     * which is added without a final multiply. Were every earlier term 0 and windowsClosed
     * Boolean.TRUE, the result would be Boolean.TRUE.hashCode(), 1231. Products wrap on int
     * overflow without error.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        // i stays 0 unless windowsClosed is non-null, which gives the null case its 0 term.
        int i = 0;
        // The id term seeds the fold directly; with id hash h and a null accessInfo, the running
        // value after the next step is h * 31 * 31.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        VehicleAccessInfo vehicleAccessInfo = this.accessInfo;
        hashCode = (hashCode + (vehicleAccessInfo != null ? vehicleAccessInfo.hashCode() : 0)) * 31;
        Boolean bool = this.charging;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        VehicleChecks vehicleChecks = this.checks;
        hashCode = (hashCode + (vehicleChecks != null ? vehicleChecks.hashCode() : 0)) * 31;
        VehicleCurrentDriver vehicleCurrentDriver = this.currentDriver;
        hashCode = (hashCode + (vehicleCurrentDriver != null ? vehicleCurrentDriver.hashCode() : 0)) * 31;
        MiniLocation miniLocation = this.currentLocation;
        hashCode = (hashCode + (miniLocation != null ? miniLocation.hashCode() : 0)) * 31;
        str = this.detailedParkingLot;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        bool = this.doorLocked;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        List list = this.drivers;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        str = this.endBookingMessage;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        bool = this.engineOn;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        Integer num = this.fuelLevel;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        VehicleFuelType vehicleFuelType = this.fuelType;
        hashCode = (hashCode + (vehicleFuelType != null ? vehicleFuelType.hashCode() : 0)) * 31;
        str = this.imageUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.licensePlate;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.make;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        num = this.mileageRemaining;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.mileageTotal;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.numberOfPeersAllowed;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.numberOfPeersInvited;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.model;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        VehicleOwner vehicleOwner = this.owner;
        hashCode = (hashCode + (vehicleOwner != null ? vehicleOwner.hashCode() : 0)) * 31;
        VehicleParkingInformation vehicleParkingInformation = this.parkingInformation;
        hashCode = (hashCode + (vehicleParkingInformation != null ? vehicleParkingInformation.hashCode() : 0)) * 31;
        bool = this.pluggedIn;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        str = this.usageRules;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.vehicleDescription;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool2 = this.windowsClosed;
        // windowsClosed is the last term and is added after all the multiplies rather than being
        // multiplied itself.
        if (bool2 != null) {
            i = bool2.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Lists every field by name in declaration order, printing nulls as null and rendering nested
     * objects and the drivers list through their own toString.
     */
    @Override
    public String toString() {
        return "Vehicle(id=" + this.id + ", accessInfo=" + this.accessInfo + ", charging=" + this.charging + ", checks=" + this.checks + ", currentDriver=" + this.currentDriver + ", currentLocation=" + this.currentLocation + ", detailedParkingLot=" + this.detailedParkingLot + ", doorLocked=" + this.doorLocked + ", drivers=" + this.drivers + ", endBookingMessage=" + this.endBookingMessage + ", engineOn=" + this.engineOn + ", fuelLevel=" + this.fuelLevel + ", fuelType=" + this.fuelType + ", imageUrl=" + this.imageUrl + ", licensePlate=" + this.licensePlate + ", make=" + this.make + ", mileageRemaining=" + this.mileageRemaining + ", mileageTotal=" + this.mileageTotal + ", numberOfPeersAllowed=" + this.numberOfPeersAllowed + ", numberOfPeersInvited=" + this.numberOfPeersInvited + ", model=" + this.model + ", owner=" + this.owner + ", parkingInformation=" + this.parkingInformation + ", pluggedIn=" + this.pluggedIn + ", usageRules=" + this.usageRules + ", vehicleDescription=" + this.vehicleDescription + ", windowsClosed=" + this.windowsClosed + ")";
    }

    /**
     * Writes the layout that Creator.createFromParcel reads: plain strings through writeString
     * with no flag, and for each nullable object, Boolean or Integer an int 1 followed by the
     * value, or a lone int 0 for null. Booleans become 1 or 0, and nested objects write themselves
     * with flags 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.e(parcel, "parcel");

        // id and the other plain strings go through writeString, which also accepts null, so their
        // null state travels inside the string encoding rather than in a separate flag.
        parcel.writeString(this.id);
        if (this.accessInfo != null) {
            parcel.writeInt(1);
            this.accessInfo.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.charging != null) {
            parcel.writeInt(1);
            // charging true writes 1 then 1, false writes 1 then 0, and null takes the else branch
            // and writes only 0.
            parcel.writeInt(this.charging ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.checks != null) {
            parcel.writeInt(1);
            this.checks.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.currentDriver != null) {
            parcel.writeInt(1);
            this.currentDriver.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.currentLocation != null) {
            parcel.writeInt(1);
            this.currentLocation.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.detailedParkingLot);
        if (this.doorLocked != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.doorLocked ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        List<VehicleDriver> drivers = this.drivers;
        if (drivers != null) {
            parcel.writeInt(1);
            // The size goes before the records so the reader knows how many driver records to
            // consume; each element is written through its own writeToParcel, so every entry has
            // to be non-null.
            parcel.writeInt(drivers.size());

            for (VehicleDriver vehicleDriver : drivers) {
                vehicleDriver.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.endBookingMessage);
        if (this.engineOn != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.engineOn ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.fuelLevel != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.fuelLevel);
        } else {
            parcel.writeInt(0);
        }

        // name() is called without a null check, so a null fuelType throws here; the reader
        // expects this string with no presence flag in front.
        parcel.writeString(this.fuelType.name());
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.licensePlate);
        parcel.writeString(this.make);
        // The Integer is unboxed into writeInt after the flag: mileageRemaining 0 writes 1 then 0,
        // while null writes only 0, keeping the two cases apart.
        if (this.mileageRemaining != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.mileageRemaining);
        } else {
            parcel.writeInt(0);
        }

        if (this.mileageTotal != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.mileageTotal);
        } else {
            parcel.writeInt(0);
        }

        if (this.numberOfPeersAllowed != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.numberOfPeersAllowed);
        } else {
            parcel.writeInt(0);
        }

        if (this.numberOfPeersInvited != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.numberOfPeersInvited);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.model);
        if (this.owner != null) {
            parcel.writeInt(1);
            this.owner.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.parkingInformation != null) {
            parcel.writeInt(1);
            this.parkingInformation.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (this.pluggedIn != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.pluggedIn ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.usageRules);
        parcel.writeString(this.vehicleDescription);
        // windowsClosed is the final value in the layout and must stay the final read in
        // createFromParcel.
        if (this.windowsClosed != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.windowsClosed ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }
}
