/*
 * Writes dependencies directly into fields of a MiniUserSdkActivity, with one static method per
 * field. Each method only stores its argument; none checks for null or reads the field back.
 */
package com.garvevik.mtools.signup;

import androidx.lifecycle.ViewModelProvider;
import sysalio.techonly.sdk.activityholder.MainActivityClassHolder;
import sysalio.techonly.sdk.component.FragmentComponent;
import javax.inject.Provider;

public final class MiniUserSdkActivityInjector {
  /**
   * Method names do not match the fields they fill: injectTracker sets activityClassHolder, and
   * injectViewModelFactory sets userSdkInjector.
   */
  public static void injectTracker(MiniUserSdkActivity activity, MainActivityClassHolder activityClassHolder) {
    activity.activityClassHolder = activityClassHolder;
  }

  public static void injectViewModelFactory(MiniUserSdkActivity activity, Provider<FragmentComponent> userSdkInjector) {
    activity.userSdkInjector = userSdkInjector;
  }

  public static void injectViewModelProviderFactory(MiniUserSdkActivity activity, ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
