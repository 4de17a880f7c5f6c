/*
 * Adapts a zero-argument Function0 to a Runnable, so a function reference can be handed to APIs
 * that take a Runnable.
 */
package sysalio.techonly.sdk.auth;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ActionRunnable implements Runnable {
    private final Function0 function;

    ActionRunnable(Function0 function0) {
        this.function = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Invokes the function and throws if it returns null; the reference used by
        // AccessTokenManager returns Unit.INSTANCE.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(), "invoke(...)");
    }
}
