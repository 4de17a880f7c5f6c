/*
 * Error consumer for the location subscription; it logs a warning with the failure message behind
 * a fixed prefix and does nothing else.
 */
package sysalio.techonly.sdk.addresssearch;

import sysalio.techonly.sdk.be.Consumer;
import sysalio.techonly.sdk.mh.Logger;

final class LocationErrorHandler<T> implements Consumer<Throwable> {
  /**
   * One shared instance serves every subscription, since the handler keeps no state.
   */
  public static final LocationErrorHandler instance = new LocationErrorHandler();

  @Override
  public final void e(Throwable error) {
    StringBuilder message = new StringBuilder();
    message.append("unable to get user location: ");
    message.append(error.getMessage());
    Logger.warn(error, message.toString());
  }
}
