/*
 * RxJava consumer that passes each emitted platform Location to the callback it wraps, which
 * requestLocation supplies.
 */
package sysalio.techonly.sdk.minibooking;

import android.location.Location;

import sysalio.techonly.sdk.functions.Function1;
import io.reactivex.functions.Consumer;

final class LocationConsumer implements Consumer<Location> {
   final Function1 $callback;

   LocationConsumer(Function1 callback) {
      this.$callback = callback;
   }

   @Override
   public final void accept(Location location) {
      Function1 callback = this.$callback;
      callback.invoke(location);
   }
}
