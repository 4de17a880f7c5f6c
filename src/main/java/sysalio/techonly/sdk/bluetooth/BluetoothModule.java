/*
 * Gathers the static provider methods that the factories in this package call. It unwraps the GATT
 * from a GattHolder and builds the default PropertyFlags from seven characteristic property
 * constants. It also supplies fixed retry and timeout numbers, assembles a GattRequest from
 * connection parameters and an account, and chooses between two characteristic readers.
 */
package sysalio.techonly.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import sysalio.techonly.sdk.bleconnection.ConnectionParams;
import sysalio.techonly.sdk.bluetooth2.PropertyFlags;
import sysalio.techonly.sdk.blerequest.GattRequest;
import sysalio.techonly.sdk.reactive.UserAccount;

public abstract class BluetoothModule {

    static BluetoothGatt gattFrom(GattHolder holder) {
        return holder.getGatt();
    }

    static PropertyFlags defaultPropertyMask() {
        return new PropertyFlags(
                BluetoothGattCharacteristic.PROPERTY_BROADCAST,
                BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE
        );
    }

    static int getRetryCount() {
        return 3;
    }

    static int getTimeout() {
        return 23;
    }

    static GattRequest createGattRequest(UserAccount client, ConnectionParams request) {
        return new GattRequest(
                request.unit,
                request.value,
                client
        );
    }

    /**
     * Only the chosen provider's get is called, so the other reader is never created: true picks
     * the logging reader and false picks the fallback.
     */
    static CharacteristicReader selectReader(boolean useLogging, sysalio.techonly.sdk.j1.a<LoggingCharacteristicReader> loggingReader, sysalio.techonly.sdk.j1.a<FallbackCharacteristicReader> fallbackReader) {
        if (useLogging) {
            return loggingReader.get();
        }
        return fallbackReader.get();
    }
}
