/*
 * Tests whether a Kotlin class reference names one of nine fixed fragment classes, by converting
 * it to a Java Class and comparing it against each in turn.
 */
package sysalio.techonly.sdk.injection2;

import kotlin.reflect.KClass;
import sysalio.techonly.sdk.jvm.TypeUtils;
import sysalio.techonly.sdk.passwordreset.ChangePasswordFragment;
import sysalio.techonly.sdk.policies.BmwPoliciesFragment;
import sysalio.techonly.sdk.profile2.ProfileDetailsFragment;
import sysalio.techonly.sdk.resetpassword.ResetPasswordFragment;
import sysalio.techonly.sdk.emailverification.EmailVerificationFragment;
import sysalio.techonly.sdk.login.SignInFragment;
import sysalio.techonly.sdk.signup.SignUpFragment;
import sysalio.techonly.sdk.loggedout.LoggedOutFragment;
import sysalio.techonly.sdk.dd.SplashScreenFragment;

public final class ViewModelTypes {
  // True only when the referenced class is exactly one of the listed classes.
  public static final boolean isViewModelClass(KClass<?> clazz) {
    // A null reference returns false before any conversion. For each listed class, the two
    // isAssignableFrom tests both hold only when the two Class objects are the same class, so
    // subclasses and superclasses are rejected: a subclass of SignInFragment fails because it is
    // not assignable from SignInFragment, and Object fails because SignInFragment is assignable to
    // it but not the reverse. The || chain stops at the first match, and TypeUtils.toJavaClass
    // runs again in each test, up to twice per listed class.
    return clazz != null && (TypeUtils.toJavaClass(clazz).isAssignableFrom(ChangePasswordFragment.class) && ChangePasswordFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(BmwPoliciesFragment.class) && BmwPoliciesFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(ProfileDetailsFragment.class) && ProfileDetailsFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(ResetPasswordFragment.class) && ResetPasswordFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(EmailVerificationFragment.class) && EmailVerificationFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(SignInFragment.class) && SignInFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(SignUpFragment.class) && SignUpFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(LoggedOutFragment.class) && LoggedOutFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)) || TypeUtils.toJavaClass(clazz).isAssignableFrom(SplashScreenFragment.class) && SplashScreenFragment.class.isAssignableFrom(TypeUtils.toJavaClass(clazz)));
  }
}
