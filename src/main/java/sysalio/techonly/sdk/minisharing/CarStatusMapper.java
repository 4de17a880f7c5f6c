/*
 * Maps vehicle data to a car status, and a car status to the control state of the swipe button.
 * There are two sources: Vehicle, decided by engine and then door lock, and VehicleFullState,
 * decided by ignition, engine and lock. A null source gives UNKNOWN in both cases.
 */
package sysalio.techonly.sdk.minisharing;

import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.minisharing.businesslayer.model.CarStatus;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleFullState;
import com.garvevik.minisharing.view.widget.CarControlSwipeButton;

public final class CarStatusMapper {
    /**
     * A running engine wins over the lock state, so engine on with doors unlocked is DRIVE; an
     * engine value of false or null falls through to the door check.
     */
    public static final CarStatus fromVehicle(Vehicle receiver) {
        if (receiver == null) {
            return CarStatus.UNKNOWN;
        } else {
            CarStatus status;
            if (Intrinsics.areEqual(receiver.getEngineOn(), true)) {
                status = CarStatus.DRIVE;
            } else {
                CarStatus unresolved;
                CarStatus lockStatus;
                resolveLockState:
                {
                    Boolean doorLocked;
                    unresolved = null;
                    doorLocked = receiver.getDoorLocked();
                    if (Intrinsics.areEqual(doorLocked, true)) {
                        lockStatus = CarStatus.LOCKED;
                        break resolveLockState;
                    }

                    if (Intrinsics.areEqual(doorLocked, false)) {
                        lockStatus = CarStatus.UNLOCKED;
                        break resolveLockState;
                    }

                    if (doorLocked != null) {
                        throw new NoWhenBranchMatchedException();
                    }

                    // A null doorLocked reaches this point and becomes UNKNOWN below.
                    lockStatus = unresolved;
                }

                status = lockStatus != null ? lockStatus : CarStatus.UNKNOWN;
            }

            return status;
        }
    }

    /**
     * UNKNOWN is shown as LOCKED, so the button never shows an unknown state; DRIVE and UNLOCKED
     * map to their namesakes.
     */
    public static final CarControlSwipeButton.ControlState toSwipeButtonStatus(CarStatus receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$toSwipeButtonStatus");
        CarControlSwipeButton.ControlState swipeStatus;
        switch (receiver) {
            case DRIVE:
                swipeStatus = CarControlSwipeButton.ControlState.DRIVE;
                break;
            case LOCKED:
            case UNKNOWN:
                swipeStatus = CarControlSwipeButton.ControlState.LOCKED;
                break;
            case UNLOCKED:
                swipeStatus = CarControlSwipeButton.ControlState.UNLOCKED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return swipeStatus;
    }

    /**
     * Unlike fromVehicle, granted ignition alone already means DRIVE, and a non-null state never
     * gives UNKNOWN. For example, ignition not granted, engine off and locked true gives LOCKED;
     * the same with locked false gives UNLOCKED.
     */
    public static final CarStatus fromVehicleFullState(VehicleFullState receiver) {
        CarStatus carStatus;
        if (receiver == null) {
            carStatus = CarStatus.UNKNOWN;
        } else {
            if (!receiver.isIgnitionGranted() && !receiver.getEngineOn()) {
                // Ignition and engine are already known to be false here, so only isLocked decides
                // the result.
                if (!receiver.isLocked() && !receiver.isIgnitionGranted() && !receiver.getEngineOn()) {
                    carStatus = CarStatus.UNLOCKED;
                } else {
                    carStatus = CarStatus.LOCKED;
                }
            } else {
                carStatus = CarStatus.DRIVE;
            }
        }

        return carStatus;
    }
}
