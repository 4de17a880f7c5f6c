package sysalio.techonly.sdk.text;

/** Kotlin's StringsKt under the name the code uses: each member calls the real function. */
public final class StringsKt {
    private StringsKt() {
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** contains(text, other, ignoreCase) with Kotlin's default-argument mask: bit 2 takes ignoreCase = false. */
    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        return kotlin.text.StringsKt.contains(text, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
