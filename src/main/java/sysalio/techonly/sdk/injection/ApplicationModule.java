/*
 * Dagger module bodies for three bindings: the SignupComponent is read from the application, the
 * UserSdkService is built from the SdkSession, and the ActivityInjector is created from the
 * SignupComponent. Each method checks its argument for null first. The factories in this package
 * call these methods and add their own non-null check on the result.
 */
package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.component.SignupComponent;
import sysalio.techonly.sdk.injection2.ActivityInjector;
import sysalio.techonly.sdk.injection2.MiniUserSdkComponentImpl;
import sysalio.techonly.sdk.kotlin.Intrinsics;
import sysalio.techonly.sdk.network.SdkSession;
import sysalio.techonly.sdk.userapi.UserSdkService;

import com.garvevik.minisharing.MiniSharingApp;

public final class ApplicationModule {
   public final SignupComponent provideDependencyProvider(MiniSharingApp application) {
      Intrinsics.checkNotNullParameter(application, "application");
      return application.getSharingSdkComponent();
   }

   public final UserSdkService provideUserSdkService(SdkSession retrofit) {
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      Object service = retrofit.create(UserSdkService.class);
      Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(UserSdkService::class.java)");
      return (UserSdkService) service;
   }

   public final ActivityInjector provideUserSdkClient(SignupComponent userSdkDependencyProvider) {
      Intrinsics.checkNotNullParameter(userSdkDependencyProvider, "userSdkDependencyProvider");
      // A new injector is requested on each call; nothing is cached in this module.
      return MiniUserSdkComponentImpl.factory().create(userSdkDependencyProvider);
   }
}
