/*
 * Wraps a loading fragment as a no-argument Function0 so it can serve as a snackbar action;
 * invoking it calls retryAction on that fragment and returns Unit.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Retries the failed action of the given loading fragment.
final class RetryBookingAction extends Lambda<Unit> implements Function0<Unit> {
    final ApplyBookingActionLoadingFragment fragment;

    RetryBookingAction(ApplyBookingActionLoadingFragment applyBookingActionLoadingFragment) {
        // An arity of zero matches the Function0 interface this lambda implements.
        super(0);
        this.fragment = applyBookingActionLoadingFragment;
    }

    @Override
    public Unit invoke() {
        // Every invoke retries again, so repeated taps each re-run the action.
        retry();
        return Unit.INSTANCE;
    }

    public final void retry() {
        this.fragment.retryAction();
    }
}
