/*
 * Builds five static lookup tables, each an int array indexed by an enum constant's ordinal, that
 * give chosen constants a fixed small number starting at 1. The tables cover connection state
 * (twice, with different numbering), event type, central-locking state and
 * VehicleAccessService.VehicleAction2. All are filled once when the class initializes, and any
 * constant not listed keeps the default 0.
 */
package sysalio.techonly.sdk.vehiclecommand;

import com.garvevik.bluetoothsdk.model.techonly.TechOnlyEventType;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleComponent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleConnectionState;

public final class VehicleSwitchMaps {

    /**
     * Sized and filled at its declaration, which runs before the static block; only CONNECTED is
     * given a value, 1, so a lookup here separates connected from every other state, which reads
     * 0.
     */
    public static final int[] $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState = new int[TechOnlyVehicleConnectionState.ConnectionState.values().length];
    /**
     * Left unassigned here and given its array in the static block; as blank finals, these four
     * fields must each be assigned there exactly once.
     */
    public static final int[] $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType;
    public static final int[] $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleComponent$CentralLocking$State;
    public static final int[] $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$;
    /**
     * Despite its name, this table is sized and indexed by VehicleAccessService.VehicleAction2.
     */
    public static final int[] $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command;

    static {
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState[TechOnlyVehicleConnectionState.ConnectionState.CONNECTED.ordinal()] = 1;
        // Each array must be created before its entries are written, or the stores throw
        // NullPointerException; its length comes from values(), so every ordinal is a valid index.
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType = new int[TechOnlyEventType.values().length];
        // Event types get 1 to 5 in the order listed, so for example WINDOW reads 5.
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType[TechOnlyEventType.FULL_VEHICLE_STATE.ordinal()] = 1;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType[TechOnlyEventType.CENTRAL_LOCKING.ordinal()] = 2;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType[TechOnlyEventType.IGNITION.ordinal()] = 3;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType[TechOnlyEventType.ENGINE.ordinal()] = 4;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyEventType[TechOnlyEventType.WINDOW.ordinal()] = 5;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleComponent$CentralLocking$State = new int[TechOnlyVehicleComponent.CentralLocking.State.values().length];
        // LOCKED_ALL, SECURED and UNLOCKED_ALL read 1, 2 and 3.
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleComponent$CentralLocking$State[TechOnlyVehicleComponent.CentralLocking.State.LOCKED_ALL.ordinal()] = 1;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleComponent$CentralLocking$State[TechOnlyVehicleComponent.CentralLocking.State.SECURED.ordinal()] = 2;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleComponent$CentralLocking$State[TechOnlyVehicleComponent.CentralLocking.State.UNLOCKED_ALL.ordinal()] = 3;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$ = new int[TechOnlyVehicleConnectionState.ConnectionState.values().length];
        // Unlike the first connection table, this one numbers seven states; CONNECTED reads 3 here
        // but 1 there, so the two tables are not interchangeable.
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.CONNECTING.ordinal()] = 1;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.SEARCHING.ordinal()] = 2;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.CONNECTED.ordinal()] = 3;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.DISCONNECTING.ordinal()] = 4;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.DISCONNECTED.ordinal()] = 5;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.WAITING_FOR_PERMISSION.ordinal()] = 6;
        $SwitchMap$com$garvevik$bluetoothsdk$model$techonly$TechOnlyVehicleConnectionState$ConnectionState$[TechOnlyVehicleConnectionState.ConnectionState.ERROR.ordinal()] = 7;
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command = new int[VehicleAccessService.VehicleAction2.values().length];
        // Action lookups: LOCK 1, SECURE_LOCK 2, UNLOCK 3, IGNITION_ON 4, IGNITION_OFF 5.
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command[VehicleAccessService.VehicleAction2.LOCK.ordinal()] = 1;
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command[VehicleAccessService.VehicleAction2.SECURE_LOCK.ordinal()] = 2;
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command[VehicleAccessService.VehicleAction2.UNLOCK.ordinal()] = 3;
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command[VehicleAccessService.VehicleAction2.IGNITION_ON.ordinal()] = 4;
        $SwitchMap$sysalio$techonly$sdk$vehiclecommand$VehicleAccessService$Command[VehicleAccessService.VehicleAction2.IGNITION_OFF.ordinal()] = 5;
    }
}
