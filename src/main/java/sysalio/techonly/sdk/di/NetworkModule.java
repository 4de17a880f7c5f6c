/*
 * Builds network-layer objects for the Dagger factories in this package, each of which calls one
 * create method with values it has already resolved. The module has no fields, so every method
 * returns a newly built object, and sharing only happens if a caller reuses a result. The two
 * OkHttpClient builders differ in timeouts, error handling and authentication. The two Retrofit
 * builders differ only in their converter chain.
 */
package sysalio.techonly.sdk.di;

import android.content.Context;

import sysalio.techonly.sdk.authstorage.SharedPreferencesAuthStorage;
import sysalio.techonly.sdk.storage.CacheService;
import okhttp3.OkHttpClient;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.db.DatabaseImpl;
import retrofit2.Retrofit;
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
    com.readystatesoftware.chuck.ChuckInterceptor createChuckInterceptor(Context context) {
        return new com.readystatesoftware.chuck.ChuckInterceptor(context);
    }

    /**
     * Locale.getDefault() is read on each call, so the interceptor receives whatever default
     * locale the JVM has at the moment it is built.
     */
    public
    HeaderInterceptor createHeadersInterceptor(String clientName, String clientVersion) {

        HeaderInterceptor.Builder builder = new HeaderInterceptor.Builder();
        builder.withClientVersion(clientName, clientVersion);
        builder.withLocale(Locale.getDefault());

        return builder.build();
    }

    public
    com.google.gson.Gson createGson() {
        return new com.google.gson.GsonBuilder()
                .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    public
    ErrorResponseInterceptor createToolsErrorInterceptor() {
        return new ErrorResponseInterceptor();
    }

    /**
     * OkHttp calls the authenticator when a response comes back 401 and sends the request it
     * returns as a follow-up inside the client, so the interceptors added here do not run a second
     * time for that retry.
     */
    public
    OkHttpClient createAuthenticatedOkHttpClient(HeaderInterceptor headersInterceptor,
                                       ErrorResponseInterceptor mToolsErrorResponseInterceptor,
                                       com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor,
                                       TokenAuthenticator headersAuthenticator,
                                       boolean debug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. With debug on, Chuck
        // is added first, so it wraps the header and error interceptors and sees each request
        // before they act on it.
        if (debug) {
            builder.addInterceptor(chuckInterceptor);
        }
        // One minute each for connecting, reading and writing; the read and write limits apply per
        // socket operation, not to the whole call.
        builder
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(headersInterceptor)
                .addInterceptor(mToolsErrorResponseInterceptor)
                .authenticator(headersAuthenticator);
        return builder.build();
    }

    /**
     * Sets no authenticator and no timeouts, so OkHttp's default timeouts apply and a 401 response
     * reaches the caller unchanged.
     */
    public
    OkHttpClient createOkHttpClient(com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor, boolean debug,
                          HeaderInterceptor mToolsHeadersInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (debug) {
            builder.addInterceptor(chuckInterceptor);
        }
        builder.addInterceptor(mToolsHeadersInterceptor);
        return builder.build();
    }

    /**
     * baseUrl must parse as an HTTP URL whose path ends in a slash, such as /api/ rather than
     * /api, or Retrofit throws IllegalArgumentException.
     */
    public
    Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient,
                     com.google.gson.Gson gson) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(sysalio.techonly.sdk.jh.a.g(gson));
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(sysalio.techonly.sdk.ih.h.d());
        retrofitBuilder.baseUrl(baseUrl);
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit;
    }


    /**
     * Retrofit asks converter factories in the order added and uses the first that returns a
     * converter. Among the factories added here, FieldConverterFactory is asked first and the
     * kh.k.f() factory second. The one built from gson only handles types both of them decline.
     */
    public
    Retrofit createConvertingRetrofit(String baseUrl,
                               OkHttpClient okHttpClient, com.google.gson.Gson gson) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(new FieldConverterFactory(gson));
        retrofitBuilder.addConverterFactory(sysalio.techonly.sdk.kh.k.f());
        retrofitBuilder.addConverterFactory(sysalio.techonly.sdk.jh.a.g(gson));
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(sysalio.techonly.sdk.ih.h.d());
        retrofitBuilder.baseUrl(baseUrl);
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit;
    }

    /**
     * Each call gives the CacheService its own new SharedPreferencesAuthStorage, so two calls
     * yield two services over the same Context with separate storage objects.
     */
    public
    CacheService createCacheService(Context context) {
        final SharedPreferencesAuthStorage authStorage = new SharedPreferencesAuthStorage(context);
        return new CacheService(context, authStorage);
    }

    public
    Database createDatabase(Context context) {
        return new DatabaseImpl(context);
    }
}
