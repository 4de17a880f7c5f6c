/*
 * Abstract injector that fills a MiniUserSdkActivity's dependencies, plus a factory interface that
 * builds one from a SignupComponent.
 */
package sysalio.techonly.sdk.injection2;

import sysalio.techonly.sdk.component.SignupComponent;

import com.garvevik.mtools.signup.MiniUserSdkActivity;

public abstract class ActivityInjector {

  public interface ActivityInjectorFactory {
    ActivityInjector create(SignupComponent signupComponent);
  }

  public abstract void inject(MiniUserSdkActivity target);
}
