/*
 * Wraps a non-empty language code string read from a zzkt value, with equality and hashing based
 * only on that string.
 */
package sysalio.techonly.sdk.language;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.firebase_ml.zzkt;

/**
 * The container for the language code.
 *
 */
public class LanguageCode {

    private final String languageCode;

    private LanguageCode(final String languageCode) {
        this.languageCode = languageCode;
    }

    /** Returns null when the given language has no language code. */
    public static LanguageCode fromLanguage(final zzkt language) {
        return language == null
                || language.getLanguageCode() == null
                || language.getLanguageCode().isEmpty()
                ? null
                : new LanguageCode(language.getLanguageCode());
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public boolean equals(final Object o) {

        if (o == this) {

            return true;

        } else if (!(o instanceof LanguageCode)) {

            return false;
        }

        final LanguageCode other = (LanguageCode) o;
        // The only constructor call is in fromLanguage, so the code is never null in practice, but
        // this comparison still handles null.
        return languageCode == null ? other.languageCode == null : languageCode.equals(other.languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(languageCode);
    }
}
