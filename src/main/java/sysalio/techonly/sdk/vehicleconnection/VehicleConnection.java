package sysalio.techonly.sdk.vehicleconnection;

import sysalio.techonly.sdk.permission.PermissionChecker;
import io.reactivex.Completable;
import io.reactivex.Observable;
import sysalio.techonly.sdk.vehicleactions.VehicleActionService;

import com.garvevik.bluetoothsdk.model.GenericVehicleConnectionState;

/**
 * The interface to a specific vehicle offering connection state and actions.
 */
public interface VehicleConnection {

    /**
     * Starts pairing with the vehicle; the work happens on subscription to the returned
     * Completable.
     */
    Completable pair();

    /**
     * Connect to the vehicle.
     *
     * @return A {@link Completable}.
     */
    Completable connect();

    /**
     * Disconnect from the vehicle.
     *
     * @return A {@link Completable}.
     */
    Completable disconnect();

    /**
     * Registers to connection state changes.
     *
     * @return An {@link Observable} of connection states.
     */
    Observable<GenericVehicleConnectionState> getConnectionState();

    /**
     * Returns a PermissionChecker for this connection.
     */
    PermissionChecker getVehicleProfile();

    /**
     * Returns the VehicleActionService for this connection.
     */
    VehicleActionService getSessionInfo();
}
