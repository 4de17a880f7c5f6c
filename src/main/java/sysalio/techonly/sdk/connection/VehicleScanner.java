package sysalio.techonly.sdk.connection;

import android.content.Context;

import sysalio.techonly.sdk.ble4.BleVehicle;
import sysalio.techonly.sdk.ble4.ManufacturerAdvertisement;
import sysalio.techonly.sdk.ble3.BleConnectionManager;
import sysalio.techonly.sdk.metric.MetricEventFactory;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.MetricUploader;
import sysalio.techonly.sdk.bleerror.BleScanException;
import sysalio.techonly.sdk.serialization.Serializer;

import de.sysalio.odm.sdk.MetadataOuterClass;
import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.error.BluetoothScanException;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import io.reactivex.disposables.Disposable;

/**
 * Reports BLE scan results as ScannedVehicle objects. Scan errors become BluetoothScanException
 * and are recorded as metrics.
 */
public class VehicleScanner {

  public static final DebugLogger logger = DebugLogger.getLogger(VehicleScanner.class);

  public final BleConnectionManager connection;
  public final MetricReporter scanner;

  public VehicleScanner(BleConnectionManager connection, MetricReporter scanner) {
    this.connection = connection;
    this.scanner = scanner;
  }

  /**
   * Creates a new vehicle scanner.
   *
   * <p>The scanner can be used to search for vehicles via
   * {@link #scanForVehicles(CompletionListener)}.
   *
   * @param context A context used to create the components of the scanner.
   *
   * @return a vehicle scanner used to search for vehicles
   *
   * @throws ValueNullException the provided context was null
   */
  public static VehicleScanner create(final Context context) {
    if (context == null) {
      logger.error("The provided context was null.");
      throw new ValueNullException("The context must not be null.");
    }
    MetricUploader metricUploader = MetricUploader.getInstance(context);
    MetricReporter futureScanner = new MetricReporter(metricUploader, MetricEventFactory.getInstance(context), new Serializer());
    return new VehicleScanner(new BleConnectionManager(context), futureScanner);
  }

  /**
   * Starts a scan for vehicles.
   *
   * <p>Each scanned vehicle is reported via the provided {@link CompletionListener}.
   *
   * @param completionListener The completion listener gets informed on each vehicle that is
   *     found and also on each error that happens while scanning for vehicles.
   *     <ul>
   *       <li>{@link de.sysalio.odm.techonlysdk.error.BluetoothScanException} with
   *           {@link de.sysalio.odm.techonlysdk.error.ErrorCode#BLUETOOTH_SCAN_THROTTLE} -
   *           the scan has been throttled.</li>
   *       <li>{@link de.sysalio.odm.techonlysdk.error.BluetoothScanException} with
   *           {@link de.sysalio.odm.techonlysdk.error.ErrorCode#BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED} -
   *           the registration of the scan failed.</li>
   *       <li>{@link de.sysalio.odm.techonlysdk.error.BluetoothScanException} with
   *           {@link de.sysalio.odm.techonlysdk.error.ErrorCode#FAILED} - the scan failed for
   *           any other reason.</li>
   *     </ul>
   *     Both throttling errors carry the time until the next retry.
   *
   * @return a cancelable scan operation
   *
   * @throws ValueNullException If the provided completionListener is null.
   */
  public Cancelable scanForVehicles(
          final CompletionListener<ScannedVehicle, TechOnlyException> completionListener) {

    if (completionListener == null) {
      logger.error("No valid completion listener was provided.");
      throw new ValueNullException(
          "The provided completion listener must not be null to scan for vehicles.");
    }

    // Each call starts its own subscription, and each returned Cancelable stops only that one.
    Disposable disposable =
        connection
            .observeScanResults()
            .subscribe(
                bleVehicle -> onVehicleFound(completionListener, bleVehicle),
                throwable -> onScanError(completionListener, throwable));
    // After dispose no further vehicles or errors reach the listener.
    return () -> {
      logger.info("Vehicle scan cancelled");
      disposable.dispose();
    };
  }

  private void onScanError(
      final CompletionListener<ScannedVehicle, TechOnlyException> completionListener, final Throwable throwable) {
    TechOnlyException exception = null;
    try {
      // throwScanError never returns normally. Catching its exception lets the same instance be
      // both recorded and passed to the listener.
      throwScanError(throwable);
    } catch (TechOnlyException techOnlyException) {
      exception = techOnlyException;
    }
    // The metric is recorded before the listener is informed.
    scanner.recordException(
        exception,
        MetadataOuterClass.Metadata.SdkLocation.SCAN_FOR_VEHICLES);
    completionListener.onError(exception);
  }

  private void onVehicleFound(
      final CompletionListener<ScannedVehicle, TechOnlyException> completionListener, final BleVehicle bleVehicle) {
    logger.debug("Vehicle scanned with VIN {} and MAC {}", bleVehicle.vin,
        bleVehicle.device.device.getAddress());
    ManufacturerAdvertisement advertisement = bleVehicle.device;
    String address = advertisement.device.getAddress();
    // Combines the VIN, the advertisement RSSI and the device address.
    ScannedVehicle scannedVehicle =
        new ScannedVehicle(bleVehicle.vin, advertisement.rssi, address);

    completionListener.onResult(scannedVehicle);
  }

  /**
   * Never returns normally. Scan error codes with ordinal 0 or 1 keep their retry time. Everything
   * else, including throwables that are not scan exceptions, becomes FAILED with the original
   * error as the cause.
   */
  public final void throwScanError(Throwable throwable) {
    logger.warn("Error while scanning for vehicles.", throwable);
    if (throwable instanceof BleScanException) {
      BleScanException bleScanException = (BleScanException) throwable;

      // The cases rely on the declaration order of the error code enum. BleConnectionManager maps
      // the same ordinals to waiting types.
      switch (bleScanException.errorCode.ordinal()) {

        case 0:
          throw new BluetoothScanException(
              ErrorCode.BLUETOOTH_SCAN_APPLICATION_REGISTRATION_FAILED,
              bleScanException.timeUntilNextRetry);

        case 1:
          throw new BluetoothScanException(
              ErrorCode.BLUETOOTH_SCAN_THROTTLE, bleScanException.timeUntilNextRetry);

        default:
          // fallback
          break;
      }
    }
    throw new BluetoothScanException(
        "Area scan for vehicles failed.",
        throwable,
        ErrorCode.FAILED);
  }
}
