/*
 * Single-argument function that requestLocation calls with the device's last location; it converts
 * the platform Location to the map model and zooms the captured map fragment through the
 * presenter.
 */
package sysalio.techonly.sdk.minibooking;

import android.location.Location;

import sysalio.techonly.sdk.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import sysalio.techonly.sdk.map2.GeneralMapFragment;

import com.garvevik.mtools.map.businesslayer.model.LocationKt;

final class LocationCallback extends Lambda implements Function1 {
   final GeneralMapFragment $this_requestLocation;
   final BookingListener this$0;

   LocationCallback(GeneralMapFragment mapFragment, BookingListener listener) {
      super(1);
      this.$this_requestLocation = mapFragment;
      this.this$0 = listener;
   }

   @Override
   public Object invoke(Object location) {
      // The argument is cast to the platform Location, which is the type requestLocation delivers.
      this.onLocationReceived((Location) location);
      return Unit.INSTANCE;
   }

   public final void onLocationReceived(Location location) {
      ActiveBookingPresenter.access$updateMapLocation(this.this$0.this$0, this.$this_requestLocation, LocationKt.fromPlatformLocation(location));
   }
}
