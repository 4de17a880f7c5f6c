/*
 * Static forwarders onto Kotlin's list building, lookup, sorting and joining functions; most pass
 * their arguments straight through, while Q rebuilds joinToString's default arguments from a bit
 * mask.
 */
package sysalio.techonly.sdk.bf;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class m {
    private m() {
    }

    /** emptyList() */
    public static <T> List<T> f() {
        return CollectionsKt.emptyList();
    }

    /** collectionSizeOrDefault(iterable, default) */
    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> i(T... elements) {
        // Returns a read-only list over the given elements, or Kotlin's shared empty list when
        // none are passed.
        return CollectionsKt.listOf(elements);
    }

    /** firstOrNull(list) */
    public static <T> T L(List<? extends T> list) {
        // Returns null for an empty list instead of throwing.
        return CollectionsKt.firstOrNull(list);
    }

    /** toIntArray(collection) */
    public static int[] e0(Collection<Integer> collection) {
        return CollectionsKt.toIntArray(collection);
    }

    /** plus(collection, elements) */
    public static <E> List<E> T(Collection<? extends E> collection, Iterable<? extends E> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** sortedWith(iterable, comparator) */
    public static <T> List<T> Z(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // Returns a new list sorted stably by the comparator and leaves the input unchanged.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** reversed(iterable) */
    public static <T> List<T> V(Iterable<? extends T> iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /** joinToString with Kotlin's default-argument mask: each set bit takes the default of that argument. */
    public static <T> String Q(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask, Object unused) {
        // Each mask bit replaces one argument with its default: 1 sets separator to ", ", 2 sets
        // prefix to "", 4 sets postfix to "", 8 sets limit to -1 (no limit), 16 sets truncated to
        // "...", and 32 sets transform to null; the last parameter is ignored. With mask 62 only
        // the given separator is kept, so [1, 2, 3] with " | " becomes "1 | 2 | 3".
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
