package sysalio.techonly.sdk.uf;

/** Kotlin's Regex (a final class) under the name the code uses: each member calls the real one. */
public final class Regex {
    private final kotlin.text.Regex regex;

    public Regex(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    /** matches(input) */
    public boolean a(CharSequence input) {
        return regex.matches(input);
    }
}
