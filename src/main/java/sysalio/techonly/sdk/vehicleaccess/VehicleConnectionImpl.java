/*
 * Every operation returns a lazy Rx source, so no SDK call happens until something subscribes. The
 * callback-style SDK calls are turned into Single or Completable results through their emitters.
 * The techOnly field is the only mutable state the methods share. pair() writes it and sdk() reads
 * it for every other method, so a caller must let the pair Completable finish before subscribing
 * to anything else. getSessionInfo is the one method that reaches the SDK when it is called rather
 * than when it is subscribed.
 */
package sysalio.techonly.sdk.vehicleaccess;

import android.content.Context;

import com.garvevik.bluetoothsdk.model.GenericVehicleConnectionState;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlySdkExceptionKt;

import de.sysalio.odm.techonlysdk.TechOnly;
import de.sysalio.odm.techonlysdk.TechOnlyConfig;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.net.URL;

import sysalio.techonly.sdk.convert.TechOnlyMapperKt;
import sysalio.techonly.sdk.init.TechOnlyInitConfig;
import sysalio.techonly.sdk.permission.PermissionChecker;
import sysalio.techonly.sdk.permission.PermissionState;
import sysalio.techonly.sdk.reactive.v;
import sysalio.techonly.sdk.vehicleaction.VehicleActionGateway;
import sysalio.techonly.sdk.vehicleactions.VehicleActionService;
import sysalio.techonly.sdk.vehicleconnection.VehicleConnection;
import sysalio.techonly.sdk.xd.b;

/**
 * The connection to one vehicle through the TechOnly SDK. pair() creates the SDK instance for the
 * VIN against the configured TechOnly backend; connecting, the connection state, the permission and
 * the actions all go through that instance, so they fail with IllegalStateException until pairing
 * has completed. Errors reach subscribers as they are thrown; the permission checks report SDK
 * errors as TechOnlySdkException.
 */
public final class VehicleConnectionImpl implements VehicleConnection {

    /** The TechOnly backend used when the app's settings name none (the app's default setting). */
    public static final TechOnlyInitConfig DEFAULT_CONFIG = new TechOnlyInitConfig("http://127.0.0.1:8080/techonly");

    private final Context context;
    private final String vin;
    private final TechOnlyInitConfig config;
    /**
     * Null until pair() completes. It is volatile because pair may run on one scheduler thread
     * while other sources read the field on another, and each read must see the assigned instance.
     */
    private volatile TechOnly techOnly;

    public VehicleConnectionImpl(Context context, String vin, TechOnlyInitConfig config) {
        this.context = context;
        this.vin = vin;
        this.config = config;
    }

    /**
     * Reads the field once into a local, so the null check and the returned value refer to the
     * same instance.
     */
    private TechOnly sdk() {
        TechOnly instance = this.techOnly;
        if (instance == null) {
            throw new IllegalStateException("The vehicle " + vin + " is not paired");
        }
        return instance;
    }

    @Override
    public Completable pair() {
        // If the configured API URL is malformed, the URL constructor throws inside fromAction,
        // the subscriber receives that error, and the field keeps its earlier value.
        return Completable.fromAction(() -> {
            TechOnlyConfig techOnlyConfig = new TechOnlyConfig.Builder(new URL(config.getApiUrl())).build();
            techOnly = TechOnly.getInstance(vin, techOnlyConfig, context.getApplicationContext());
        });
    }

    @Override
    public Completable connect() {
        // Because sdk() is called inside fromAction, an unpaired connection fails through onError
        // when subscribed, not when connect() is called.
        return Completable.fromAction(() -> sdk().lifecycleManager().startup());
    }

    @Override
    public Completable disconnect() {
        return Completable.fromAction(() -> sdk().lifecycleManager().shutdown());
    }

    /**
     * Emits the current state on subscription and then every change, until disposed.
     */
    @Override
    public Observable<GenericVehicleConnectionState> getConnectionState() {
        return Observable.create(emitter -> {
            LifecycleManager lifecycleManager = sdk().lifecycleManager();
            LifecycleListener listener = state -> emitter.onNext(TechOnlyMapperKt.toTechOnlyConnectionState(state));
            lifecycleManager.addLifecycleListener(listener);
            // Disposing the subscription removes the listener, so the lifecycle manager stops
            // calling a finished emitter.
            emitter.setCancellable(() -> lifecycleManager.removeLifecycleListener(listener));
            // The current state is emitted only after the listener is registered, so no change
            // between the two steps is lost. A change in that gap can make the same state arrive
            // twice.
            emitter.onNext(TechOnlyMapperKt.toTechOnlyConnectionState(lifecycleManager.getState()));
        });
    }

    /**
     * checkPermission reads the stored permission, findPermission stores the permission of a token,
     * getDefaultPermission revokes the stored permission.
     */
    @Override
    public PermissionChecker getVehicleProfile() {
        return new PermissionChecker() {
            @Override
            public v<PermissionState> checkPermission() {
                // The PermissionMetadata from the callback is mapped to a PermissionState.
                // security() is resolved only when the Single is subscribed.
                return new v<>(Single.<PermissionState>create(emitter -> security().checkPermission(
                        new CompletionListener<PermissionMetadata, TechOnlyException>() {
                            @Override
                            public void onResult(PermissionMetadata result) {
                                emitter.onSuccess(TechOnlyMapperKt.toVehiclePermission(result));
                            }

                            @Override
                            public void onError(TechOnlyException error) {
                                emitter.onError(TechOnlySdkExceptionKt.toSdkException(error));
                            }
                        })));
            }

            @Override
            public b findPermission(String token) {
                return new b(Completable.create(emitter -> security().processPermissionToken(token, completionOf(emitter))));
            }

            @Override
            public b getDefaultPermission() {
                return new b(Completable.create(emitter -> security().revokePermission(completionOf(emitter))));
            }
        };
    }

    @Override
    public VehicleActionService getSessionInfo() {
        // Unlike the other methods, sdk() runs here at call time. Before pairing this throws
        // IllegalStateException straight to the caller, and the gateway keeps the vehicle of the
        // instance that is current at that moment.
        return new VehicleActionGateway(sdk().vehicle());
    }

    private VehicleSecurityManager security() {
        return sdk().securityManager();
    }

    /**
     * Shared by findPermission and getDefaultPermission. The Void result only completes the
     * Completable, and SDK errors are converted before they reach onError.
     */
    private static CompletionListener<Void, TechOnlyException> completionOf(CompletableEmitter emitter) {
        return new CompletionListener<Void, TechOnlyException>() {
            @Override
            public void onResult(Void result) {
                emitter.onComplete();
            }

            @Override
            public void onError(TechOnlyException error) {
                emitter.onError(TechOnlySdkExceptionKt.toSdkException(error));
            }
        };
    }
}
