/*
 * Models the rows of the vehicle list as car rows and header rows, each tagged with a
 * VehicleListItemType. The type is fixed by each subclass constructor and read through getType.
 * CarItem and HeaderItem define value equality, so two items holding the same data compare equal
 * and hash alike.
 */
package sysalio.techonly.sdk.vehiclelist;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.Vehicle;

public abstract class VehicleListItem {
    private final VehicleListItemType type;

    /**
     * Public constructor taking a marker it ignores; the nested subclasses call it with null to
     * reach the private constructor.
     */
    public VehicleListItem(VehicleListItemType type, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(type);
    }

    public final VehicleListItemType getType() {
        return this.type;
    }

    private VehicleListItem(VehicleListItemType type) {
        this.type = type;
    }

    public static final class CarItem extends VehicleListItem {
        private final boolean myCar;
        private final Vehicle vehicle;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CarItem) {
                    CarItem carItem = (CarItem) other;
                    // Equal only when both the myCar flag and the vehicle match.
                    if (!(this.myCar == carItem.myCar) || !k.a(this.vehicle, carItem.vehicle)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // myCar contributes 1 or 0, times 31; myCar true with a vehicle hash of 5 gives 36.
            int myCarHash = this.myCar ? 1 : 0;
            int result = myCarHash * 31;
            Vehicle vehicle = this.vehicle;
            return result + (vehicle != null ? vehicle.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "CarItem(myCar=" + this.myCar + ", vehicle=" + this.vehicle + ")";
        }

        public final boolean isMyCar() {
            return this.myCar;
        }

        public final Vehicle getVehicle() {
            return this.vehicle;
        }

        public CarItem(boolean myCar, Vehicle vehicle) {
            // The type is fixed to CAR_ITEM here, so callers never choose it.
            super(VehicleListItemType.CAR_ITEM, null);
            k.e(vehicle, "vehicle");
            this.myCar = myCar;
            this.vehicle = vehicle;
        }
    }

    public static final class HeaderItem extends VehicleListItem {
        private final int stringRes;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof HeaderItem) && this.stringRes == ((HeaderItem) other).stringRes;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the resource id itself, consistent with equality on stringRes alone.
            return this.stringRes;
        }

        @Override
        public String toString() {
            return "HeaderItem(stringRes=" + this.stringRes + ")";
        }

        public final int getStringRes() {
            return this.stringRes;
        }

        public HeaderItem(int stringRes) {
            super(VehicleListItemType.HEADER_ITEM, null);
            this.stringRes = stringRes;
        }
    }
}
