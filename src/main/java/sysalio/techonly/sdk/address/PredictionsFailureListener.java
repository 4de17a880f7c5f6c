/*
 * Passes the exception of a failed autocomplete task to the subject that predictAddresses created
 * and returned, through that subject's a method, and does nothing else with it.
 */
package sysalio.techonly.sdk.address;

import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.xe.d;

import com.google.android.gms.tasks.OnFailureListener;

final class PredictionsFailureListener implements OnFailureListener {
    final d subject;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        k.e(it, "it");
        this.subject.a(it);
    }

    PredictionsFailureListener(d subject) {
        this.subject = subject;
    }
}
