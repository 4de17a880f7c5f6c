/*
 * Holds a list of hinted language strings, a count and a strict flag. Instances are made only
 * through the nested Builder, and equality and hashing cover all three values.
 */
package sysalio.techonly.sdk.language;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/** Options containing hinted languages. */
public class LanguageHintOptions {

    private final List<String> languages;
    private final int count;
    private final boolean strict;

    private LanguageHintOptions(final List<String> languages,
            final int count,
            final boolean strict) {
        // A null list fails here at construction, while an empty list is accepted.
        Preconditions.checkNotNull(languages, "Provided hinted languages can not be null");

        this.languages = languages;
        this.count = count;
        this.strict = strict;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public int getCount() {
        return count;
    }

    public final boolean isStrict() {
        return strict;
    }

    @Override
    public boolean equals(final Object o) {

        if (o == this) {

            return true;

        } else if (!(o instanceof LanguageHintOptions)) {

            return false;
        }
        final LanguageHintOptions other = (LanguageHintOptions) o;
        // Lists compare element by element in order, so the same languages in a different order
        // make the options unequal.
        return languages.equals(other.getLanguages()) && count == other.count && strict == other.strict;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(languages, count, strict);
    }

    /**
     * Builder used to create {@link LanguageHintOptions}.
     */
    public static class Builder {

        /**
         * Builder defaults are an empty list, a count of 1 and non-strict.
         */
        private List<String> languages = new ArrayList<>();
        private int count = 1;
        private boolean strict = false;

        /** Create a builder of {@link LanguageHintOptions}. */
        public Builder() {
        }


        /**
         * Build the {@link LanguageHintOptions}.
         *
         * @return an instance of {@link LanguageHintOptions}.
         */
        public LanguageHintOptions build() {
            // The builder's own list object is passed on without a copy, so every options object
            // built from one builder shares that list instance.
            return new LanguageHintOptions(languages, count, strict);
        }
    }
}
