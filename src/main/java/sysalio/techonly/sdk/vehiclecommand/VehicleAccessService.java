/*
 * Wraps one vehicle Bluetooth connection behind Rx Completables and Observables for pairing,
 * permission checks, connecting, door and ignition actions, and state and event streams.
 * initialize(vin) must run first: it builds the VehicleConnection, and the Completable it returns
 * must complete its pairing before isInitialized() becomes true. The other public methods check
 * that flag at the moment they are called, not on subscribe. If it is false they return an error
 * Completable or Observable carrying IllegalAccessException. Every SDK call is subscribed on the
 * injected ioThread scheduler, and incoming SDK states and events are translated into the
 * business-layer ConnectionState and VehicleEvent types.
 */
package sysalio.techonly.sdk.vehiclecommand;

import android.content.Context;

import sysalio.techonly.sdk.collections.CollectionsKt;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.init.TechOnlyInitConfig;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.minisharing.DateTimeExtensions;
import sysalio.techonly.sdk.minisharing2.SdkUrlProvider;
import sysalio.techonly.sdk.permission.PermissionChecker;
import sysalio.techonly.sdk.permission.PermissionState;
import sysalio.techonly.sdk.reactive.Completable;
import io.reactivex.CompletableSource;
import sysalio.techonly.sdk.reactive.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import sysalio.techonly.sdk.text.StringsKt;
import timber.log.Timber;
import sysalio.techonly.sdk.vehicleaccess.VehicleConnectionImpl;
import sysalio.techonly.sdk.vehicleactions.VehicleActionService;
import sysalio.techonly.sdk.vehicleconnection.VehicleConnection;
import sysalio.techonly.sdk.permission.VehiclePermission;

