/*
 * Receives the response of a successful place-fetch task and passes it to the observer given at
 * construction; a null response is turned into a NullPointerException sent through the observer's
 * b method.
 */
package sysalio.techonly.sdk.address;

import sysalio.techonly.sdk.reactive.w;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

final class FetchPlaceSuccessListener<TResult> implements OnSuccessListener<FetchPlaceResponse> {
    final w observer;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
        // Only a non-null response reaches onSuccess, so the next step can read the place without
        // its own null check.
        if (fetchPlaceResponse != null) {
            this.observer.onSuccess(fetchPlaceResponse);
        } else {
            this.observer.b(new NullPointerException("Place cannot be null"));
        }
    }

    FetchPlaceSuccessListener(w observer) {
        this.observer = observer;
    }
}
