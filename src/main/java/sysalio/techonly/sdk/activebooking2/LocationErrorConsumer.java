/*
 * Error handler for the last-location lookup: it logs each Throwable with Logger.e and, when a
 * callback was supplied, passes the same error on to it.
 */
package sysalio.techonly.sdk.activebooking2;

import kotlin.Unit;
import sysalio.techonly.sdk.rxfunctions.Consumer2;
import kotlin.jvm.functions.Function1;
import sysalio.techonly.sdk.intrinsics.Intrinsics;
import sysalio.techonly.sdk.logging.Logger;

final class LocationErrorConsumer implements Consumer2<Throwable> {

  final Function1 onError;

  LocationErrorConsumer(Function1 onError) {
      this.onError = onError;
  }

  @Override
  public final void accept(Throwable error) {
    // Logging happens even when no onError callback was given.
    Logger.e(error);
    Function1 onError = this.onError;
    if (onError != null) {
      Intrinsics.d(error, "error");
      Unit result = (Unit) onError.invoke(error);
    }
  }
}
