package sysalio.techonly.sdk.network;

import retrofit2.Retrofit;

/** Retrofit (final) under the name the code uses: wraps the real Retrofit; create(service) is Retrofit.create(service). */
public final class SdkSession {
    private final Retrofit retrofit;

    public SdkSession(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
