// Stand-in for Firebase ML's internal identified-language value (library not served): what LanguageCode.fromLanguage reads.
package com.google.android.gms.internal.firebase_ml;

/** A language found by language identification, as its BCP-47 code (may be null or empty when none was found). */
public final class zzkt {
    private final String languageCode;

    public zzkt(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
