/*
 * Supplies small Rx predicates that select CharacteristicPair values whose first part equals a
 * given UUID or descriptor, and a mapping that reduces a pair to its byte array.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.bluetooth.BluetoothGattDescriptor;

import sysalio.techonly.sdk.functions.Function2;
import io.reactivex.functions.Predicate;

import java.util.UUID;

public class CharacteristicFilters {
    public static Predicate<? super CharacteristicPair<UUID>> matchingUuid(final UUID uuid) {
        return new Predicate<CharacteristicPair<UUID>>() {
            @Override
            public boolean test(CharacteristicPair<UUID> pair) {
                // Calls equals on the pair's UUID, so matching is by value, not identity.
                return pair.first.equals(uuid);
            }
        };
    }

    public static Predicate<? super CharacteristicPair<BluetoothGattDescriptor>> matchingDescriptor(final BluetoothGattDescriptor descriptor) {
        return new Predicate<CharacteristicPair<BluetoothGattDescriptor>>() {
            @Override
            public boolean test(CharacteristicPair<BluetoothGattDescriptor> pair) {
                return pair.first.equals(descriptor);
            }
        };
    }

    public static Function2<CharacteristicPair<?>, byte[]> toBytes() {
        return new Function2<CharacteristicPair<?>, byte[]>() {
            @Override
            public byte[] apply(CharacteristicPair<?> pair) {
                // Hands back the pair's own array reference, whatever the type of its first part.
                return pair.second;
            }
        };
    }
}
