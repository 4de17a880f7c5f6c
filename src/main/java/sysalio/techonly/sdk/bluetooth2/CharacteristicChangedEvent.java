/*
 * Extends the characteristic id (UUID plus instance id) with the notified bytes, and compares and
 * hashes those bytes by content.
 */
package sysalio.techonly.sdk.bluetooth2;

import java.util.Arrays;
import java.util.UUID;

/**
 * A {@link CharacteristicNotificationId} with an extra byte array for the payload data.
 */
public class CharacteristicChangedEvent extends CharacteristicNotificationId {
    public final byte[] data;

    public CharacteristicChangedEvent(UUID uuid, Integer instanceId, byte[] data) {
        super(uuid, instanceId);

        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // A plain CharacteristicNotificationId is compared on UUID and instance id only, so an
        // event equals an id with the same pair whatever its data.
        if (!(obj instanceof CharacteristicChangedEvent)) {
            return (obj instanceof CharacteristicNotificationId) && super.equals(obj);
        }
        if (!super.equals(obj)) return false;

        CharacteristicChangedEvent that = (CharacteristicChangedEvent) obj;

        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the array's content hash into the pair hash, matching the content comparison in
        // equals.
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "CharacteristicChangedEvent{" +
                "UUID=" + first.toString() +
                ", instanceId=" + second.toString() +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
