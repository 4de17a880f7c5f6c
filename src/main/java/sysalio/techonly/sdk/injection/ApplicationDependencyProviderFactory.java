/*
 * Dagger factory that yields the SignupComponent by asking ApplicationModule for it, using the
 * application taken from a provider. get resolves the application on each call, not at
 * construction, and routes through the static provideDependencyProvider, which callers that
 * already hold both objects can also use.
 */
package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.component.SignupComponent;
import dagger.internal.Factory;
import sysalio.techonly.sdk.dagger.Preconditions2;
import javax.inject.Provider;

import com.garvevik.minisharing.MiniSharingApp;

public final class ApplicationDependencyProviderFactory implements Factory<SignupComponent> {
   private final Provider<MiniSharingApp> application;
   private final ApplicationModule module;

   public ApplicationDependencyProviderFactory(ApplicationModule module, Provider<MiniSharingApp> application) {
      this.module = module;
      this.application = application;
   }

   public static SignupComponent provideDependencyProvider(ApplicationModule module, MiniSharingApp miniSharingApp) {
      SignupComponent dependencyProvider = module.provideDependencyProvider(miniSharingApp);
      // Applies the non-null check the binding requires before the component is returned.
      Preconditions2.checkNotNull(dependencyProvider, "Cannot return null from a non-@Nullable @Provides method");
      return (SignupComponent) dependencyProvider;
   }

   public static ApplicationDependencyProviderFactory create(ApplicationModule module, Provider<MiniSharingApp> provider) {
      return new ApplicationDependencyProviderFactory(module, provider);
   }

   @Override
   public SignupComponent get() {
      return provideDependencyProvider(this.module, this.application.get());
   }
}
