/*
 * Dagger factory for FragmentComponent: get pulls the SignupComponent from its provider at call
 * time and hands it, together with the SdkModule, to the static provideSdk. That static method
 * calls the module and applies the non-null check on the result, so the factory path and direct
 * callers go through the same check.
 */
package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.component.SignupComponent;
import dagger.internal.Factory;
import sysalio.techonly.sdk.dagger.Preconditions2;
import javax.inject.Provider;

public final class SdkModuleFactory implements Factory<FragmentComponent> {
   private final SdkModule module;
   private final Provider<SignupComponent> provider;

   public SdkModuleFactory(SdkModule module, Provider<SignupComponent> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SdkModuleFactory create(SdkModule module, Provider<SignupComponent> provider) {
      return new SdkModuleFactory(module, provider);
   }

   public static FragmentComponent provideSdk(SdkModule module, SignupComponent signupComponent) {
      FragmentComponent component = module.provideSdk(signupComponent);
      Preconditions2.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
      return (FragmentComponent) component;
   }

   @Override
   public FragmentComponent get() {
      return provideSdk(this.module, this.provider.get());
   }
}
