/*
 * The same forwarding as Intrinsics in this package, cut down to four short names. Each member
 * hands its arguments unchanged to one kotlin.jvm.internal.Intrinsics method and keeps no state.
 */
package sysalio.techonly.sdk.mf;

/** Kotlin's Intrinsics under the name the code uses: each member calls kotlin.jvm.internal.Intrinsics. */
public final class k {
    private k() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always ends in the exception that the Kotlin call throws.
     */
    public static void q(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
