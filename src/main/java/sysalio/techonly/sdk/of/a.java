package sysalio.techonly.sdk.of;

import kotlin.math.MathKt;

/** Kotlin's MathKt under the name the code uses: each member calls the real function. */
public final class a {
    private a() {
    }

    /** roundToInt(value) */
    public static int a(double value) {
        return MathKt.roundToInt(value);
    }
}
