package sysalio.techonly.sdk.uf;

import kotlin.text.StringsKt;

/** Kotlin's StringsKt under the name the code uses: each member calls the real function. */
public final class g {
    private g() {
    }

    /** removePrefix(text, prefix) */
    public static String f0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** removeSuffix(text, suffix) */
    public static String g0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** equals(first, second, ignoreCase) */
    public static boolean n(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** indexOf(text, string, startIndex, ignoreCase) with Kotlin's default-argument mask (bit 2: startIndex = 0, bit 4: ignoreCase = false). */
    public static int R(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }
}