import com.garvevik.bluetoothsdk.model.GenericVehicleEvent;
import com.garvevik.bluetoothsdk.model.VehiclePermissionState;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyEventType;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleAction;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleComponent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleEvent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleState;
import com.garvevik.minisharing.businesslayer.model.EventType;
import com.garvevik.minisharing.businesslayer.model.IgnoredEvent;
import com.garvevik.minisharing.businesslayer.model.VehicleAccessInfoPayload;
import com.garvevik.minisharing.businesslayer.model.VehicleEvent;
import com.garvevik.minisharing.businesslayer.model.VehicleFullState;
import com.garvevik.minisharing.businesslayer.model.VehiclePartEvent;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VehicleAccessService {
    /**
     * Used to read the SDK URL and to build each new VehicleConnection in initialize().
     */
    private final Context context;
    /**
     * Every Completable and Observable this class builds from the SDK is subscribed on this
     * scheduler.
     */
    private final Scheduler ioThread;
    /**
     * Stays null until initialize() first runs, and each later initialize() replaces it.
     */
    private VehicleConnection vehicleAccess;
    /**
     * Becomes true only when pair() completes and is reset by every initialize() call.
     */
    private boolean sdkInitialized;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Reports the API URL of VehicleConnectionImpl.DEFAULT_CONFIG; initialize() does not use
         * it and takes its URL from SdkUrlProvider instead.
         */
        public final String getDefaultUrl() {
            return VehicleConnectionImpl.DEFAULT_CONFIG.getApiUrl();
        }
    }


    /**
     * observeConnectionState emits only CONNECTED and DISCONNECTED, because ConnectionStateMapper
     * maps to nothing else.
     */
    public enum ConnectionState {
        CONNECTING,
        SEARCHING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
        WAITING_FOR_PERMISSION,
        ERROR
    }

    /**
     * Constant order matters: toTechOnlyAction switches on ordinal(), so reordering or inserting
     * constants changes which SDK action is sent.
     */
    public enum VehicleAction2 {
        LOCK,
        SECURE_LOCK,
        UNLOCK,
        IGNITION_ON,
        IGNITION_OFF
    }

    public VehicleAccessService(Context context, Scheduler ioThread) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ioThread, "ioThread");
        this.context = context;
        this.ioThread = ioThread;
    }

    /**
     * Serves the deferred action suppliers, which run only after isInitialized() has confirmed
     * that vehicleAccess is set.
     */
    private VehicleConnection getVehicleAccess() {
        VehicleConnection vehicleConnection = this.vehicleAccess;
        if (vehicleConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleAccess");
        }
        return vehicleConnection;
    }

    private Scheduler getIoThread() {
        return this.ioThread;
    }

    // Compares the validity bounds of the payload and the permission, ignoring nanoseconds.
    private final boolean hasSameValidity(VehiclePermission vehiclePermission, VehicleAccessInfoPayload vehicleAccessInfoPayload) {
        Date validFrom;
        LocalDateTime dateTime;
        Date validUntil;
        LocalDateTime dateTime2;
        Date validFrom2;
        LocalDateTime dateTime3;
        Date validUntil2;
        LocalDateTime dateTime4;
        LocalDateTime localDateTime = null;
        boolean z2 = false;
        // A null payload, a null date or a null conversion each give null here; nanoseconds are
        // cut, so 10:00:00.400 and 10:00:00.900 compare equal.
        LocalDateTime withNano = (vehicleAccessInfoPayload == null || (validFrom2 = vehicleAccessInfoPayload.getValidFrom()) == null || (dateTime3 = DateTimeExtensions.toLocalDateTime(validFrom2)) == null) ? null : dateTime3.withNano(0);
        LocalDateTime withNano2 = (vehicleAccessInfoPayload == null || (validUntil2 = vehicleAccessInfoPayload.getValidUntil()) == null || (dateTime4 = DateTimeExtensions.toLocalDateTime(validUntil2)) == null) ? null : dateTime4.withNano(0);
        Date validFrom3 = vehiclePermission.getValidFrom();
        LocalDateTime withNano3 = (validFrom3 == null || (dateTime2 = DateTimeExtensions.toLocalDateTime(validFrom3)) == null) ? null : dateTime2.withNano(0);
        Date validUntil3 = vehiclePermission.getValidUntil();
        if (validUntil3 != null && (dateTime = DateTimeExtensions.toLocalDateTime(validUntil3)) != null) {
            localDateTime = dateTime.withNano(0);
        }
        // A null on either side makes the bound count as different, so two missing validFrom
        // values still make the method return false.
        boolean z3 = withNano != null && withNano3 != null && withNano3.isEqual(withNano);
        boolean z4 = withNano2 != null && localDateTime != null && localDateTime.isEqual(withNano2);
        Timber.d("payloadValidFrom:     " + withNano);
        Timber.d("permissionValidFrom:  " + withNano3);
        Timber.d("payloadValidUntil:    " + withNano2);
        Timber.d("permissionValidUntil: " + localDateTime);
        Timber.d("isValidFromTheSame:   " + z3);
        Timber.d("isValidUntilTheSame:  " + z4);
        Timber.i("hasSameValidity:      " + (z3 && z4));
        if (z3 && z4) {
            z2 = true;
        }
        return z2;
    }

    private final boolean isPermissionValid(VehiclePermission vehiclePermission) {
        Timber.i("currentPermission.state: " + vehiclePermission.getState());
        // NOT_YET_VALID counts as valid, so a permission whose window starts later is kept; every
        // other state, including null, returns false.
        return vehiclePermission.getState() == VehiclePermissionState.VALID || vehiclePermission.getState() == VehiclePermissionState.NOT_YET_VALID;
    }


    /**
     * isInitialized() is checked and the supplier is invoked at call time, so a Completable
     * obtained before pairing has completed stays an error even after pairing finishes.
     */
    private final Completable executeIfInitialized(Function0<? extends Completable> function0) {
        if (isInitialized()) {
            return function0.invoke();
        }
        Completable error = Completable.error(new IllegalAccessException("Vehicle access not initialized"));
        Intrinsics.checkNotNullExpressionValue(error, "Completable.error(Illega\u2026access not initialized\"))");
        return error;
    }

    private final VehiclePartEvent buildCentralLockingEvent(TechOnlyVehicleComponent.CentralLocking centralLocking) {
        TechOnlyVehicleComponent.CentralLocking.State state = centralLocking == null ? null : centralLocking.getState();
        // The flag defaults to active (locked), and only UNLOCKED_ALL clears it; a null component,
        // a null state or any other state reports locked.
        boolean z2 = true;
        if (state != null) {
            switch (state) {
                case UNLOCKED_ALL:
                    z2 = false;
                    break;
            }
        }
        return new VehiclePartEvent(EventType.LOCK, z2);
    }

    private final VehiclePartEvent buildEngineEvent(TechOnlyVehicleComponent.Engine engine) {
        // True only for Engine.State.ON; a missing engine component or a null state reads as off.
        return new VehiclePartEvent(EventType.ENGINE, (engine != null ? engine.getState() : null) == TechOnlyVehicleComponent.Engine.State.ON);
    }

    private final VehiclePartEvent buildIgnitionEvent(TechOnlyVehicleComponent.Ignition ignition) {
        // True only for GRANTED; a missing ignition component or a null state reads as not
        // granted.
        return new VehiclePartEvent(EventType.IGNITION, (ignition != null ? ignition.getState() : null) == TechOnlyVehicleComponent.Ignition.State.GRANTED);
    }

    // Active only while every reported window is closed.
    private final VehiclePartEvent buildWindowsEvent(Map<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> map) {
        Set<Map.Entry<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window>> entrySet;
        // Starts true, so a null or empty window map reports every window closed.
        boolean z2 = true;
        if (map != null && (entrySet = map.entrySet()) != null) {
            for (Map.Entry<TechOnlyVehicleComponent.Window.Type, TechOnlyVehicleComponent.Window> next : entrySet) {
                // Once one window is not CLOSED, the && short-circuits and later entries are not
                // inspected.
                z2 = z2 && next.getValue().getState() == TechOnlyVehicleComponent.Window.State.CLOSED;
            }
        }
        return new VehiclePartEvent(EventType.WINDOWS, z2);
    }

    /**
     * Logs the lock, ignition and engine states for every event, then builds either one part event
     * or a full-state snapshot, depending on the event type; vehicleState is read without a null
     * check.
     */
    private final VehicleEvent toVehicleEvent(TechOnlyVehicleEvent techOnlyVehicleEvent) {
        TechOnlyVehicleState vehicleState = techOnlyVehicleEvent.getVehicleState();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("sdk lock state: ");
        TechOnlyVehicleComponent.CentralLocking centralLocking = vehicleState.getCentralLocking();
        sb2.append(centralLocking == null ? null : centralLocking.getState());
        Timber.i(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("sdk ignition state: ");
        TechOnlyVehicleComponent.Ignition ignition = vehicleState.getIgnition();
        sb3.append(ignition == null ? null : ignition.getState());
        Timber.i(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("sdk engine state: ");
        TechOnlyVehicleComponent.Engine engine = vehicleState.getEngine();
        sb4.append(engine == null ? null : engine.getState());
        Timber.i(sb4.toString());
        // A null type, or a type with no case below, falls through to IgnoredEvent, which carries
        // the type name or the text null.
        TechOnlyEventType type = techOnlyVehicleEvent.getType();
        if (type != null) {
            switch (type) {
                case ENGINE:
                    return buildEngineEvent(vehicleState.getEngine());
                case CENTRAL_LOCKING:
                    return buildCentralLockingEvent(vehicleState.getCentralLocking());
                case WINDOW:
                    return buildWindowsEvent(vehicleState.getWindows());
                case IGNITION:
                    return buildIgnitionEvent(vehicleState.getIgnition());
                case FULL_VEHICLE_STATE:
                    // The snapshot reuses the part builders and takes their active flags in the
                    // order lock, ignition, engine, windows, so the null defaults above apply here
                    // too; for example, a state with no components gives locked, ignition off,
                    // engine off and windows closed.
                    return new VehicleFullState(buildCentralLockingEvent(vehicleState.getCentralLocking()).isActive(), buildIgnitionEvent(vehicleState.getIgnition()).isActive(), buildEngineEvent(vehicleState.getEngine()).isActive(), buildWindowsEvent(vehicleState.getWindows()).isActive());
            }
        }
        return new IgnoredEvent(String.valueOf(type));
    }


    private final TechOnlyVehicleAction toTechOnlyAction(VehicleAction2 vehicleAction2) {
        // ordinal() values 0 to 4 follow the declaration order LOCK, SECURE_LOCK, UNLOCK,
        // IGNITION_ON, IGNITION_OFF; a null argument throws NullPointerException here.
        switch (vehicleAction2.ordinal()) {
            case 0:
                return TechOnlyVehicleAction.LockDoors.INSTANCE;
            case 1:
                return TechOnlyVehicleAction.SecureDoors.INSTANCE;
            case 2:
                return TechOnlyVehicleAction.UnlockDoors.INSTANCE;
            case 3:
                return TechOnlyVehicleAction.EnableIgnition.INSTANCE;
            case 4:
                return TechOnlyVehicleAction.DisableIgnition.INSTANCE;
            // Reached only if a constant is added to VehicleAction2 without a matching case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    private final String getSdkUrl() {
        // Read afresh on every initialize() call, so a URL change in SdkUrlProvider applies to the
        // next connection built.
        String url = SdkUrlProvider.getUrl(this.context);
        Timber.tag("VehicleAccessService").d("TechOnly SDK url is: " + url);
        return url;
    }

    public final Completable subscribePermission() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                // Runs the vehicle profile's getDefaultPermission() Completable on ioThread and
                // completes or fails along with it.
                Completable subscribeOn = new Completable(VehicleAccessService.this.getVehicleAccess().getVehicleProfile().getDefaultPermission().subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.permission\u2026n().subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable validatePayload(VehicleAccessInfoPayload vehicleAccessInfoPayload) {
        // The profile is read eagerly, outside executeIfInitialized, so initialize() must have run
        // at least once before this call; the steps after it still wait until pairing has
        // completed.
        VehicleConnection vehicleConnection = this.vehicleAccess;
        if (vehicleConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleAccess");
            vehicleConnection = null;
        }
        PermissionChecker vehicleProfile = vehicleConnection.getVehicleProfile();
        // Holds the service, the permission checker and the payload so that the Rx mapper can
        // reach them; invoke() starts from the checker's current permission and picks the
        // follow-up Completable.
        class PermissionValidationTask implements Function0<Completable> {
            private final PermissionChecker permissionChecker;
            private final VehicleAccessInfoPayload payload;
            private final VehicleAccessService service;

            PermissionValidationTask(VehicleAccessService vehicleAccessService, PermissionChecker permissionChecker, VehicleAccessInfoPayload vehicleAccessInfoPayload) {
                this.service = vehicleAccessService;
                this.permissionChecker = permissionChecker;
                this.payload = vehicleAccessInfoPayload;
            }

            final class PermissionValidationMapper implements Function<PermissionState, CompletableSource> {
                final PermissionValidationTask task;

                PermissionValidationMapper(PermissionValidationTask permissionValidationTask) {
                    this.task = permissionValidationTask;
                }

                @Override
                public CompletableSource apply(PermissionState permissionState) {
                    Intrinsics.checkNotNullParameter(permissionState, "currentPermission");
                    // checkPermission() must emit a VehiclePermission; any other PermissionState
                    // fails the chain with IllegalArgumentException.
                    if (!(permissionState instanceof VehiclePermission)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    VehicleAccessService vehicleAccessService = this.task.service;
                    VehiclePermission vehiclePermission = (VehiclePermission) permissionState;
                    boolean permissionValid = vehicleAccessService.isPermissionValid(vehiclePermission);
                    Timber.i("current permission is valid: " + permissionValid);
                    VehicleAccessInfoPayload vehicleAccessInfoPayload = this.task.payload;
                    String pok = vehicleAccessInfoPayload == null ? null : vehicleAccessInfoPayload.getPok();
                    // A null payload, a null pok or a pok made only of whitespace all count as no
                    // new token.
                    if (pok == null || StringsKt.isBlank(pok)) {
                        Timber.i("1 <> new token is null, checking if current permission is valid");
                        if (permissionValid) {
                            Timber.i("1.1 <> permission is valid, all good");
                            return Completable.complete();
                        }
                        Timber.i("1.1 <> Permission no longer valid, revoking and throwing an exception");
                        // getDefaultPermission() runs before the error, so its effects happen even
                        // though the returned chain still ends in an error.
                        return this.task.permissionChecker.getDefaultPermission().andThen(Completable.error(new IllegalArgumentException("Current permission is invalid & new payload is null? offline mode?")));
                    }
                    Timber.i("2 <> new access token is not null, validation with current permission");
                    PermissionValidationTask permissionValidationTask = this.task;
                    // Example: the payload and the permission are both valid from 08:00:00 to
                    // 18:00:00, with nanoseconds ignored, and the state is VALID, so the chain
                    // completes at once without calling findPermission. If either bound differs,
                    // or the state is neither VALID nor NOT_YET_VALID, the new token is processed
                    // instead.
                    if (permissionValidationTask.service.hasSameValidity(vehiclePermission, permissionValidationTask.payload)) {
                        Timber.i("2.1 <> new access token is the same as old one");
                        if (permissionValid) {
                            Timber.i("2.1.a <> current permission is valid, all good");
                            return Completable.complete();
                        }
                        Timber.i("2.1.b <> current permission is no longer valid, revoking & processing new token");
                        // This is the same chain as for a differing token: getDefaultPermission()
                        // runs first, then findPermission(pok) runs with the new token.
                        return this.task.permissionChecker.getDefaultPermission().andThen(this.task.permissionChecker.findPermission(pok));
                    }
                    Timber.i("2.1 <> new access token is different from old one, revoking & processing new token");
                    return this.task.permissionChecker.getDefaultPermission().andThen(this.task.permissionChecker.findPermission(pok));
                }
            }

            @Override
            public Completable invoke() {
                // The decision tree in PermissionValidationMapper is applied to the permission
                // state emitted by checkPermission().
                Completable flatMapCompletable = new Completable(this.permissionChecker.checkPermission().flatMapCompletable(new PermissionValidationMapper(this)));
                Intrinsics.checkNotNullExpressionValue(flatMapCompletable, "permissionManager.checkP\u2026          }\n            }");
                return flatMapCompletable;
            }
        }
        // The initialization check runs when validatePayload is called; only the resulting chain,
        // not the check itself, moves to ioThread.
        Completable subscribeOn = new Completable(executeIfInitialized(new PermissionValidationTask(this, vehicleProfile, vehicleAccessInfoPayload)).subscribeOn(this.ioThread));
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "isVehicleInitializedComp\u2026  }.subscribeOn(ioThread)");
        return subscribeOn;
    }

    /**
     * Builds a new connection each call and replaces any earlier one. sdkInitialized is reset, so
     * isInitialized() stays false until the new connection's pairing completes.
     */
    public final Completable initialize(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        // The connection takes its URL from getSdkUrl(), not from Companion.getDefaultUrl().
        VehicleConnection vehicleConnectionImpl = new VehicleConnectionImpl(this.context, vin, new TechOnlyInitConfig(getSdkUrl()));
        this.vehicleAccess = vehicleConnectionImpl;
        // Reset after the swap, so isInitialized() reports false for the new connection until its
        // own pairing completes.
        this.sdkInitialized = false;
        if (vehicleConnectionImpl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleAccess");
            vehicleConnectionImpl = null;
        }
        // The flag is set only when pair() completes successfully, and only if the caller
        // subscribes to the returned Completable; an error or a disposal leaves the service
        // uninitialized.
        Completable doOnComplete = new Completable(vehicleConnectionImpl.pair().subscribeOn(this.ioThread).doOnComplete(new Action() {
            @Override
            public final void run() {
                VehicleAccessService.this.sdkInitialized = true;
            }
        }));
        Intrinsics.checkNotNullExpressionValue(doOnComplete, "vehicleAccess.init().sub\u2026isSdkInitialized = true }");
        return doOnComplete;
    }

    public final boolean isInitialized() {
        // Both parts are needed, because vehicleAccess is set as soon as initialize() is called,
        // before pairing has finished.
        return this.vehicleAccess != null && this.sdkInitialized;
    }

    public final Completable connect2() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                // Connecting is available only after pairing, and the Completable completes or
                // fails along with the connection's connect().
                Completable subscribeOn = new Completable(VehicleAccessService.this.getVehicleAccess().connect().subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.connect().subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable disconnect2() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleAccessService.this.getVehicleAccess().disconnect().subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.disconnect().subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    /**
     * Every single-action method has the same shape: it is gated by executeIfInitialized at call
     * time, sent as one TechOnly action through the session's VehicleActionService, and subscribed
     * on ioThread.
     */
    public final Completable lockDoors() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.LockDoors.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    /**
     * Sends SecureDoors, the same action that VehicleAction2.SECURE_LOCK maps to in
     * executeActions.
     */
    public final Completable secureDoors() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.SecureDoors.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable unlockDoors() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.UnlockDoors.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable enableIgnition() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.EnableIgnition.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable disableIgnition() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.DisableIgnition.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Completable requestFullVehicleState() {
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                // The Completable only signals whether the request succeeded; the vehicle state
                // itself is not returned here.
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performAction$default(VehicleAccessService.this.getVehicleAccess().getSessionInfo(), TechOnlyVehicleAction.GetFullVehicleState.INSTANCE, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }

    public final Observable<ConnectionState> observeConnectionState() {
        // Checked at call time, so an Observable obtained before pairing has completed remains an
        // error stream.
        if (!isInitialized()) {
            Observable<ConnectionState> error = Observable.error(new IllegalAccessException("Vehicle access not initialized"));
            Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Illegal\u2026access not initialized\"))");
            return error;
        }
        VehicleConnection vehicleConnection = this.vehicleAccess;
        if (vehicleConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleAccess");
            vehicleConnection = null;
        }
        // Each SDK state passes through ConnectionStateMapper, so only CONNECTED and DISCONNECTED
        // reach subscribers, and a non-TechOnly state ends the stream with an error.
        Observable<ConnectionState> map = new Observable<>(vehicleConnection.getConnectionState().subscribeOn(this.ioThread).map(ConnectionStateMapper.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(map, "vehicleAccess.observeCon\u2026          }\n            }");
        return map;
    }

    public final Observable<VehicleEvent> observeEvents() {
        if (!isInitialized()) {
            Observable<VehicleEvent> error = Observable.error(new IllegalAccessException("Vehicle access not initialized"));
            Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Illegal\u2026access not initialized\"))");
            return error;
        }
        VehicleConnection vehicleConnection = this.vehicleAccess;
        if (vehicleConnection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleAccess");
            vehicleConnection = null;
        }
        // EventFilter runs first, so non-TechOnly events are dropped quietly and the map below
        // sees only TechOnlyVehicleEvent instances.
        Observable<VehicleEvent> map = new Observable<>(vehicleConnection.getSessionInfo().observeEvents().subscribeOn(this.ioThread).filter(EventFilter.INSTANCE).map(new Function<GenericVehicleEvent, VehicleEvent>() {
            @Override
            public final VehicleEvent apply(GenericVehicleEvent genericVehicleEvent) {
                Intrinsics.checkNotNullParameter(genericVehicleEvent, "event");
                if (genericVehicleEvent instanceof TechOnlyVehicleEvent) {
                    return VehicleAccessService.this.toVehicleEvent((TechOnlyVehicleEvent) genericVehicleEvent);
                }
                throw new IllegalArgumentException("Invalid event type".toString());
            }
        }));
        Intrinsics.checkNotNullExpressionValue(map, "vehicleAccess.interactor\u2026tate(event)\n            }");
        return map;
    }

    /**
     * Example: [UNLOCK, IGNITION_ON] becomes [UnlockDoors, EnableIgnition], and both go in one
     * performBulkAction call, kept in list order.
     */
    public final Completable executeActions(final List<? extends VehicleAction2> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return executeIfInitialized(new Function0<Completable>() {
            @Override
            public Completable invoke() {
                VehicleActionService sessionInfo = VehicleAccessService.this.getVehicleAccess().getSessionInfo();
                ArrayList<TechOnlyVehicleAction> actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                // The list is converted when executeActions is called, so a null element throws
                // from toTechOnlyAction before any Completable is returned.
                for (VehicleAction2 vehicleAction2 : list) {
                    actions.add(VehicleAccessService.this.toTechOnlyAction(vehicleAction2));
                }
                Completable subscribeOn = new Completable(VehicleActionService.Defaults.performBulkAction$default(sessionInfo, actions, null, 2, null).subscribeOn(VehicleAccessService.this.getIoThread()));
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "vehicleAccess.interactor\u2026   .subscribeOn(ioThread)");
                return subscribeOn;
            }
        });
    }
}
