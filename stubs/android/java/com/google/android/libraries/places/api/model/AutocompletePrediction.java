// Stand-in for Google Places SDK's AutocompletePrediction (not served by the registry): one place predicted for a query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Collections;
import java.util.List;

/** A predicted place: its id, its texts with the parts that matched the query, and its kinds. */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final List<int[]> primaryMatches;
    private final String secondaryText;
    private final List<int[]> secondaryMatches;
    private final List<Place.Type> placeTypes;

    private AutocompletePrediction(String placeId, String primaryText, List<int[]> primaryMatches,
            String secondaryText, List<int[]> secondaryMatches, List<Place.Type> placeTypes) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.primaryMatches = primaryMatches;
        this.secondaryText = secondaryText;
        this.secondaryMatches = secondaryMatches;
        this.placeTypes = placeTypes;
    }

    /** Made by the stand-in client; each match is a [start, end) range of the text that the query matched. */
    public static AutocompletePrediction newInstance(String placeId, String primaryText, List<int[]> primaryMatches,
            String secondaryText, List<int[]> secondaryMatches, List<Place.Type> placeTypes) {
        return new AutocompletePrediction(placeId, primaryText, primaryMatches, secondaryText, secondaryMatches,
                Collections.unmodifiableList(placeTypes));
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }

    /** The name (or street and number); the matched parts carry the given style, none when it is null. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, primaryMatches, matchStyle);
    }

    /** The rest of the address; the matched parts carry the given style, none when it is null. */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, secondaryMatches, matchStyle);
    }

    private static SpannableString styled(String text, List<int[]> matches, CharacterStyle style) {
        SpannableString result = new SpannableString(text);
        if (style != null) {
            for (int[] match : matches) {
                result.setSpan(CharacterStyle.wrap(style), match[0], match[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", primaryText=" + primaryText
                + ", secondaryText=" + secondaryText + ", placeTypes=" + placeTypes + "}";
    }
}
