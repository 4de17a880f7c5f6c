/*
 * Dagger factory that supplies a UserSdkService. Each get() takes a Retrofit instance from the
 * injected provider, hands it to UserSdkServiceModule, and rejects a null result.
 */
package sysalio.techonly.sdk.userservice;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import sysalio.techonly.sdk.userapi.UserSdkService;
import javax.inject.Provider;

public final class UserSdkServiceFactory implements Factory<UserSdkService> {
    private final UserSdkServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public UserSdkServiceFactory(UserSdkServiceModule userSdkServiceModule, Provider<Retrofit> provider) {
        this.module = userSdkServiceModule;
        this.retrofitProvider = provider;
    }

    public static UserSdkServiceFactory create(UserSdkServiceModule userSdkServiceModule, Provider<Retrofit> provider) {
        return new UserSdkServiceFactory(userSdkServiceModule, provider);
    }

    public static UserSdkService provideUserSdkService(UserSdkServiceModule userSdkServiceModule, Retrofit retrofit) {
        UserSdkService service = userSdkServiceModule.provideUserSdkService(retrofit);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return (UserSdkService) service;
    }

    @Override // javax.inject.Provider
    public UserSdkService get() {
        // Each call asks the provider for Retrofit, and the module calls retrofit.create again, so
        // this factory caches no service instance.
        return provideUserSdkService(this.module, this.retrofitProvider.get());
    }
}
