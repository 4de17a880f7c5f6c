package sysalio.techonly.sdk.af;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Kotlin's LazyKt under the name the code uses: each member calls the real function. */
public final class LazyKt {
    private LazyKt() {
    }

    /** lazy(initializer) */
    public static <T> Lazy<T> b(Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
