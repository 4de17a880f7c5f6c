/*
 * Logs the describer's mismatch message for the characteristic and the requested properties, then
 * returns null as its OperationError.
 */
package sysalio.techonly.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import sysalio.techonly.sdk.blecore.BleLog;
import sysalio.techonly.sdk.blecore.OperationError;

public class LoggingCharacteristicReader extends CharacteristicReader {

    public LoggingCharacteristicReader(CharacteristicDescriber describer) {
        super(describer);
    }

    @Override
    public OperationError read(BluetoothGattCharacteristic characteristic, int properties) {
        BleLog.log(describer.describe(characteristic, properties));
        return null;
    }
}
