/*
 * Provides one-shot readings of the signal strength of the current BLE link. The constructor sets
 * up the shared BleConnectionManager, and subscribeRssi reads from the transport of its active
 * frame connection, forwarding the value or null to a listener.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.connection3.FrameConnection;
import sysalio.techonly.sdk.permission2.PermissionEvents;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Executor;

public class RssiMonitor {

  public static final DebugLogger logger = DebugLogger.getLogger(RssiMonitor.class);
  public final BleConnection bleConnection;

  public RssiMonitor(
      PermissionEvents connectionProvider,
      LifecycleController lifecycle,
      SdkConfiguration vehicle,
      PermissionRequest2 transport) {
    // Creates a new shared manager each time, replacing any earlier instance, then keeps a
    // reference to it.
    BleConnectionManager.initialize(vehicle, connectionProvider, lifecycle, transport);
    bleConnection = BleConnectionManager.getInstance();
  }

  public Disposable subscribeRssi(
      final ResultListener<Integer> rssiListener, final Executor scheduler) {

    FrameConnection connection = (FrameConnection) ((BleConnectionManager) bleConnection).connection.connection;
    // Without a frame connection there is nothing to read, so the Single stays null.
    final Single<Integer> rssiObservable = connection == null ? null : connection.transport.getRssi();

    if (rssiObservable == null) {
      logger.info("No RSSI result can be delivered. There is no connection established.");
      // The listener gets null at once, and the caller gets null instead of a Disposable.
      rssiListener.onResult(null);
      return null;
    }

    final Single<Integer> rssi =
        scheduler == null ? rssiObservable : rssiObservable.observeOn(Schedulers.from(scheduler));

    return rssi.subscribe(
        (rssiValue, throwable) -> {
          // Errors are delivered as a null reading, the same as having no connection.
          if (throwable != null) {
            logger.warn("RSSI subscription threw exception", throwable);
            rssiListener.onResult(null);
          } else {
            rssiListener.onResult(rssiValue);
          }
        });
  }
}
