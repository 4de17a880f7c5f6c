/*
 * Dagger factory that builds an AccessTokenManager from a provider for the credential store and a
 * provider for the header interceptor. Each get() constructs a new manager, which registers its
 * own reset callback on the store and loads stored credentials at construction.
 */
package sysalio.techonly.sdk.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.storage.CacheService;

public final class AccessTokenManagerFactory implements Factory<AccessTokenManager> {

    private final Provider<CacheService> secureCredentialsStoreProvider;

    private final Provider<HeaderInterceptor> headersInterceptorProvider;

    public AccessTokenManagerFactory(Provider<CacheService> provider, Provider<HeaderInterceptor> provider2) {
        this.secureCredentialsStoreProvider = provider;
        this.headersInterceptorProvider = provider2;
    }

    public static AccessTokenManagerFactory create(Provider<CacheService> provider,
            Provider<HeaderInterceptor> provider2) {
        return new AccessTokenManagerFactory(provider, provider2);
    }

    @Override
    public AccessTokenManager get() {
        // Both providers are queried on every call, and no manager is cached here.
        return new AccessTokenManager(this.secureCredentialsStoreProvider.get(), this.headersInterceptorProvider.get());
    }
}
