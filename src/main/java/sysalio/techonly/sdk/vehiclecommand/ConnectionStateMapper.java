/*
 * Converts a Bluetooth SDK connection state into the service's own ConnectionState, for use by
 * VehicleAccessService.observeConnectionState through the shared stateless INSTANCE.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.internal.Intrinsics;
import io.reactivex.functions.Function;
import timber.log.Timber;

import com.garvevik.bluetoothsdk.model.GenericVehicleConnectionState;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleConnectionState;

final class ConnectionStateMapper implements Function<GenericVehicleConnectionState, VehicleAccessService.ConnectionState> {
    public static final ConnectionStateMapper INSTANCE = new ConnectionStateMapper();

    ConnectionStateMapper() {
    }

    @Override
    public VehicleAccessService.ConnectionState apply(GenericVehicleConnectionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof TechOnlyVehicleConnectionState) {
            Timber.i("actual state from sdk --- " + ((TechOnlyVehicleConnectionState) state).getState());
            TechOnlyVehicleConnectionState techOnlyVehicleConnectionState = (TechOnlyVehicleConnectionState) state;
            // Only CONNECTED maps to CONNECTED; every other TechOnly state, including any
            // intermediate one, reads as DISCONNECTED.
            switch (techOnlyVehicleConnectionState.getState()) {
                case CONNECTED:
                    return VehicleAccessService.ConnectionState.CONNECTED;
                default:
                    return VehicleAccessService.ConnectionState.DISCONNECTED;
            }
        }
        // Any state that is not a TechOnlyVehicleConnectionState ends here, and inside an Rx map
        // this exception ends the stream with an error.
        throw new IllegalArgumentException("Unknown state");
    }
}
