/*
 * Converts values between the bluetoothsdk model types and the techonlysdk types, in both
 * directions. Permission metadata, lifecycle states, vehicle events and vehicle states go from
 * techonlysdk into the model. Composite mappers such as toTechOnlyEvent, toTechOnlyVehicleState
 * and toTechOnlyConnectionState pass each field to a smaller enum mapper and assemble the result.
 * In the other direction, toTechOnlySdk turns a model action into a techonlysdk VehicleAction,
 * using toTechOnlyResetHardwareType for its reset variant. Every method is static and the class
 * holds no fields, so calls share no state and need no order.
 */
package sysalio.techonly.sdk.convert;

import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.permission.VehiclePermission;

import com.garvevik.bluetoothsdk.model.VehicleAccessChannel;
import com.garvevik.bluetoothsdk.model.VehiclePermissionState;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyEventType;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyResetHardwareType;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleAction;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleComponent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleConnectionState;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleEvent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleState;

import de.sysalio.odm.techonlysdk.CommunicationChannel;
import de.sysalio.odm.techonlysdk.components.actions.ActivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeactivatePhysicalKeyAction;
import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction;
import de.sysalio.odm.techonlysdk.components.actions.DetectKeysAction;
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction;
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidityTimeFrame;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleState;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;

import java.util.Date;

/**
 * Holder for static conversion functions; it is never instantiated, and each method's result
 * depends only on its argument.
 */
public final class TechOnlyMapperKt {
    /**
     * Builds a VehiclePermission from the metadata's validity and its optional time frame; the
     * argument itself is dereferenced without a null check.
     */
    public static final VehiclePermission toVehiclePermission(PermissionMetadata permissionMetadata) {
        // The validity enum goes through toPermissionState, so an unmatched validity constant
        // throws before any Date is read.
        VehiclePermissionState vehiclePermissionState = toPermissionState(permissionMetadata.getValidity());
        PermissionValidityTimeFrame validityTimeFrame = permissionMetadata.getValidityTimeFrame();
        // A missing time frame is not an error: both bounds become null, so a permission with a
        // state but no window is valid output.
        Date notBefore = validityTimeFrame != null ? validityTimeFrame.getNotBefore() : null;
        // The time frame is read a second time rather than reused from above, so the two bounds
        // come from the same getter called twice.
        PermissionValidityTimeFrame validityTimeFrame2 = permissionMetadata.getValidityTimeFrame();
        // Argument order is state, notBefore, notAfter; swapping the last two would silently
        // invert the validity window.
        return new VehiclePermission(vehiclePermissionState, notBefore, validityTimeFrame2 != null ? validityTimeFrame2.getNotAfter() : null);
    }

