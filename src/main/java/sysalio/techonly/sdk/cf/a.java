package sysalio.techonly.sdk.cf;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's ComparisonsKt under the name the code uses: each member calls the real function. */
public final class a {
    private a() {
    }

    /** compareValues(first, second) */
    public static <T extends Comparable<?>> int a(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
