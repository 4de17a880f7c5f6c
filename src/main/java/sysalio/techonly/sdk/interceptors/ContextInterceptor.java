package sysalio.techonly.sdk.interceptors;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Chuck's ChuckInterceptor (final) under the name the code uses: the interceptor built from a
 * context, which records each call in Chuck's store; intercept is ChuckInterceptor.intercept.
 */
public final class ContextInterceptor implements Interceptor {
    private final ChuckInterceptor interceptor;

    public ContextInterceptor(Context context) {
        this.interceptor = new ChuckInterceptor(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }
}
