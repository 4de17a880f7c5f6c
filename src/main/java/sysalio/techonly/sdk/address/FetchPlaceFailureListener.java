/*
 * Hands the exception of a failed place-fetch task, unchanged, to the observer given at
 * construction by calling that observer's b method.
 */
package sysalio.techonly.sdk.address;

import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.reactive.w;

import com.google.android.gms.tasks.OnFailureListener;

final class FetchPlaceFailureListener implements OnFailureListener {
    final w observer;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        k.e(it, "it");
        this.observer.b(it);
    }

    FetchPlaceFailureListener(w observer) {
        this.observer = observer;
    }
}
