/*
 * Declares vehicle actions, single or bulk, each sent over a VehicleAccessChannel and returned as
 * a Completable, plus a stream of vehicle events. Defaults holds static helpers that call these
 * methods with BLE when the channel argument is flagged as omitted.
 */
package sysalio.techonly.sdk.vehicleactions;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.garvevik.bluetoothsdk.model.GenericVehicleAction;
import com.garvevik.bluetoothsdk.model.GenericVehicleEvent;
import com.garvevik.bluetoothsdk.model.VehicleAccessChannel;

import java.util.List;

public interface VehicleActionService {

    Completable performAction(
            GenericVehicleAction action,
            VehicleAccessChannel channel
    );

    Completable performBulkAction(
            List<? extends GenericVehicleAction> actions,
            VehicleAccessChannel channel
    );

    Observable<GenericVehicleEvent> observeEvents();

    final class Defaults {
        public static Completable performAction$default(VehicleActionService service, GenericVehicleAction action, VehicleAccessChannel vehicleAccessChannel, int i, Object obj) {
            // A non-null last argument is refused with UnsupportedOperationException before any
            // call is made.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performAction");
            }
            // Bit 2 of the mask marks the channel as omitted: mask 2 sends BLE whatever channel
            // was passed, while mask 0 keeps the given channel.
            return service.performAction(action, (i & 2) != 0 ? VehicleAccessChannel.BLE : vehicleAccessChannel);
        }

        public static Completable performBulkAction$default(VehicleActionService service, List list, VehicleAccessChannel vehicleAccessChannel, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performBulkAction");
            }
            return service.performBulkAction(list, (i & 2) != 0 ? VehicleAccessChannel.BLE : vehicleAccessChannel);
        }
    }
}
