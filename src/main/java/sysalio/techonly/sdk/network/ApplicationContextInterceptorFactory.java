/*
 * Supplies a new ContextInterceptor on each createInterceptor call, always built on the
 * application context taken from the given context rather than on that context itself.
 */
package sysalio.techonly.sdk.network;

import android.content.Context;

import sysalio.techonly.sdk.interceptors.ContextInterceptor;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationContextInterceptorFactory implements InterceptorFactory {
    private final Context applicationContext;

    public ApplicationContextInterceptorFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    public ContextInterceptor createInterceptor() {
        return new ContextInterceptor(this.applicationContext);
    }
}
