/*
 * Rejects every IgnoredEvent and accepts any other VehicleEvent. subscribeVehicleEvents puts its
 * shared INSTANCE in the event stream, so ignored events never reach applyEventToState.
 */
package sysalio.techonly.sdk.vehiclecommand;

import sysalio.techonly.sdk.internal.Intrinsics;
import sysalio.techonly.sdk.rxfunctions.Predicate;

import com.garvevik.minisharing.businesslayer.model.IgnoredEvent;
import com.garvevik.minisharing.businesslayer.model.VehicleEvent;

final class NotIgnoredEventFilter<T> implements Predicate<VehicleEvent> {
    public static final NotIgnoredEventFilter INSTANCE = new NotIgnoredEventFilter();

    NotIgnoredEventFilter() {
    }

    public final boolean c(VehicleEvent it) {
        Intrinsics.e(it, "event");
        // instanceof also matches subclasses of IgnoredEvent, so those are rejected too.
        return !(it instanceof IgnoredEvent);
    }
}
