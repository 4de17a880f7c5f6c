package sysalio.techonly.sdk.text;

/** Kotlin's StringsKt under the name the code uses: each member calls the real function. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }

    /** capitalize(text): upper-cases the first character. */
    @SuppressWarnings("deprecation")
    public static String normalize(String text) {
        return kotlin.text.StringsKt.capitalize(text);
    }
}
