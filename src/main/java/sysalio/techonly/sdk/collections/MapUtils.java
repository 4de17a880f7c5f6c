package sysalio.techonly.sdk.collections;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's MapsKt under the name the code uses: each member calls the real function. */
public final class MapUtils {
    private MapUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> emptyMap() {
        return MapsKt.emptyMap();
    }
}
