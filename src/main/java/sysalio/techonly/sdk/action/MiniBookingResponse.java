/*
 * Wraps the outcome of a processed vehicle action in one of four immutable response types, each
 * holding the action it answers, with pairing also holding the returned vehicle and booking
 * actions the returned booking. The private base constructor means only the nested classes can
 * extend it. Each subclass stores its action twice, once in the base field and once in its own
 * narrower-typed field, so getAction() on a subclass returns the specific action type without a
 * cast. Equality and hashing cover every value a subclass stores, so two responses match when
 * their payload and action match.
 */
package sysalio.techonly.sdk.action;

import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.Vehicle;

/**
 * Result of a successfully processed action, carrying the action it answers.
 */
public abstract class MiniBookingResponse {
    private final VehicleAction2 action;

    /**
     * Private, so the nested classes here are the only possible subclasses; each passes its action
     * up through super before checking its own arguments with k.e.
     */
    private MiniBookingResponse(VehicleAction2 action) {
        this.action = action;
    }

    public VehicleAction2 getAction() {
        return this.action;
    }

    public static final class PairVehicleResponse extends MiniBookingResponse {
        /**
         * Same instance as the base field, kept with the narrower PairVehicle type so the
         * covariant getAction() below can return it directly.
         */
        private final VehicleAction2.PairVehicle action;
        private final Vehicle vehicle;

        public PairVehicleResponse(Vehicle vehicle, VehicleAction2.PairVehicle action) {
            super(action);
            k.e(vehicle, "vehicle");
            k.e(action, "action");
            this.vehicle = vehicle;
            this.action = action;
        }

        @Override // sysalio.techonly.sdk.action.MiniBookingResponse
        public VehicleAction2.PairVehicle getAction() {
            return this.action;
        }

        public final Vehicle getVehicle() {
            return this.vehicle;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Identical references are equal; otherwise the other object must be a
                // PairVehicleResponse whose vehicle and action both pass the k.a comparison, and
                // anything else, null included, is unequal.
                if (other instanceof PairVehicleResponse) {
                    PairVehicleResponse pairVehicleResponse = (PairVehicleResponse) other;
                    if (!k.a(this.vehicle, pairVehicleResponse.vehicle) || !k.a(getAction(), pairVehicleResponse.getAction())) {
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
            Vehicle vehicle2 = this.vehicle;
            int i = 0;
            // Combines the parts as 31 * vehicleHash + actionHash, with a null part counting as 0;
            // for example a vehicle hash of 2 and an action hash of 5 give 2 * 31 + 5 = 67.
            int hashCode = (vehicle2 != null ? vehicle2.hashCode() : 0) * 31;
            VehicleAction2.PairVehicle action2 = getAction();
            if (action2 != null) {
                i = action2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "PairVehicleResponse(vehicle=" + this.vehicle + ", action=" + getAction() + ")";
        }
    }

    /**
     * Carries only the action, since preparing a vehicle returns no data to the view model.
     */
    public static final class PrepareVehicleResponse extends MiniBookingResponse {
        private final VehicleAction2.PrepareVehicle action;

        public PrepareVehicleResponse(VehicleAction2.PrepareVehicle action) {
            super(action);
            k.e(action, "action");
            this.action = action;
        }

        @Override // sysalio.techonly.sdk.action.MiniBookingResponse
        public VehicleAction2.PrepareVehicle getAction() {
            return this.action;
        }

        @Override
        public boolean equals(Object other) {
            // Equality rests on the action alone, as it is the only stored value.
            if (this != other) {
                if (other instanceof PrepareVehicleResponse) {
                    if (!k.a(getAction(), ((PrepareVehicleResponse) other).getAction())) {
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
            // The action's hash, or 0 for null, which keeps hashCode consistent with equals
            // comparing only the action.
            VehicleAction2.PrepareVehicle action2 = getAction();
            if (action2 != null) {
                return action2.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "PrepareVehicleResponse(action=" + getAction() + ")";
        }
    }

    /**
     * Like PrepareVehicleResponse, carries only the action, because the reset request returns no
     * data.
     */
    public static final class TriggerPasswordResetResponse extends MiniBookingResponse {
        private final VehicleAction2.TriggerPasswordReset action;

        public TriggerPasswordResetResponse(VehicleAction2.TriggerPasswordReset action) {
            super(action);
            k.e(action, "action");
            this.action = action;
        }

        @Override // sysalio.techonly.sdk.action.MiniBookingResponse
        public VehicleAction2.TriggerPasswordReset getAction() {
            return this.action;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TriggerPasswordResetResponse) {
                    if (!k.a(getAction(), ((TriggerPasswordResetResponse) other).getAction())) {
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
            VehicleAction2.TriggerPasswordReset action2 = getAction();
            if (action2 != null) {
                return action2.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "TriggerPasswordResetResponse(action=" + getAction() + ")";
        }
    }

    /**
     * Serves every booking action type, so its action keeps the general VehicleAction2 type; the
     * view model supplies the action rebuilt around the booking the backend returned.
     */
    public static final class BookingActionResponse extends MiniBookingResponse {
        private final VehicleAction2 action;
        private final MiniBooking booking;

        public BookingActionResponse(MiniBooking booking2, VehicleAction2 action2) {
            super(action2);
            k.e(booking2, "booking");
            k.e(action2, "action");
            this.booking = booking2;
            this.action = action2;
        }

        @Override // sysalio.techonly.sdk.action.MiniBookingResponse
        public VehicleAction2 getAction() {
            return this.action;
        }

        public final MiniBooking getBooking() {
            return this.booking;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BookingActionResponse) {
                    BookingActionResponse bookingActionResponse = (BookingActionResponse) other;
                    if (!k.a(this.booking, bookingActionResponse.booking) || !k.a(getAction(), bookingActionResponse.getAction())) {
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
            MiniBooking miniBooking = this.booking;
            int i = 0;
            // Same scheme as PairVehicleResponse: 31 * bookingHash + actionHash, nulls counting as
            // 0, so booking hash 10 and action hash 3 give 313.
            int hashCode = (miniBooking != null ? miniBooking.hashCode() : 0) * 31;
            VehicleAction2 action2 = getAction();
            if (action2 != null) {
                i = action2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            return "BookingActionResponse(booking=" + this.booking + ", action=" + getAction() + ")";
        }
    }
}
