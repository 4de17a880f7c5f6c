/*
 * Turns a successful autocomplete response into a list of PredictedAddress values, one per
 * prediction and in the response's order. The whole list goes to the subject's onSuccess in a
 * single call. Each entry holds the place id, the primary and secondary text as plain strings, a
 * flag for digits in either text, and a flag for whether the prediction's place types include
 * ESTABLISHMENT.
 */
package sysalio.techonly.sdk.address;

import android.text.style.CharacterStyle;

import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.helpers.ValidationKt;
import sysalio.techonly.sdk.xe.d;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class PredictionsSuccessListener<TResult> implements OnSuccessListener<FindAutocompletePredictionsResponse> {
    final d subject;

    @Override  // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(FindAutocompletePredictionsResponse it) {
        k.d(it, "it");
        Iterable $this$map$iv = it.getAutocompletePredictions();
        k.d($this$map$iv, "it.autocompletePredictions");
        Collection destination$iv$iv = new ArrayList(m.o($this$map$iv, 10));
        Iterator iterator = $this$map$iv.iterator();
        while (iterator.hasNext()) {
            Object item$iv$iv = iterator.next();
            AutocompletePrediction prediction = (AutocompletePrediction) item$iv$iv;
            // A null CharacterStyle means no spans are applied to the matched parts, so toString
            // gives plain text.
            String primaryText = prediction.getPrimaryText((CharacterStyle) null).toString();
            k.d(primaryText, "prediction.getPrimaryText(null).toString()");
            String secondaryText = prediction.getSecondaryText((CharacterStyle) null).toString();
            k.d(prediction, "prediction");
            String placeId = prediction.getPlaceId();
            k.d(placeId, "prediction.placeId");
            // The fourth argument is true when containsDigit holds for the primary or the
            // secondary text. The secondary text is only checked when the primary one fails.
            destination$iv$iv.add(new PredictedAddress(placeId, primaryText, secondaryText,
                    ValidationKt.containsDigit(primaryText) || ValidationKt.containsDigit(secondaryText),
                    prediction.getPlaceTypes().contains(Place.Type.ESTABLISHMENT)));
        }
        // The subject receives the list only after every prediction has been converted; an empty
        // response yields an empty list.
        this.subject.onSuccess((List) destination$iv$iv);
    }

    PredictionsSuccessListener(d subject) {
        this.subject = subject;
    }
}
