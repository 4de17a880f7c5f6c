package sysalio.techonly.sdk.ki;

/** Kotlin's Intrinsics under the name the code uses: each member calls kotlin.jvm.internal.Intrinsics. */
public final class k {
    private k() {
    }

    public static boolean b(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
