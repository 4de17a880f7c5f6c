/*
 * Dagger factory for UserSdkService: get fetches the SdkSession from its provider each time and
 * passes it with ApplicationModule to the static provideUserSdkService, which direct callers can
 * also use.
 */
package sysalio.techonly.sdk.injection;

import dagger.internal.Factory;
import sysalio.techonly.sdk.dagger.Preconditions2;
import javax.inject.Provider;
import sysalio.techonly.sdk.network.SdkSession;
import sysalio.techonly.sdk.userapi.UserSdkService;

public final class UserSdkServiceFactory implements Factory<UserSdkService> {
   private final ApplicationModule module;
   private final Provider<SdkSession> provider;

   public UserSdkServiceFactory(ApplicationModule module, Provider<SdkSession> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static UserSdkService provideUserSdkService(ApplicationModule applicationModule, SdkSession sdkSession) {
      UserSdkService service = applicationModule.provideUserSdkService(sdkSession);
      // Applies the non-null check the binding's contract requires, so a missing service is caught
      // here rather than when it is first used.
      Preconditions2.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return (UserSdkService) service;
   }

   public static UserSdkServiceFactory create(ApplicationModule applicationModule, Provider<SdkSession> provider) {
      return new UserSdkServiceFactory(applicationModule, provider);
   }

   @Override
   public UserSdkService get() {
      return provideUserSdkService(this.module, this.provider.get());
   }
}
