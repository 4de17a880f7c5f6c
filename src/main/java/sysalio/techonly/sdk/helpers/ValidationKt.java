/*
 * Simple string checks for form input; each of them returns false for null, and isNotNullOrEmpty,
 * hasContent, isNonEmptyText and isFilled all apply the same null-or-empty test.
 */
package sysalio.techonly.sdk.helpers;

import android.util.Patterns;

import sysalio.techonly.sdk.uf.Regex;

public final class ValidationKt {
    public static final boolean containsDigit(String str) {
        // Null or empty strings are rejected before the pattern ".*[0-9].*" is applied through
        // Regex.a.
        return str != null && str.length() != 0 && new Regex(".*[0-9].*").a(str);
    }

    public static final boolean isNotNullOrEmpty(String str) {
        return !(str == null || str.length() == 0);
    }

    public static final boolean hasContent(String str) {
        return !(str == null || str.length() == 0);
    }

    public static final boolean isValidEmail(String str) {
        if (str == null) {
            return false;
        }
        // Matches the whole string against Android's EMAIL_ADDRESS pattern, so leading or trailing
        // spaces make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    public static final boolean isNonEmptyText(String str) {
        return !(str == null || str.length() == 0);
    }

    public static final boolean isFilled(String str) {
        return !(str == null || str.length() == 0);
    }

    public static final boolean hasMinLengthEight(String str) {
        // Counts characters only: "abcdefgh" passes, "abcdefg" fails, and eight spaces also pass.
        return str != null && str.length() >= 8;
    }
}