    /**
     * One-to-one enum mapping from permission validity to permission state; each of the six listed
     * constants maps to the same-named constant.
     */
    public static final VehiclePermissionState toPermissionState(PermissionValidity permissionValidity) {
        Intrinsics.e(permissionValidity, "$this$toPermissionState");
        // Java's enum switch dispatches on the constant's ordinal, so adding a constant to
        // PermissionValidity without a case here sends it to the default branch.
        switch (permissionValidity) {
            case VALID:
                return VehiclePermissionState.VALID;
            case INVALID:
                return VehiclePermissionState.INVALID;
            case NOT_YET_VALID:
                return VehiclePermissionState.NOT_YET_VALID;
            case NOT_VALID_FOR_CURRENT_CONFIGURATION:
                return VehiclePermissionState.NOT_VALID_FOR_CURRENT_CONFIGURATION;
            case NOT_VALID_FOR_CURRENT_VIN:
                return VehiclePermissionState.NOT_VALID_FOR_CURRENT_VIN;
            case CORRUPTED:
                return VehiclePermissionState.CORRUPTED;
            // Reached only by a constant not listed above; throwing instead of returning a
            // fallback makes an unhandled validity visible rather than misreported.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the model reset type to the techonlysdk reset type used by toTechOnlySdk when building
     * a ResetHardwareAction.
     */
    public static final ResetHardwareAction.Type toTechOnlyResetHardwareType(TechOnlyResetHardwareType techOnlyResetHardwareType) {
        Intrinsics.e(techOnlyResetHardwareType, "$this$toTechOnly");
        switch (techOnlyResetHardwareType) {
            case SOFT:
                return ResetHardwareAction.Type.SOFT;
            case HARD:
                return ResetHardwareAction.Type.HARD;
            case FACTORY:
                return ResetHardwareAction.Type.FACTORY;
            // An unlisted reset type throws, which makes toTechOnlySdk fail for that ResetHardware
            // action instead of sending a wrong reset level.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the model access channel onto the techonlysdk CommunicationChannel; only HTTP and BLE
     * are handled.
     */
    public static final CommunicationChannel toTechOnlyChannel(VehicleAccessChannel vehicleAccessChannel) {
        Intrinsics.e(vehicleAccessChannel, "$this$toTechOnlyChannel");
        switch (vehicleAccessChannel) {
            case HTTP:
                return CommunicationChannel.HTTP;
            case BLE:
                return CommunicationChannel.BLE;
            // Any channel other than HTTP or BLE throws rather than falling back to one of them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps a lifecycle error reason to the connection-state error reason; called only from
     * toTechOnlyConnectionState, and only when a reason is present.
     */
    public static final TechOnlyVehicleConnectionState.ErrorReason toTechOnlyConnectionErrorReason(LifecycleErrorReason lifecycleErrorReason) {
        Intrinsics.e(lifecycleErrorReason, "$this$toTechOnlyConnectionErrorReason");
        switch (lifecycleErrorReason) {
            case BLUETOOTH_NOT_ENABLED:
                return TechOnlyVehicleConnectionState.ErrorReason.BLUETOOTH_NOT_ENABLED;
            case LOCATION_UNAUTHORIZED:
                return TechOnlyVehicleConnectionState.ErrorReason.LOCATION_UNAUTHORIZED;
            case LOCATION_NOT_ENABLED:
                return TechOnlyVehicleConnectionState.ErrorReason.LOCATION_NOT_ENABLED;
            case UNRECOVERABLE:
                return TechOnlyVehicleConnectionState.ErrorReason.UNRECOVERABLE;
            case UNKNOWN:
                return TechOnlyVehicleConnectionState.ErrorReason.UNKNOWN;
            case PERMISSION_INVALID:
                return TechOnlyVehicleConnectionState.ErrorReason.PERMISSION_INVALID;
            // An unlisted reason throws, so toTechOnlyConnectionState also throws for it even
            // though its state type would still map.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Combines the mapped state type with the optional error reason into one connection state.
     */
    public static final TechOnlyVehicleConnectionState toTechOnlyConnectionState(LifecycleState lifecycleState) {
        Intrinsics.e(lifecycleState, "$this$toTechOnlyConnectionState");
        // The type mapper never throws, so this step always yields a state; a null or unknown type
        // becomes ERROR.
        TechOnlyVehicleConnectionState.ConnectionState techOnlyConnectionStateType = toTechOnlyConnectionStateType(lifecycleState.getType());
        LifecycleErrorReason errorReason = lifecycleState.getErrorReason();
        // A null error reason stays null, so a connection state such as CONNECTED carries no
        // reason, while a reason, when present, is mapped independently of the state type.
        return new TechOnlyVehicleConnectionState(techOnlyConnectionStateType, errorReason != null ? toTechOnlyConnectionErrorReason(errorReason) : null);
    }

    /**
     * Unlike the other enum mappers, this one never throws: it accepts null and maps anything it
     * does not recognise to ERROR.
     */
    public static final TechOnlyVehicleConnectionState.ConnectionState toTechOnlyConnectionStateType(LifecycleStateType lifecycleStateType) {
        // The null check is needed because switching on a null enum in Java throws a
        // NullPointerException.
        if (lifecycleStateType != null) {
            switch (lifecycleStateType) {
                case CONNECTING:
                    return TechOnlyVehicleConnectionState.ConnectionState.CONNECTING;
                case SEARCHING:
                    return TechOnlyVehicleConnectionState.ConnectionState.SEARCHING;
                case CONNECTED:
                    return TechOnlyVehicleConnectionState.ConnectionState.CONNECTED;
                case DISCONNECTING:
                    return TechOnlyVehicleConnectionState.ConnectionState.DISCONNECTING;
                case DISCONNECTED:
                    return TechOnlyVehicleConnectionState.ConnectionState.DISCONNECTED;
                case WAITING_FOR_PERMISSION:
                    return TechOnlyVehicleConnectionState.ConnectionState.WAITING_FOR_PERMISSION;
                case ERROR:
                    return TechOnlyVehicleConnectionState.ConnectionState.ERROR;
                // Unmatched constants fall out of the switch to the shared ERROR return below
                // rather than throwing.
                default:
                    break;
            }
        }
        // Both a null type and an unlisted constant end here, so ERROR alone does not tell them
        // apart from a real ERROR state.
        return TechOnlyVehicleConnectionState.ConnectionState.ERROR;
    }

    /**
     * Returns the model event type for an SDK event, or UNKNOWN when the event, its type or the
     * constant is missing from the mapping; it never throws.
     */
    public static final <T> TechOnlyEventType toTechOnlyEventType(Event<T> event) {
        // A null event is allowed and treated like a null type, which toTechOnlyEvent relies on
        // because it passes getEvent() straight through.
        Event.Type type = event != null ? event.getType() : null;
        // Guard needed because switching on a null enum would throw; a null type skips to the
        // UNKNOWN return at the end.
        if (type != null) {
            switch (type) {
                case CENTRAL_LOCKING:
                    return TechOnlyEventType.CENTRAL_LOCKING;
                case IGNITION:
                    return TechOnlyEventType.IGNITION;
                case DOOR:
                    return TechOnlyEventType.DOOR;
                case ENGINE:
                    return TechOnlyEventType.ENGINE;
                case SOFTWARE_UPDATE:
                    return TechOnlyEventType.SOFTWARE_UPDATE;
                case CRASH:
                    return TechOnlyEventType.CRASH;
                case CHECK_CONTROL:
                    return TechOnlyEventType.CHECK_CONTROL;
                case CAR_ALARM:
                    return TechOnlyEventType.CAR_ALARM;
                case CHARGING_PLUG:
                    return TechOnlyEventType.CHARGING_PLUG;
                case SEAT_BELT_BUCKLE:
                    return TechOnlyEventType.SEAT_BELT_BUCKLE;
                case SHUTDOWN:
                    return TechOnlyEventType.SHUTDOWN;
                case NFC_READER:
                    return TechOnlyEventType.NFC_READER;
                case PROVISIONING:
                    return TechOnlyEventType.PROVISIONING;
                case FULL_VEHICLE_STATE:
                    return TechOnlyEventType.FULL_VEHICLE_STATE;
                case ORDER_COMPLETED:
                    return TechOnlyEventType.ORDER_COMPLETED;
                case PHYSICAL_KEYS_DETECTED:
                    return TechOnlyEventType.PHYSICAL_KEYS_DETECTED;
                case PHYSICAL_KEY:
                    return TechOnlyEventType.PHYSICAL_KEY;
                case HIGH_VOLTAGE_BATTERY:
                    return TechOnlyEventType.HIGH_VOLTAGE_BATTERY;
                case WINDOW:
                    return TechOnlyEventType.WINDOW;
                // UNKNOWN shares its branch with default, so a constant added to Event.Type later
                // is reported as UNKNOWN instead of failing.
                case UNKNOWN:
                default:
                    return TechOnlyEventType.UNKNOWN;
            }
        }
        // Reached only when the event or its type is null.
        return TechOnlyEventType.UNKNOWN;
    }

    /**
     * Maps the ignition grant state; only DENIED and GRANTED exist here, and any other constant
     * throws.
     */
    public static final TechOnlyVehicleComponent.Ignition.State toTechOnlyIgnitionState(Ignition.State state) {
        Intrinsics.e(state, "$this$toTechOnlyState");
        switch (state) {
            case DENIED:
                return TechOnlyVehicleComponent.Ignition.State.DENIED;
            case GRANTED:
                return TechOnlyVehicleComponent.Ignition.State.GRANTED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps the engine state ON or OFF; toTechOnlyVehicleState calls it only when the state is
     * non-null.
     */
    public static final TechOnlyVehicleComponent.Engine.State toTechOnlyEngineState(EngineState engineState) {
        Intrinsics.e(engineState, "$this$toAppTechOnlyEngineState");
        switch (engineState) {
            case ON:
                return TechOnlyVehicleComponent.Engine.State.ON;
            case OFF:
                return TechOnlyVehicleComponent.Engine.State.OFF;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps all six central-locking states one to one; an unlisted constant throws.
     */
    public static final TechOnlyVehicleComponent.CentralLocking.State toTechOnlyLockingState(CentralLockingState centralLockingState) {
        Intrinsics.e(centralLockingState, "$this$toAppTechOnlyLockingState");
        switch (centralLockingState) {
            case NONE:
                return TechOnlyVehicleComponent.CentralLocking.State.NONE;
            case UNLOCKED_ALL:
                return TechOnlyVehicleComponent.CentralLocking.State.UNLOCKED_ALL;
            case LOCKED_ALL:
                return TechOnlyVehicleComponent.CentralLocking.State.LOCKED_ALL;
            case LOCKED_PARTIALLY:
                return TechOnlyVehicleComponent.CentralLocking.State.LOCKED_PARTIALLY;
            case SECURED:
                return TechOnlyVehicleComponent.CentralLocking.State.SECURED;
            case INVALID:
                return TechOnlyVehicleComponent.CentralLocking.State.INVALID;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds a model event from an SDK event by mapping its type and its attached vehicle state.
     */
    public static final TechOnlyVehicleEvent toTechOnlyEvent(VehicleEvent vehicleEvent) {
        Intrinsics.e(vehicleEvent, "$this$toAppTechOnly");
        // The event type mapping tolerates a null event and yields UNKNOWN, so an event without a
        // type still produces a TechOnlyVehicleEvent.
        TechOnlyEventType techOnlyEventType = toTechOnlyEventType(vehicleEvent.getEvent());
        VehicleState vehicleState = vehicleEvent.getState();
        Intrinsics.d(vehicleState, "state");
        // The state, in contrast to the event type, has no fallback and goes through the full
        // vehicle-state mapping.
        return new TechOnlyVehicleEvent(techOnlyEventType, toTechOnlyVehicleState(vehicleState));
    }

    /**
     * Builds a model vehicle state that carries only ignition, engine and central locking; every
     * other slot is passed as null.
     */
    public static final TechOnlyVehicleState toTechOnlyVehicleState(VehicleState vehicleState) {
        Intrinsics.e(vehicleState, "$this$toAppTechOnlyVehicleState");
        // Each of the three components is optional: a null SDK value yields a null component, not
        // a default.
        Ignition ignition = vehicleState.getIgnition();
        // Ignition needs its own mapper because it combines a state with a remaining-time value.
        TechOnlyVehicleComponent.Ignition techOnlyIgnition = ignition != null ? toTechOnlyIgnition(ignition) : null;
        EngineState engineState = vehicleState.getEngineState();
        // Engine and central locking wrap a single mapped enum, so they are built inline here.
        TechOnlyVehicleComponent.Engine engine = engineState != null ? new TechOnlyVehicleComponent.Engine(toTechOnlyEngineState(engineState)) : null;
        CentralLockingState centralLockingState = vehicleState.getCentralLockingState();
        // With a state of LOCKED_ALL, for example, the result is a CentralLocking holding the
        // model LOCKED_ALL, while an absent locking state leaves this component null.
        TechOnlyVehicleComponent.CentralLocking centralLocking = centralLockingState != null ? new TechOnlyVehicleComponent.CentralLocking(toTechOnlyLockingState(centralLockingState)) : null;
        // 65468 marks every parameter except ignition, engine and central locking as defaulted
        return new TechOnlyVehicleState(techOnlyIgnition, engine, null, null, null, null, centralLocking, null, null, null, null, null, null, null, null, null, 65468, null);
    }

    /**
     * Builds the model ignition component from the remaining ignition time and the grant state.
     */
    public static final TechOnlyVehicleComponent.Ignition toTechOnlyIgnition(Ignition ignition) {
        Intrinsics.e(ignition, "$this$toAppTechOnlyIgnition");
        // The remaining time is narrowed to a primitive int, so the model ignition always holds a
        // number rather than an optional value.
        int intValue = ignition.getRemainingIgnitionTime().intValue();
        Ignition.State state = ignition.getState();
        Intrinsics.d(state, "state");
        // Argument order is remaining time, then mapped state.
        return new TechOnlyVehicleComponent.Ignition(intValue, toTechOnlyIgnitionState(state));
    }

    /**
     * Converts a model action into the techonlysdk action. Variants that carry data, such as a key
     * index or reset type, are detected by type; data-free variants are compared to their
     * singleton INSTANCE.
     */
    public static final VehicleAction toTechOnlySdk(TechOnlyVehicleAction techOnlyVehicleAction) {
        Intrinsics.e(techOnlyVehicleAction, "$this$toTechOnlySdk");
        // The physical-key variants pass their index through unchanged to the SDK factory.
        if (techOnlyVehicleAction instanceof TechOnlyVehicleAction.ActivatePhysicalKey) {
            VehicleAction vehicleAction = ActivatePhysicalKeyAction.get(((TechOnlyVehicleAction.ActivatePhysicalKey) techOnlyVehicleAction).getIndex());
            Intrinsics.d(vehicleAction, "ActivatePhysicalKeyAction.get(index)");
            return vehicleAction;
        } else if (techOnlyVehicleAction instanceof TechOnlyVehicleAction.DeactivatePhysicalKey) {
            VehicleAction vehicleAction2 = DeactivatePhysicalKeyAction.get(((TechOnlyVehicleAction.DeactivatePhysicalKey) techOnlyVehicleAction).getIndex());
            Intrinsics.d(vehicleAction2, "DeactivatePhysicalKeyAction.get(index)");
            return vehicleAction2;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.DeleteCustomerData.INSTANCE)) {
            VehicleAction vehicleAction3 = DeleteCustomerDataAction.get();
            Intrinsics.d(vehicleAction3, "DeleteCustomerDataAction.get()");
            return vehicleAction3;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.DetectKeys.INSTANCE)) {
            VehicleAction vehicleAction4 = DetectKeysAction.get();
            Intrinsics.d(vehicleAction4, "DetectKeysAction.get()");
            return vehicleAction4;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.DisableIgnition.INSTANCE)) {
            VehicleAction vehicleAction5 = DisableIgnitionAction.get();
            Intrinsics.d(vehicleAction5, "DisableIgnitionAction.get()");
            return vehicleAction5;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.EnableIgnition.INSTANCE)) {
            VehicleAction vehicleAction6 = EnableIgnitionAction.get();
            Intrinsics.d(vehicleAction6, "EnableIgnitionAction.get()");
            return vehicleAction6;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.FlashLights.INSTANCE)) {
            VehicleAction vehicleAction7 = FlashLightsAction.get();
            Intrinsics.d(vehicleAction7, "FlashLightsAction.get()");
            return vehicleAction7;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.GetFullVehicleState.INSTANCE)) {
            VehicleAction vehicleAction8 = GetFullVehicleStateAction.get();
            Intrinsics.d(vehicleAction8, "GetFullVehicleStateAction.get()");
            return vehicleAction8;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.LockDoors.INSTANCE)) {
            VehicleAction vehicleAction9 = LockDoorsAction.get();
            Intrinsics.d(vehicleAction9, "LockDoorsAction.get()");
            return vehicleAction9;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.UnlockDoors.INSTANCE)) {
            VehicleAction vehicleAction10 = UnlockDoorsAction.get();
            Intrinsics.d(vehicleAction10, "UnlockDoorsAction.get()");
            return vehicleAction10;
        } else if (Intrinsics.a(techOnlyVehicleAction, TechOnlyVehicleAction.SecureDoors.INSTANCE)) {
            VehicleAction vehicleAction11 = SecureDoorsAction.get();
            Intrinsics.d(vehicleAction11, "SecureDoorsAction.get()");
            return vehicleAction11;
        } else if (techOnlyVehicleAction instanceof TechOnlyVehicleAction.ResetHardware) {
            // A reset type that toTechOnlyResetHardwareType cannot map throws there, before any
            // action is created.
            VehicleAction vehicleAction12 = ResetHardwareAction.get(toTechOnlyResetHardwareType(((TechOnlyVehicleAction.ResetHardware) techOnlyVehicleAction).getType()));
            Intrinsics.d(vehicleAction12, "ResetHardwareAction.get(type.toTechOnly())");
            return vehicleAction12;
        } else {
            // Any action not matched above throws, so a new TechOnlyVehicleAction variant needs
            // its own branch here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
