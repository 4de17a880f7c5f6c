/*
 * Holds a final pairing of a key object with a byte array, compares the arrays by content, and
 * prints a readable label for Bluetooth characteristics, descriptors and UUIDs.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;

/**
 * <p>
 * Pairs a value such as a BluetoothGattCharacteristic, BluetoothGattDescriptor or UUID (as {@code first}
 * part of the pair) with a byte array (as {@code second} part of the pair).
 * </p>
 */
public class CharacteristicPair<T> {
    public final T first;
    /**
     * The array is kept as passed in, so later changes to it alter the results of equals and
     * hashCode.
     */
    public final byte[] second;

    public CharacteristicPair(T first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CharacteristicPair)) {
            return false;
        }

        CharacteristicPair<?> either = (CharacteristicPair<?>) obj;

        return Arrays.equals(either.second, second) && either.first.equals(first);
    }

    @Override
    public int hashCode() {
        // XOR of the key hash and the array content hash; equal pairs get equal hashes because
        // equals compares both parts by value.
        return first.hashCode() ^ Arrays.hashCode(second);
    }

    @Override
    public String toString() {
        String name;

        // For example, a UUID key with bytes 1 and 2 prints as
        // CharacteristicPair[first=UUID(<uuid>), second=[1, 2]].
        if (first instanceof BluetoothGattCharacteristic) {
            name = BluetoothGattCharacteristic.class.getSimpleName() + "("
                    + ((BluetoothGattCharacteristic) first).getUuid().toString() + ")";
        } else if (first instanceof BluetoothGattDescriptor) {
            name = BluetoothGattDescriptor.class.getSimpleName() + "("
                    + ((BluetoothGattDescriptor) first).getUuid().toString() + ")";
        } else if (first instanceof UUID) {
            name = UUID.class.getSimpleName() + "("
                    + first.toString() + ")";
        } else {
            name = first.getClass().getSimpleName();
        }

        return CharacteristicPair.class.getSimpleName() + "[first=" + name + ", second=" + Arrays.toString(second) + "]";
    }
}
