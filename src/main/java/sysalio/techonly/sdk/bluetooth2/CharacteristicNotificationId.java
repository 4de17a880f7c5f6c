package sysalio.techonly.sdk.bluetooth2;

import android.util.Pair;

import java.util.UUID;

/**
 * A {@link Pair} of a characteristic UUID and its instance id.
 */
public class CharacteristicNotificationId extends Pair<UUID, Integer> {
    public CharacteristicNotificationId(UUID uuid, Integer instanceId) {
        super(uuid, instanceId);
    }

    @Override
    public String toString() {
        // Calls toString on both parts, so a null UUID or instance id throws NullPointerException.
        return "CharacteristicNotificationId{" +
                "UUID=" + first.toString() +
                ", instanceId=" + second.toString() +
                '}';
    }
}
