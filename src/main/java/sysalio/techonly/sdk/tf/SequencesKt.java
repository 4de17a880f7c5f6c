package sysalio.techonly.sdk.tf;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Kotlin's SequencesKt under the name the code uses: each member calls the real function. */
public final class SequencesKt {
    private SequencesKt() {
    }

    /** toList(sequence) */
    public static <T> List<T> m(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }

    public static <T> Sequence<T> sortedWith(Sequence<? extends T> sequence, Comparator<? super T> comparator) {
        return kotlin.sequences.SequencesKt.sortedWith(sequence, comparator);
    }

    /** filter(sequence, predicate) */
    public static <T> Sequence<T> f(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return kotlin.sequences.SequencesKt.filter(sequence, predicate);
    }
}
