/*
 * Holds one advertised device with its RSSI, two-byte manufacturer id and raw manufacturer
 * payload. Null values and wrong id lengths are rejected at construction, and instances are
 * compared by all four fields.
 */
package sysalio.techonly.sdk.ble4;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

/**
 * Wrapper around the {@link BluetoothDevice} that contains additional information from the discovered service advertisement
 */
public class ManufacturerAdvertisement {
    public final BluetoothDevice device;
    public final byte[] manufacturerId;
    public final byte[] manufacturerData;
    public final int rssi;

    /**
     * The arrays are stored as given, not copied, so later changes made through the caller's
     * references also change equals and hashCode results.
     */
    public ManufacturerAdvertisement(BluetoothDevice device, int rssi, byte[] manufacturerId,
                                    byte[] manufacturerData) {
        if (device == null) {
            throw new IllegalArgumentException("device is null");
        }
        if (manufacturerId == null || manufacturerData == null) {
            throw new IllegalArgumentException("manufacturerId or manufacturerData is null");
        }
        if (manufacturerId.length != 2) {
            throw new IllegalArgumentException("manufacturerId has to be 2 bytes!");
        }

        this.rssi = rssi;
        this.device = device;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
    }

    /**
     * Array fields are compared by content, so two scans of the same device with identical RSSI
     * and payload are equal; any RSSI change makes them differ.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ManufacturerAdvertisement)) return false;
        final ManufacturerAdvertisement other = (ManufacturerAdvertisement) obj;
        if (other.rssi != this.rssi) {
            return false;
        }
        if (!Arrays.equals(other.manufacturerId, this.manufacturerId)) {
            return false;
        }
        if (!Arrays.equals(other.manufacturerData, this.manufacturerData)) {
            return false;
        }
        return other.device.equals(this.device);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals using the usual multiply-by-31 scheme, so equal
        // objects get equal hashes.
        int result = device.hashCode();
        result = 31 * result + rssi;
        result = 31 * result + Arrays.hashCode(manufacturerId);
        result = 31 * result + Arrays.hashCode(manufacturerData);
        return result;
    }
}
