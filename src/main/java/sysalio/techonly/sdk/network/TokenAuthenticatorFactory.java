/*
 * Works as a Dagger factory that builds a new TokenAuthenticator on each get call, pulling the
 * Retrofit instance, device id provider and token manager from their providers at that moment.
 */
package sysalio.techonly.sdk.network;

import sysalio.techonly.sdk.auth.AccessTokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
    private final Provider<DeviceIdProvider> deviceIdProviderProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<AccessTokenManager> sessionManagerProvider;

    public TokenAuthenticatorFactory(Provider<Retrofit> retrofitProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<AccessTokenManager> sessionManagerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.deviceIdProviderProvider = deviceIdProviderProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Equivalent to the constructor; the providers are stored, not resolved, until get is called.
     */
    public static TokenAuthenticatorFactory create(Provider<Retrofit> retrofitProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<AccessTokenManager> sessionManagerProvider) {
        return new TokenAuthenticatorFactory(retrofitProvider, deviceIdProviderProvider, sessionManagerProvider);
    }

    @Override
    public TokenAuthenticator get() {
        return new TokenAuthenticator(this.retrofitProvider.get(), this.deviceIdProviderProvider.get(), this.sessionManagerProvider.get());
    }
}
