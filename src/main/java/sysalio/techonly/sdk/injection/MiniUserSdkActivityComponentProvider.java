package sysalio.techonly.sdk.injection;

import sysalio.techonly.sdk.injection2.ActivityInjector;

/**
 * Implemented by the Application: gives the user SDK (sign-up / sign-in) activity the component
 * that injects it.
 */
public interface MiniUserSdkActivityComponentProvider {
    ActivityInjector getMiniUserSdkActivityComponent();
}
