package sysalio.techonly.sdk.collections;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
