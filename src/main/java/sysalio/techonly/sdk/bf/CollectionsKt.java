/*
 * Static Java access to Kotlin collection helpers; each method passes its arguments through
 * unchanged, so handling of empty input, copying and exceptions are those of the Kotlin standard
 * library.
 */
package sysalio.techonly.sdk.bf;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** collectionSizeOrDefault(iterable, default) */
    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        // Gives the size for a Collection and defaultSize for any other Iterable: a three-element
        // list gives 3, while a bare Iterable with default 10 gives 10.
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** emptyList() */
    public static <T> List<T> f() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /** listOf(element) */
    public static <T> List<T> b(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** mutableListOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> k(T... elements) {
        // Returns a new ArrayList holding the given elements, so changing the result does not
        // touch the varargs array.
        return kotlin.collections.CollectionsKt.mutableListOf(elements);
    }

    /** toMutableList(collection) */
    public static <T> List<T> h0(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }

    /** removeAll(list, predicate) */
    public static <T> boolean w(List<T> list, Function1<? super T, Boolean> predicate) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }

    /** last(list) */
    public static <T> T R(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list; S is the variant that returns null
        // instead.
        return kotlin.collections.CollectionsKt.last(list);
    }

    /** lastOrNull(list) */
    public static <T> T S(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** removeLast(list) */
    public static <T> T x(List<T> list) {
        // Removes and returns the final element, and throws NoSuchElementException when the list
        // is empty.
        return kotlin.collections.CollectionsKt.removeLast(list);
    }

    /** throwIndexOverflow() */
    public static void n() {
        // Throws ArithmeticException every time and never returns normally.
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** toByteArray(collection) */
    public static byte[] c0(Collection<Byte> collection) {
        return kotlin.collections.CollectionsKt.toByteArray(collection);
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.asSequence(iterable);
    }
}
