package sysalio.techonly.sdk.bf;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin's ArraysKt under the name the code uses: each member calls the real function. */
public final class g {
    private g() {
    }

    /** contains(array, element) */
    public static boolean m(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    /** toMutableList(array) */
    public static List<Integer> D(int[] array) {
        return ArraysKt.toMutableList(array);
    }
}
