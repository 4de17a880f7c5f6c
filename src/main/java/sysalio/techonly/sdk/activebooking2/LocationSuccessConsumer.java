package sysalio.techonly.sdk.activebooking2;

import android.location.Location;

import sysalio.techonly.sdk.stdlib.Unit2;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import sysalio.techonly.sdk.lambdas.Function1;
import sysalio.techonly.sdk.intrinsics.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.LocationKt;

/**
 * Converts the platform Location into the map model. With a null callback the location is dropped,
 * and the callback's result is ignored.
 */
final class LocationSuccessConsumer implements Consumer2<Location> {

  final Function1 onSuccess;

  LocationSuccessConsumer(Function1 onSuccess) {
      this.onSuccess = onSuccess;
  }

  @Override
  public final void accept(Location location) {
    Function1 onSuccess = this.onSuccess;
    if (onSuccess != null) {
        Intrinsics.d(location, "location");
        Unit2 result = (Unit2) onSuccess.invoke(LocationKt.toLocation(location));
    }
  }
}
