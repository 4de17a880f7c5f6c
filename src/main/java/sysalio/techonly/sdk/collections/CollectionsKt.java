package sysalio.techonly.sdk.collections;

import java.util.Comparator;
import java.util.List;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> i(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
