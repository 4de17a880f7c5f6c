package sysalio.techonly.sdk.stdlib;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Kotlin's TuplesKt under the name the code uses: each member calls the real function. */
public final class PairKt {
    private PairKt() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
