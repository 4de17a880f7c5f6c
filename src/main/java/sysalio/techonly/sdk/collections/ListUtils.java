/*
 * Static forwards to Kotlin's list and collection helpers, for Java callers; each returns what the
 * Kotlin function returns.
 */
package sysalio.techonly.sdk.collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt.emptyList();
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> listOfAll(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> T first(List<? extends T> list) {
        // Throws NoSuchElementException when the list is empty.
        return CollectionsKt.first(list);
    }

    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        // Gives the size when the iterable is a Collection, otherwise defaultSize; a plain
        // Iterable with default 10 yields 10.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
