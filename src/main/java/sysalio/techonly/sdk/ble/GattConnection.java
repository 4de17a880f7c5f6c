/*
 * Connects to a vehicle over BLE with RxAndroidBle and exposes the link as a BleConnection.
 * connect chains the steps: open the connection, request the MTU and hand an Integer to
 * RssiUpdate, discover services and keep the first preferred service present, set its write
 * characteristic to no-response, wire notifications through NotificationSetup, and finally run
 * ConnectionSetup in completeConnect. One GattConnection is created up front and shared by every
 * step, so listener, subscriptions, rssi, mode, bonded and established are all filled in on it.
 * After setup, notifications go to the current PayloadListener, and writeData allows one write at
 * a time and reports through WriteCallback.
 */
package sysalio.techonly.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import sysalio.techonly.sdk.ble4.BleVehicle;
import sysalio.techonly.sdk.ble4.CsmUuid;
import sysalio.techonly.sdk.ble4.GattUuids;
import sysalio.techonly.sdk.ble4.ScanFilterUuids;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import sysalio.techonly.sdk.setup.Bonding;
import sysalio.techonly.sdk.setup.ConnectionSetup;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.r;
import sysalio.techonly.sdk.reactive.v;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class GattConnection implements BleConnection {

  public static final c log = d.i(GattConnection.class);

  public static final UUID tertiaryServiceUuid = ScanFilterUuids.accessService.getUuid();
  public static final UUID secondaryServiceUuid = ScanFilterUuids.csmService.getUuid();
  public static final UUID primaryServiceUuid = ScanFilterUuids.vehicleService.getUuid();
  public static final UUID fallbackServiceUuid = ScanFilterUuids.fd93Service.getUuid();
  public static final UUID optionalCharacteristicUuid = CsmUuid.csmService.getUuid();
  public static final UUID writeCharacteristicUuid = GattUuids.csmResponseCharacteristic.getUuid();
  public static final UUID notifyCharacteristicUuid = GattUuids.csmCharacteristic.getUuid();
  public static final Timeout defaultTimeout = new Timeout(15, TimeUnit.SECONDS);

  /**
   * True from an accepted writeData until onWriteSuccess or onWriteError clears it; while it is
   * set, further writes are refused.
   */
  public final AtomicBoolean writing = new AtomicBoolean(false);
  public Disposable writeSubscription;
  public Disposable notificationSubscription;
  public RxBleConnection connection;
  public PayloadListener listener = null;
  /**
   * Set true only at the end of completeConnect; the error handler in connect reads it to tell
   * setup failures from later ones.
   */
  public boolean established = false;
  public boolean bonded = false;
  public int rssi;
  /**
   * Stays -1 until completeConnect copies the mode from ConnectionSetup.
   */
  public int mode = -1;

  public static o<GattConnection> connect(RxBleClient adapter, BleVehicle vehicle,
      ConnectionParams params) {
    // The RxBleDevice is looked up by the address from vehicle.device.device.
    RxBleDevice deviceHandle = adapter.getBleDevice(vehicle.device.device.getAddress());
    // Created before anything connects, so the MTU, notification, error and teardown steps and
    // completeConnect all work on this one instance.
    GattConnection gatt = new GattConnection();
    return new o<>(deviceHandle
      .establishConnection(false, defaultTimeout))
      .G(device -> onConnectionEstablished(params, device))
      .R(device -> setMtu(params, gatt, device))
      .G(device -> log.r("MTU set. Discovering services and Characteristics"))
      .R(device -> o.m(
          o.h0(device),
          new v<>(device.discoverServices()).u(services -> {
            // services are tried in order of preference
            if (hasService(services.getBluetoothGattServices(), primaryServiceUuid)) {
              return services.getService(primaryServiceUuid);
            }

            // Example: a device that offers both the secondary and the fallback service gets the
            // secondary one, because only the primary check runs before it and the fallback is
            // checked last.
            if (hasService(services.getBluetoothGattServices(), secondaryServiceUuid)) {
              return services.getService(secondaryServiceUuid);
            }

            if (hasService(services.getBluetoothGattServices(), tertiaryServiceUuid)) {
              return services.getService(tertiaryServiceUuid);
            }

            if (hasService(services.getBluetoothGattServices(), fallbackServiceUuid)) {
              return services.getService(fallbackServiceUuid);
            } else {
              // When none of the four services is present, the lambda throws instead of returning
              // a service.
              throw new IllegalAccessException("No suitable service discovered on connected device");
            }
          }).T(),
          (connectedDevice, service) -> configureCharacteristics(vehicle, connectedDevice, service)))
      .G(device -> log.r("Services discovered. Setting up notifications"))
      .R(device -> o.m(
          o.h0(device),
          new o<>(device.setupNotification(notifyCharacteristicUuid, NotificationSetupMode.DEFAULT)).i0(o::new),
          new NotificationSetup(gatt)))
      .v(100, TimeUnit.MILLISECONDS)
      .x0(3, error -> {
        log.p("Data link broken", error);
        if (!gatt.established) {
          // A BleDisconnectedException whose state is 0 returns false; every other error before establishment returns
          // true, which the log reports as another attempt.
          if (error instanceof BleDisconnectedException && (((BleDisconnectedException) error).state == 0)) {
            return false;
          } else {
            log.t("Connection establishment failed. Going to try again");
            return true;
          }
        } else {
          // Once completeConnect has marked the link established, every error returns false, a
          // disconnect included.
          return false;
        }
      })
      .C(() -> disposeSubscriptions(gatt))
      .R(device -> completeConnect(gatt, params, vehicle, device));
  }

  /**
   * Linear scan that compares UUIDs with equals; an empty list gives false.
   */
  public static boolean hasService(List<BluetoothGattService> services, UUID uuid) {
    for (BluetoothGattService service : services) {
      if (service.getUuid().equals(uuid)) {
        return true;
      }
    }
    return false;
  }

  public static r<GattConnection> completeConnect(final GattConnection gatt, final ConnectionParams params,
    final BleVehicle vehicle,
    final RxBleConnection d
  ) {
    // Assigned before ConnectionSetup runs, because writeData and getRssi read this field.
    gatt.connection = d;
    ConnectionSetup setup = new ConnectionSetup(gatt, vehicle);
    // mode and bondState are read from setup only after execute returns.
    setup.execute();
    gatt.mode = setup.mode;
    // A null or FALSE bond state gives false; any other Bonding state gives true.
    gatt.bonded = setup.bondState != null && setup.bondState != Bonding.State.FALSE;
    // Set last, after mode and bonded, so the connect error handler counts an error as post-setup
    // only once setup has finished.
    gatt.established = true;
    return o.h0(gatt);
  }

  public static RxBleConnection configureCharacteristics(BleVehicle vehicle, RxBleConnection d, BluetoothGattService service) {
    service.getCharacteristic(writeCharacteristicUuid).setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    // validated is true only when the chosen service also has the optionalCharacteristicUuid
    // characteristic.
    vehicle.validated = service.getCharacteristic(optionalCharacteristicUuid) != null;
    return d;
  }

  /**
   * Stores the value on the shared instance and returns the device unchanged; RssiUpdate calls
   * this.
   */
  public static RxBleConnection setRssi(GattConnection connection, RxBleConnection device, Integer rssi) {
    connection.rssi = rssi;
    return device;
  }

  /**
   * RssiUpdate receives d with the Integer and returns d, so the next step still gets the
   * connection; params is unused.
   */
  public static r<RxBleConnection> setMtu(final ConnectionParams params, final GattConnection gatt,
    final RxBleConnection d) {
    // request an MTU of 243, fall back to 23 when that times out
    return o.m(
      o.h0(d),
      new v<>(d.requestMtu(243))
        .O(3000, TimeUnit.MILLISECONDS)
        .E(d.requestMtu(23))
        .T(),
      new RssiUpdate(gatt));
  }

  /**
   * The listener is dropped first so no later payload is delivered, and each subscription is
   * disposed and nulled, so a repeated call finds nothing left to dispose.
   */
  public static void disposeSubscriptions(GattConnection gatt) {
    log.r("Connection observable onDispose");
    gatt.listener = null;
    if (gatt.writeSubscription != null) {
      gatt.writeSubscription.dispose();
      gatt.writeSubscription = null;
    }
    if (gatt.notificationSubscription != null) {
      gatt.notificationSubscription.dispose();
      gatt.notificationSubscription = null;
    }
  }

  /**
   * Only logs; params and d are unused.
   */
  public static void onConnectionEstablished(final ConnectionParams params, final RxBleConnection d) {
    log.r("Connection established. Setting MTU");
  }

  public static RxBleConnection enableNotifications(final GattConnection gatt,
      final RxBleConnection device, final o<byte[]> notifications) {
    // Kept so that disposeSubscriptions can dispose it.
    gatt.notificationSubscription = notifications
        .I0(
            bytes -> {
              log.a("onData: real payload received {} bytes", bytes.length);
              ByteUtils2.formatBytes(bytes);
              // Read once into a local, so a setPayloadListener or disposeSubscriptions that
              // clears the field between the null check and the call cannot cause a
              // NullPointerException.
              PayloadListener listener = gatt.listener;
              if (listener != null) {
                listener.onPayload(bytes);
              }
            },
            throwable -> {
              // Errors on the notification stream are only logged; the listener is not told.
              log.c("Error while reading characteristic");
              log.e(throwable.getMessage(), throwable);
            },
            () -> log.r("Characteristic notification observable completed"));
    return device;
  }

  /**
   * Current connection mode.
   *
   * @return int (when not known: -1)
   */
  @Override
  public synchronized int getMode() {
    return mode;
  }

  /**
   * MTU negotiated when the connection was set up.
   *
   * @return int MTU value
   */
  @Override
  public synchronized int getLastRssi() {
    // Returns the value stored through setRssi during connect and does not query the device.
    return rssi;
  }

  @Override
  public boolean isBonded() {
    // Stays false until completeConnect sets it from ConnectionSetup's bond state.
    return bonded;
  }

  @Override
  synchronized public boolean writeData(final byte[] data, final WriteCallback callback) {
    //if a task is already executed, reject the request
    if (!writing.compareAndSet(false, true)) {
      // A false result means nothing was sent and the callback will not be called.
      return false;
    }

    log.a("Sending data to BLE: length={}", data.length);
    ByteUtils2.formatBytes(data);

    // The outcome reaches the callback through onWriteSuccess or onWriteError, which clear
    // writing; the handle is kept in writeSubscription so that either handler can dispose it.
    writeSubscription = v.y(connection)
        .u(d -> new v<>(d.writeCharacteristic(writeCharacteristicUuid, data)).O(60, TimeUnit.SECONDS))
        .K(
            response -> onWriteSuccess(data, callback, response),
            e -> onWriteError(callback, e));
    // true only means the write was started; success or failure comes later through the callback.
    return true;
  }

  private void onWriteError(WriteCallback callback, Throwable throwable) {
    log.c("Writing observable completed with error");
    log.e(throwable.getMessage(), throwable);
    if (this.writeSubscription != null) {
      this.writeSubscription.dispose();
    }
    // Reset after the dispose, which could otherwise hit the next write's subscription, and
    // before the callback runs, so the callback can start the next write.
    this.writing.set(false);
    if (callback != null) {
      callback.onWriteComplete(false);
    }
  }

  /**
   * The write counts as successful when the response equals the data that was sent.
   *
   * @param data     data which is send
   * @param callback write callback
   * @param response response from characteristic write command
   */
  private void onWriteSuccess(byte[] data, WriteCallback callback, byte[] response) {
    // Example: sending {0x01, 0x02} and receiving {0x01, 0x02} gives true; {0x01, 0x03} or a
    // shorter array gives false.
    boolean success = Arrays.equals(response, data);
    log.a("Writing observable completed with success = {}", success);
    if (this.writeSubscription != null) {
      this.writeSubscription.dispose();
    }
    // Cleared after the dispose and before the callback, for the same reason as in onWriteError.
    this.writing.set(false);
    if (callback != null) {
      callback.onWriteComplete(success);
    }
  }

  @Override
  public v<Integer> getRssi() {
    // Asks the connection for a new reading instead of returning the stored rssi field, so
    // completeConnect must already have set connection.
    return new v<>(this.connection.readRssi());
  }

  @Override
  synchronized public void setPayloadListener(PayloadListener listener) {
    // Takes effect from the next notification, because enableNotifications reads this field for
    // each payload.
    this.listener = listener;
  }
}
