/*
 * Holds the filter choices for booking exports as a Parcelable: active drivers and vehicles as
 * full objects, former drivers and vehicles as id strings, an optional number and a date range.
 * Every field may be null. writeToParcel and Creator.createFromParcel must keep the same field
 * order and the same markers. These are an int flag before each object list and before the number,
 * a size before each list, and a flag before each list element. The dates go as serialized values
 * and the former ids as string lists. equals and hashCode cover all seven fields.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.intrinsics.Checks;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SmeFilterOptions implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * The list and its elements may each be null. The parcel form keeps a flag for each element to
     * allow this.
     */
    private final List<User> activeDrivers;
    private final List<Vehicle> activeVehicles;
    private final Date endDate;
    private final List<String> formerDrivers;
    private final List<String> formerVehicles;
    private final Integer number;
    private final Date startDate;

    public static final class Creator implements Parcelable.Creator<SmeFilterOptions> {
        public final SmeFilterOptions createFromParcel(Parcel parcel) {
            Checks.checkNotNullParameter(parcel, "in");
            // Loop counter shared by both lists; it is reset to 0 before the vehicle loop.
            int i = 0;
            ArrayList<User> drivers;
            if (parcel.readInt() != 0) {
                // The size that writeToParcel wrote. It presizes the list and bounds the loop.
                int driverCount = parcel.readInt();
                drivers = new ArrayList<>(driverCount);
                // Runs driverCount times. For each element, a 0 flag gives a null entry and any
                // other value reads a User.
                while (i != driverCount) {
                    i++;
                    drivers.add(parcel.readInt() != 0 ? (User) User.CREATOR.createFromParcel(parcel) : null);
                }
            } else {
                drivers = null;
            }
            ArrayList<Vehicle> vehicles;
            if (parcel.readInt() != 0) {
                int vehicleCount = parcel.readInt();
                vehicles = new ArrayList<>(vehicleCount);
                i = 0;
                while (i != vehicleCount) {
                    i++;
                    vehicles.add(parcel.readInt() != 0 ? (Vehicle) Vehicle.CREATOR.createFromParcel(parcel) : null);
                }
            } else {
                vehicles = null;
            }
            // Arguments are evaluated left to right, so the reads follow the write order: end
            // date, former drivers, former vehicles, number flag and value, start date. Reordering
            // these arguments would put the reads out of step with the parcel.
            return new SmeFilterOptions(drivers, vehicles, (Date) parcel.readSerializable(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, (Date) parcel.readSerializable());
        }

        public final SmeFilterOptions[] newArray(int i) {
            return new SmeFilterOptions[i];
        }
    }

    /**
     * Stores the given references with no null checks or copies. A caller that keeps a list shares
     * it with this object.
     */
    public SmeFilterOptions(List<User> activeDrivers, List<Vehicle> activeVehicles, Date endDate, List<String> formerDrivers, List<String> formerVehicles, Integer number, Date startDate) {
        this.activeDrivers = activeDrivers;
        this.activeVehicles = activeVehicles;
        this.endDate = endDate;
        this.formerDrivers = formerDrivers;
        this.formerVehicles = formerVehicles;
        this.number = number;
        this.startDate = startDate;
    }

    public final List<User> getActiveDrivers() {
        return this.activeDrivers;
    }

    public final List<Vehicle> getActiveVehicles() {
        return this.activeVehicles;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final List<String> getFormerDrivers() {
        return this.formerDrivers;
    }

    public final List<String> getFormerVehicles() {
        return this.formerVehicles;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Combines the seven fields in declaration order with a multiplier of 31, and a null field
     * adds 0. Example: with every field null except number = 5, the result is 5 * 31 + 0 = 155.
     */
    public int hashCode() {
        List list = this.activeDrivers;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        list = this.activeVehicles;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Date endDate = this.endDate;
        hashCode = (hashCode + (endDate != null ? endDate.hashCode() : 0)) * 31;
        list = this.formerDrivers;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        list = this.formerVehicles;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Integer num = this.number;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Date startDate = this.startDate;
        if (startDate != null) {
            i = startDate.hashCode();
        }
        return hashCode + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeFilterOptions) {
                SmeFilterOptions smeFilterOptions = (SmeFilterOptions) obj;
                // Compares all seven fields that hashCode uses, so equal objects get equal hashes.
                if (Checks.areEqual(this.activeDrivers, smeFilterOptions.activeDrivers) && Checks.areEqual(this.activeVehicles, smeFilterOptions.activeVehicles) && Checks.areEqual(this.endDate, smeFilterOptions.endDate) && Checks.areEqual(this.formerDrivers, smeFilterOptions.formerDrivers) && Checks.areEqual(this.formerVehicles, smeFilterOptions.formerVehicles) && Checks.areEqual(this.number, smeFilterOptions.number) && Checks.areEqual(this.startDate, smeFilterOptions.startDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public String toString() {
        return "SmeFilterOptions(activeDrivers=" + this.activeDrivers + ", activeVehicles=" + this.activeVehicles + ", endDate=" + this.endDate + ", formerDrivers=" + this.formerDrivers + ", formerVehicles=" + this.formerVehicles + ", number=" + this.number + ", startDate=" + this.startDate + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Checks.checkNotNullParameter(parcel, "parcel");
        List<User> drivers = this.activeDrivers;
        if (drivers != null) {
            // 1 marks a list that is present. It is followed by the size, then each element with
            // its own flag.
            parcel.writeInt(1);
            parcel.writeInt(drivers.size());
            for (User user : drivers) {
                if (user != null) {
                    parcel.writeInt(1);
                    user.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        List<Vehicle> vehicles = this.activeVehicles;
        if (vehicles != null) {
            parcel.writeInt(1);
            parcel.writeInt(vehicles.size());
            for (Vehicle vehicle : vehicles) {
                if (vehicle != null) {
                    parcel.writeInt(1);
                    vehicle.writeToParcel(parcel, 0);
                } else {
                    parcel.writeInt(0);
                }
            }
        } else {
            parcel.writeInt(0);
        }
        // Dates go through serializable writes, which is why the Creator casts each
        // readSerializable result back to Date.
        parcel.writeSerializable(this.endDate);
        // Android's Parcel string-list methods handle null lists themselves, so no flag is written
        // here.
        parcel.writeStringList(this.formerDrivers);
        parcel.writeStringList(this.formerVehicles);
        Integer num = this.number;
        // number also uses a flag: null writes only 0, and 5 writes 1 then 5.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.startDate);
    }
}
