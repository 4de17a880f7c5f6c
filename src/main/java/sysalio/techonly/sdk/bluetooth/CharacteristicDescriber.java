/*
 * Builds a readable message stating that a characteristic's own properties match none of a
 * requested property mask, naming both sets through PropertyFlags.
 */
package sysalio.techonly.sdk.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import sysalio.techonly.sdk.bluetooth2.PropertyFlags;
import sysalio.techonly.sdk.bleutil.UuidFormatter;

import java.util.Locale;

public class CharacteristicDescriber {

    private final PropertyFlags propertyNames;

    public CharacteristicDescriber(PropertyFlags propertyNames) {
        this.propertyNames = propertyNames;
    }

    public String describe(BluetoothGattCharacteristic characteristic, int properties) {
        // Formats with the device's default locale, and each property set appears as its described
        // names followed by its raw integer; for a requested PROPERTY_READ mask the last two slots
        // get its described name and 2.
        return String.format(
                Locale.getDefault(),
                "Characteristic %s supports properties: %s (%d) does not have any property matching %s (%d)",
                UuidFormatter.format(characteristic.getUuid()),
                propertyNames.describeProperties(characteristic.getProperties()),
                characteristic.getProperties(),
                propertyNames.describeProperties(properties),
                properties
        );
    }
}
