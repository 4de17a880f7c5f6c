package sysalio.techonly.sdk.di;

import android.content.Context;

import sysalio.techonly.sdk.authstorage.SharedPreferencesAuthStorage;
import sysalio.techonly.sdk.cache.CacheService;
import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.db.DatabaseImpl;
import sysalio.techonly.sdk.hh.s;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.network.FieldConverterFactory;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.network.TokenAuthenticator;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Module Class to Provide Dependencies used in the network layer.
 * </p>
 * <p>
 * It creates the debugging interceptor, the header and error response interceptors, the Gson instance,
 * the HTTP clients, the Retrofit instances, the {@link CacheService} and the {@link Database}.
 * </p>
 * <p>
 * The debugging interceptor is only added to the HTTP clients when the debug flag is set.
 * </p>
 */
public final class NetworkModule {

    /**
     * Used for network debugging, specially for debugging requests and responses
     *
     * @param context the context
     * @return the debugging interceptor
     */
    public
    sysalio.techonly.sdk.qd.b createChuckInterceptor(Context context) {
        // A new instance is built on every call. Nothing here checks the debug flag; the HTTP
        // client methods decide whether to add it.
        return new sysalio.techonly.sdk.qd.b(context);
    }

    public
    HeaderInterceptor createHeadersInterceptor(String clientName, String clientVersion) {

        // The builder gets the client name, the client version and the locale before build();
        // whatever the builder requires of them stays with the builder.
        HeaderInterceptor.Builder builder = new HeaderInterceptor.Builder();
        builder.withClientVersion(clientName, clientVersion);
        // The locale is read once, when the interceptor is built. A later change of the default
        // locale does not reach an interceptor that already exists.
        builder.withLocale(Locale.getDefault());

        return builder.build();
    }

    public
    sysalio.techonly.sdk.q7.f createGson() {
        // LOWER_CASE_WITH_UNDERSCORES is the one naming setting here. Both Retrofit methods take
        // this object, so changing it changes field names for both.
        return new sysalio.techonly.sdk.q7.g()
                .d(sysalio.techonly.sdk.q7.d.LOWER_CASE_WITH_UNDERSCORES)
                .b();
    }

    public
    ErrorResponseInterceptor createToolsErrorInterceptor() {
        // No configuration; each call returns a separate instance.
        return new ErrorResponseInterceptor();
    }

    public
    c0 createAuthenticatedOkHttpClient(HeaderInterceptor headersInterceptor,
                                       ErrorResponseInterceptor mToolsErrorResponseInterceptor,
                                       sysalio.techonly.sdk.qd.b chuckInterceptor,
                                       TokenAuthenticator headersAuthenticator,
                                       boolean debug) {
        // Unlike createOkHttpClient, this client takes three one-minute settings, the error
        // interceptor and the authenticator.
        c0.a builder = new c0.a();
        // The debug interceptor is required even when debug is false; it is then simply not added.
        if (debug) {
            builder.a(chuckInterceptor);
        }
        // The debug interceptor, when present, is registered before the header and error
        // interceptors. Keep that order.
        builder
                .g(1, TimeUnit.MINUTES)
                .P(1, TimeUnit.MINUTES)
                .R(1, TimeUnit.MINUTES)
                .a(headersInterceptor)
                .a(mToolsErrorResponseInterceptor)
                .b(headersAuthenticator);
        return builder.c();
    }

    public
    c0 createOkHttpClient(sysalio.techonly.sdk.qd.b chuckInterceptor, boolean debug,
                          HeaderInterceptor mToolsHeadersInterceptor) {
        // Only the builder defaults apply here. There are no one-minute settings, no error
        // interceptor and no authenticator.
        c0.a builder = new c0.a();
        if (debug) {
            builder.a(chuckInterceptor);
        }
        builder.a(mToolsHeadersInterceptor);
        return builder.c();
    }

    public
    s createRetrofit(String baseUrl, c0 okHttpClient,
                     sysalio.techonly.sdk.q7.f gson) {
        s.b retrofitBuilder = new s.b();
        // The same gson object is passed in, so request and response bodies use the module's
        // naming policy.
        retrofitBuilder.b(sysalio.techonly.sdk.jh.a.g(gson));
        retrofitBuilder.g(okHttpClient);
        retrofitBuilder.a(sysalio.techonly.sdk.ih.h.d());
        retrofitBuilder.c(baseUrl);
        s retrofit = retrofitBuilder.e();

        return retrofit;
    }


    public
    s createConvertingRetrofit(String baseUrl,
                               c0 okHttpClient, sysalio.techonly.sdk.q7.f gson) {
        s.b retrofitBuilder = new s.b();
        // The gson-based call from createRetrofit comes last, after FieldConverterFactory and the
        // kh.k.f() result. The three b(...) calls run in this fixed order.
        retrofitBuilder.b(new FieldConverterFactory(gson));
        retrofitBuilder.b(sysalio.techonly.sdk.kh.k.f());
        retrofitBuilder.b(sysalio.techonly.sdk.jh.a.g(gson));
        retrofitBuilder.g(okHttpClient);
        retrofitBuilder.a(sysalio.techonly.sdk.ih.h.d());
        retrofitBuilder.c(baseUrl);
        s retrofit = retrofitBuilder.e();

        return retrofit;
    }

    public
    CacheService createCacheService(Context context) {
        // Each call creates its own SharedPreferencesAuthStorage over the given context, so two
        // CacheService instances never share a storage object.
        final SharedPreferencesAuthStorage authStorage = new SharedPreferencesAuthStorage(context);
        return new CacheService(context, authStorage);
    }

    public
    Database createDatabase(Context context) {
        // A new DatabaseImpl is built on every call; callers see only the Database type.
        return new DatabaseImpl(context);
    }
}
