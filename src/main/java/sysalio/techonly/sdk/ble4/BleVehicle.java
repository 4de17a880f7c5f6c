/*
 * Parses a manufacturer advertisement into a vehicle record: the first 17 payload bytes become the
 * VIN, and the upper nibble of byte 17 selects a Generation. isValidDevice decides whether an
 * advertisement can be parsed, and fromDevice repeats that check before building the object.
 * Equality covers the VIN, the generation, the mutable validated flag and the advertisement, while
 * the hash uses the VIN alone.
 */
package sysalio.techonly.sdk.ble4;

import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BleVehicle {
    public static final c logger = d.i(BleVehicle.class);

    public final ManufacturerAdvertisement device;
    public final Generation generation;
    /**
     * Mutable and part of equals but not of hashCode, so changing it never changes an instance's
     * hash.
     */
    public boolean validated = false;
    public final String vin;

    public BleVehicle(ManufacturerAdvertisement device, String vin, Generation generation) {
        this.generation = generation;
        this.device = device;
        this.vin = vin;
    }

    public static boolean isValidDevice(ManufacturerAdvertisement device) {
        final byte code;
        final short manufacturerId;

        if (device == null) {
            logger.r("BleDevice is null");
            return false;
        }

        if (device.manufacturerData == null || device.manufacturerId == null) {
            logger.r("Manufacturer data or id is null");
            return false;
        }

        // Bytes 0 to 16 hold the VIN and byte 17 the generation; payloads shorter than 19 bytes
        // are rejected.
        if (device.manufacturerData.length < 19) {
            logger.r("Invalid manufacturerData " + ByteUtils2.bytesToHex(device.manufacturerData));
            return false;
        }

        // the generation is encoded in the upper nibble of byte 17
        code = (byte) (device.manufacturerData[17] >> 4);
        manufacturerId = ByteBuffer.wrap(device.manufacturerId).getShort();
        // The shift keeps the sign, so byte 0xF3 becomes -1 and matches no Generation, while 0x31
        // gives 0x03, which is CSM4. Id 0x06D7 with code 0 is rejected before the lookup.
        if (manufacturerId == 0x6D7 && code == (byte) 0x00) {
            logger.r("Dropping legacy CSM4 vehicle");
            return false;
        }

        try {
            // fromCode throws for a code with no Generation, which here becomes a false result.
            Generation.fromCode(code);
            return true;
        } catch (IllegalArgumentException e) {
            logger.r("Invalid generation " + ByteUtils2.bytesToHex(new byte[]{code}));
            return false;
        }
    }

    public static BleVehicle fromDevice(ManufacturerAdvertisement device) {
        if (!isValidDevice(device)) {
            throw new IllegalArgumentException("Trying to create a vehicle out of an invalid device");
        }
        byte code = (byte) (device.manufacturerData[17] >> 4);
        short manufacturerId = ByteBuffer.wrap(device.manufacturerId).getShort();
        Generation generation = Generation.fromCode(code);
        // The VIN is decoded from bytes 0 to 16 with the platform default charset.
        String vin = new String(Arrays.copyOfRange(device.manufacturerData, 0, 17));
        logger.r("Generation is " + generation.name());
        return new BleVehicle(device, vin, generation);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BleVehicle)) return false;
        final BleVehicle other = (BleVehicle) obj;
        if (other.vin.compareTo(vin) != 0) return false;
        if (other.generation != generation) return false;
        if (other.validated != validated) return false;
        return other.device.equals(device);
    }

    @Override
    public int hashCode() {
        // Hashing only the VIN stays consistent with equals, since equal vehicles always share a
        // VIN.
        return vin.hashCode();
    }

    @Override
    public String toString() {
        return "VIN: " + vin;
    }

    public enum Generation {
        CSM3_ER((byte) 0x00),
        CSM3_IS((byte) 0x01),
        CSM3_COMBOX((byte) 0x02),
        CSM4((byte) 0x03),
        CSM4R((byte) 0x04),
        FBD5((byte) 0x05);

        public final byte code;

        Generation(byte code) {
            this.code = code;
        }

        /**
         * Linear search over the six constants; an unknown code throws an IllegalArgumentException
         * with no message.
         */
        public static Generation fromCode(byte code) {
            for (Generation g : Generation.values()) {
                if (g.code == code) {
                    return g;
                }
            }
            throw new IllegalArgumentException();
        }
    }

}
