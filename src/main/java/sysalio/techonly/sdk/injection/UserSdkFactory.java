/*
 * Dagger factory for ActivityInjector: get resolves the SignupComponent from its provider on each
 * call and passes it with ApplicationModule to the static provideUserSdk. That method delegates to
 * provideUserSdkClient and applies the non-null check to its result. No caching happens in this
 * class, so any sharing of the injector depends on whatever wraps this factory.
 */
package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.component.SignupComponent;
import dagger.internal.Factory;
import sysalio.techonly.sdk.dagger.Preconditions2;
import javax.inject.Provider;
import sysalio.techonly.sdk.injection2.ActivityInjector;

public final class UserSdkFactory implements Factory<ActivityInjector> {
   private final ApplicationModule module;
   private final Provider<SignupComponent> provider;

   public UserSdkFactory(ApplicationModule module, Provider<SignupComponent> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static UserSdkFactory create(ApplicationModule module, Provider<SignupComponent> provider) {
      return new UserSdkFactory(module, provider);
   }

   public static ActivityInjector provideUserSdk(ApplicationModule module, SignupComponent signupComponent) {
      ActivityInjector client = module.provideUserSdkClient(signupComponent);
      Preconditions2.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
      return (ActivityInjector) client;
   }

   @Override
   public ActivityInjector get() {
      return provideUserSdk(this.module, this.provider.get());
   }
}
