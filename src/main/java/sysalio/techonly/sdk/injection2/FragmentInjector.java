/*
 * Abstract injector whose target is a FragmentComponent, with a factory interface whose create2
 * method builds one from a SignupComponent.
 */
package sysalio.techonly.sdk.injection2;

import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.component.SignupComponent;

public abstract class FragmentInjector {

  public interface FragmentInjectorFactory {
    FragmentInjector create2(SignupComponent signupComponent);
  }

  public abstract void inject(FragmentComponent target);
}
