/*
 * Builds fixed lookup tables that turn an enum constant into a small case number. Each public
 * array is sized to its enum's values().length and indexed by the constant's ordinal(). Its static
 * block fills it with 1, 2, 3 and so on, in the order the constants are listed there. Code can
 * switch on table[value.ordinal()] with integer cases instead of on the enum itself, so its cases
 * keep pointing at the same constants even when an enum's declaration order shifts the ordinals.
 * Fields and static blocks run once, in textual order, when the class is first initialized, so
 * each array is allocated just before the block that fills it.
 */
package sysalio.techonly.sdk.convert;

/**
 * Class providing its public fields to access all ordinal maps needed for static java switches.
 * Includes all kinds of enum attributes for tech-only SDK.
 */
public final class EnumSwitchMaps {

    /**
     * Slots for constants not listed below keep the int default 0, which matches no case number
     * from 1 upward, so such a value falls to a switch's default branch. For example, if
     * PermissionValidity gained a seventh constant, its slot would read 0.
     */
    public static final int permissionValidityOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.values().length];

    static {
        // The ordinal is read at run time, so permissionValidityOrdinals[CORRUPTED.ordinal()]
        // yields 6 wherever CORRUPTED sits in the enum. A null enum value makes ordinal() throw
        // NullPointerException before the array is read.
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.VALID.ordinal()] = 1;
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.INVALID.ordinal()] = 2;
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.NOT_YET_VALID.ordinal()] = 3;
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.NOT_VALID_FOR_CURRENT_CONFIGURATION.ordinal()] = 4;
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.NOT_VALID_FOR_CURRENT_VIN.ordinal()] = 5;
        EnumSwitchMaps.permissionValidityOrdinals[de.sysalio.odm.techonlysdk.components.security.PermissionValidity.CORRUPTED.ordinal()] = 6;
    }

    /**
     * Keyed by the SDK's own CommunicationChannel. Its length comes from that enum alone, so extra
     * constants get a 0 slot rather than an out-of-range index.
     */
    public static final int communicationChannelOrdinals[] = new int[de.sysalio.odm.techonlysdk.CommunicationChannel.values().length];

    static {
        // Constants are referenced by name. If one listed here is removed from its enum,
        // initializing this class fails with a linkage error, and every table in the class becomes
        // unusable, not just this one.
        EnumSwitchMaps.communicationChannelOrdinals[de.sysalio.odm.techonlysdk.CommunicationChannel.HTTP.ordinal()] = 1;
        EnumSwitchMaps.communicationChannelOrdinals[de.sysalio.odm.techonlysdk.CommunicationChannel.BLE.ordinal()] = 2;
    }

    /**
     * Same shape as communicationChannelOrdinals but keyed by the bluetooth library's
     * VehicleAccessChannel. The two tables are separate arrays, each sized by its own enum.
     */
    public static final int vehicleAccessChannelOrdinals[] = new int[com.garvevik.bluetoothsdk.model.VehicleAccessChannel.values().length];

    static {
        // HTTP and BLE receive the same numbers 1 and 2 as in communicationChannelOrdinals, so a
        // given case number names the same channel in both tables.
        EnumSwitchMaps.vehicleAccessChannelOrdinals[com.garvevik.bluetoothsdk.model.VehicleAccessChannel.HTTP.ordinal()] = 1;
        EnumSwitchMaps.vehicleAccessChannelOrdinals[com.garvevik.bluetoothsdk.model.VehicleAccessChannel.BLE.ordinal()] = 2;
    }

    /**
     * Keyed by the bluetooth library's reset hardware type. resetHardwareActionTypeOrdinals below
     * gives the SDK's own ResetHardwareAction.Type the same numbering: SOFT 1, HARD 2, FACTORY 3.
     */
    public static final int techOnlyResetHardwareTypeOrdinals[] = new int[com.garvevik.bluetoothsdk.model.techonly.TechOnlyResetHardwareType.values().length];

    static {
        EnumSwitchMaps.techOnlyResetHardwareTypeOrdinals[com.garvevik.bluetoothsdk.model.techonly.TechOnlyResetHardwareType.SOFT.ordinal()] = 1;
        EnumSwitchMaps.techOnlyResetHardwareTypeOrdinals[com.garvevik.bluetoothsdk.model.techonly.TechOnlyResetHardwareType.HARD.ordinal()] = 2;
        EnumSwitchMaps.techOnlyResetHardwareTypeOrdinals[com.garvevik.bluetoothsdk.model.techonly.TechOnlyResetHardwareType.FACTORY.ordinal()] = 3;
    }

    /**
     * Built in the same way as techOnlyResetHardwareTypeOrdinals. Each array depends only on its
     * own enum, so a change to one reset enum leaves the other table's numbers untouched.
     */
    public static final int resetHardwareActionTypeOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction.Type.values().length];

    static {
        EnumSwitchMaps.resetHardwareActionTypeOrdinals[de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction.Type.SOFT.ordinal()] = 1;
        EnumSwitchMaps.resetHardwareActionTypeOrdinals[de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction.Type.HARD.ordinal()] = 2;
        EnumSwitchMaps.resetHardwareActionTypeOrdinals[de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction.Type.FACTORY.ordinal()] = 3;
    }

    /**
     * The largest table, with twenty numbered entries. Its size follows
     * Event.Type.values().length, so any constant beyond these twenty reads 0.
     */
    public static final int eventTypeOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.values().length];

    static {
        // Numbers follow the listing order here only. CENTRAL_LOCKING gets 1 even if it is not the
        // first constant declared in Event.Type.
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.CENTRAL_LOCKING.ordinal()] = 1;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.IGNITION.ordinal()] = 2;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.DOOR.ordinal()] = 3;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.ENGINE.ordinal()] = 4;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.SOFTWARE_UPDATE.ordinal()] = 5;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.CRASH.ordinal()] = 6;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.CHECK_CONTROL.ordinal()] = 7;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.CAR_ALARM.ordinal()] = 8;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.CHARGING_PLUG.ordinal()] = 9;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.SEAT_BELT_BUCKLE.ordinal()] = 10;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.SHUTDOWN.ordinal()] = 11;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.NFC_READER.ordinal()] = 12;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.PROVISIONING.ordinal()] = 13;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.FULL_VEHICLE_STATE.ordinal()] = 14;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.ORDER_COMPLETED.ordinal()] = 15;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.PHYSICAL_KEYS_DETECTED.ordinal()] = 16;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.PHYSICAL_KEY.ordinal()] = 17;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.HIGH_VOLTAGE_BATTERY.ordinal()] = 18;
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.WINDOW.ordinal()] = 19;
        // UNKNOWN receives an ordinary case number, 20, so a switch can give it its own branch,
        // apart from the 0 of unlisted constants.
        EnumSwitchMaps.eventTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.event.Event.Type.UNKNOWN.ordinal()] = 20;
    }

    /**
     * Holds only DENIED and GRANTED. Any further Ignition.State constant would read 0 and reach a
     * switch's default branch.
     */
    public static final int ignitionStateOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition.State.values().length];

    static {
        EnumSwitchMaps.ignitionStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition.State.DENIED.ordinal()] = 1;
        EnumSwitchMaps.ignitionStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition.State.GRANTED.ordinal()] = 2;
    }

    /**
     * Eight door positions numbered 1 to 8 in listing order. Door.Type and Door.State are keyed
     * separately, so the same number in the two tables means unrelated constants.
     */
    public static final int doorTypeOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.values().length];

    static {
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.DRIVER.ordinal()] = 1;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.PASSENGER.ordinal()] = 2;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.DRIVER_REAR.ordinal()] = 3;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.PASSENGER_REAR.ordinal()] = 4;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.TRUNK.ordinal()] = 5;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.BONNET.ordinal()] = 6;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.CONVERTIBLE_TOP.ordinal()] = 7;
        EnumSwitchMaps.doorTypeOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.Type.FOLDABLE_TOP.ordinal()] = 8;
    }

    public static final int doorStateOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.values().length];

    static {
        // Worked example: if Door.State declared CLOSED before OPEN, CLOSED.ordinal() would be 0
        // and doorStateOrdinals[0] would be set to 2. A switch on
        // doorStateOrdinals[state.ordinal()] would still send CLOSED to case 2.
        EnumSwitchMaps.doorStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.OPEN.ordinal()] = 1;
        EnumSwitchMaps.doorStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.CLOSED.ordinal()] = 2;
        EnumSwitchMaps.doorStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.IMPLAUSIBLE.ordinal()] = 3;
        EnumSwitchMaps.doorStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.INVALID.ordinal()] = 4;
        EnumSwitchMaps.doorStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.Door.State.INTERMEDIATE.ordinal()] = 5;
    }

    /**
     * NONE is a real CentralLockingState constant and maps to 1. That is distinct from the 0 left
     * in unassigned slots, so a switch can tell the two apart.
     */
    public static final int centralLockingStateOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.values().length];

    static {
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.NONE.ordinal()] = 1;
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.UNLOCKED_ALL.ordinal()] = 2;
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.LOCKED_ALL.ordinal()] = 3;
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.LOCKED_PARTIALLY.ordinal()] = 4;
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.SECURED.ordinal()] = 5;
        EnumSwitchMaps.centralLockingStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState.INVALID.ordinal()] = 6;
    }

    /**
     * Two entries, ON 1 and OFF 2. Like every table here, it is filled before any code outside the
     * class can read it.
     */
    public static final int engineStateOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState.values().length];

    static {
        EnumSwitchMaps.engineStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState.ON.ordinal()] = 1;
        EnumSwitchMaps.engineStateOrdinals[de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState.OFF.ordinal()] = 2;
    }

    /**
     * Seven lifecycle states numbered in listing order, ending with ERROR at 7.
     */
    public static final int lifecycleStateTypeOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.values().length];

    static {
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.CONNECTING.ordinal()] = 1;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.SEARCHING.ordinal()] = 2;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.CONNECTED.ordinal()] = 3;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.DISCONNECTING.ordinal()] = 4;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.DISCONNECTED.ordinal()] = 5;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.WAITING_FOR_PERMISSION.ordinal()] = 6;
        EnumSwitchMaps.lifecycleStateTypeOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.ERROR.ordinal()] = 7;
    }

    /**
     * The error reasons are numbered in listing order, not by meaning. PERMISSION_INVALID is
     * listed after UNKNOWN and so gets 6, while UNKNOWN gets 5.
     */
    public static final int lifecycleErrorReasonOrdinals[] = new int[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.values().length];

    static {
        // Reordering these lines would renumber the reasons. Any switch written against the
        // current numbers would then route them to the wrong cases.
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.BLUETOOTH_NOT_ENABLED.ordinal()] = 1;
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.LOCATION_UNAUTHORIZED.ordinal()] = 2;
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.LOCATION_NOT_ENABLED.ordinal()] = 3;
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.UNRECOVERABLE.ordinal()] = 4;
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.UNKNOWN.ordinal()] = 5;
        EnumSwitchMaps.lifecycleErrorReasonOrdinals[de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason.PERMISSION_INVALID.ordinal()] = 6;
    }
}
