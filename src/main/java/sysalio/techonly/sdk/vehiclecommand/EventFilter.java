/*
 * Keeps only TechOnlyVehicleEvent instances from the SDK's generic event stream, so that
 * VehicleAccessService.observeEvents drops other kinds of event quietly instead of failing on
 * them.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.internal.Intrinsics;
import io.reactivex.functions.Predicate;

import com.garvevik.bluetoothsdk.model.GenericVehicleEvent;
import com.garvevik.bluetoothsdk.model.techonly.TechOnlyVehicleEvent;

final class EventFilter implements Predicate<GenericVehicleEvent> {
    public static final EventFilter INSTANCE = new EventFilter();

    EventFilter() {
    }

    @Override
    public final boolean test(GenericVehicleEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof TechOnlyVehicleEvent;
    }
}
