/*
 * Success handler for the last-location lookup. It receives an android.location.Location, converts
 * it with LocationKt.fromPlatformLocation and passes the result to the onSuccess callback.
 */
package sysalio.techonly.sdk.activebooking2;

import android.location.Location;

import kotlin.Unit;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import kotlin.jvm.functions.Function1;
import sysalio.techonly.sdk.intrinsics.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.LocationKt;

final class LocationSuccessConsumer implements Consumer2<Location> {

  final Function1 onSuccess;

  LocationSuccessConsumer(Function1 onSuccess) {
      this.onSuccess = onSuccess;
  }

  @Override
  public final void accept(Location location) {
    Function1 onSuccess = this.onSuccess;
    // With a null callback the location is dropped without being converted.
    if (onSuccess != null) {
        Intrinsics.d(location, "location");
        Unit result = (Unit) onSuccess.invoke(LocationKt.fromPlatformLocation(location));
    }
  }
}
