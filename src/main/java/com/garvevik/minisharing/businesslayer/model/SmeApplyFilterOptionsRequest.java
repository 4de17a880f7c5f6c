/*
 * Carries filter choices (driver and vehicle string lists plus start and end date strings) as an
 * immutable Parcelable value. Values are stored as given, with no parsing or validation of the
 * date strings. copy$default builds a changed copy from a bit mask. writeToParcel and Creator keep
 * the same field order: drivers, endDate, startDate, vehicles.
 */
package com.garvevik.minisharing.businesslayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import sysalio.techonly.sdk.ki.k;

import java.util.List;

public final class SmeApplyFilterOptionsRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final List<String> drivers;
    private final String endDate;
    private final String startDate;
    private final List<String> vehicles;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            k.f(parcel, "in");
            // Java evaluates arguments left to right, so the four reads happen in the order
            // writeToParcel wrote them. Reordering these arguments or the constructor parameters
            // would mix up the two dates or the two lists.
            return new SmeApplyFilterOptionsRequest(parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SmeApplyFilterOptionsRequest[size];
        }
    }

    /**
     * endDate comes before startDate here, so callers passing both positionally must keep that
     * order.
     */
    public SmeApplyFilterOptionsRequest(List<String> drivers, String endDate, String startDate, List<String> vehicles) {
        this.drivers = drivers;
        this.endDate = endDate;
        this.startDate = startDate;
        this.vehicles = vehicles;
    }

    public final List<String> getDrivers() {
        return this.drivers;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final List<String> getVehicles() {
        return this.vehicles;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static SmeApplyFilterOptionsRequest copy$default(SmeApplyFilterOptionsRequest request, List drivers, String endDate, String startDate, List vehicles, int mask, Object unused) {
        // Example: mask 9 (bits 1 and 8) keeps drivers and vehicles from request and takes the new
        // endDate and startDate. The trailing Object is never read.
        if ((mask & 1) != 0) {
            drivers = request.drivers;
        }
        if ((mask & 2) != 0) {
            endDate = request.endDate;
        }
        if ((mask & 4) != 0) {
            startDate = request.startDate;
        }
        if ((mask & 8) != 0) {
            vehicles = request.vehicles;
        }
        return request.copy(drivers, endDate, startDate, vehicles);
    }

    public final SmeApplyFilterOptionsRequest copy(List<String> drivers, String endDate, String startDate, List<String> vehicles) {
        return new SmeApplyFilterOptionsRequest(drivers, endDate, startDate, vehicles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmeApplyFilterOptionsRequest) {
                SmeApplyFilterOptionsRequest request = (SmeApplyFilterOptionsRequest) obj;
                // All four fields must pass k.b for two requests to be equal.
                if (!k.b(this.drivers, request.drivers) || !k.b(this.endDate, request.endDate) || !k.b(this.startDate, request.startDate) || !k.b(this.vehicles, request.vehicles)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> drivers = this.drivers;
        int i = 0;
        // Folds the four field hashes with multiplier 31, counting null as 0. For example, all
        // fields null except vehicles as an empty list (hash 1) gives 1.
        int hashCode = (drivers != null ? drivers.hashCode() : 0) * 31;
        String endDate = this.endDate;
        int hashCode2 = (hashCode + (endDate != null ? endDate.hashCode() : 0)) * 31;
        String startDate = this.startDate;
        int hashCode3 = (hashCode2 + (startDate != null ? startDate.hashCode() : 0)) * 31;
        List<String> vehicles = this.vehicles;
        if (vehicles != null) {
            i = vehicles.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        return "SmeApplyFilterOptionsRequest(drivers=" + this.drivers + ", endDate=" + this.endDate + ", startDate=" + this.startDate + ", vehicles=" + this.vehicles + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.f(parcel, "parcel");
        // writeStringList accepts a null list and createStringArrayList reads it back as null, so
        // null and empty lists stay distinct.
        parcel.writeStringList(this.drivers);
        parcel.writeString(this.endDate);
        parcel.writeString(this.startDate);
        parcel.writeStringList(this.vehicles);
    }
}
