package sysalio.techonly.sdk.kotlintext;

/** Kotlin's StringsKt under the name the code uses: each member calls the real function. */
public final class StringsKt {
    private StringsKt() {
    }

    /** isBlank(text) */
    public static boolean q(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
