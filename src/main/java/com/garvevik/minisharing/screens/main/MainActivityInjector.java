/*
 * Copies each dependency that the dependency-injection framework hands in into a field of
 * MainActivity, with one static method per field. These fields stay unset by this class until the
 * matching inject call runs.
 */
package com.garvevik.minisharing.screens.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;

public final class MainActivityInjector {
    public static void injectFragmentSource(MainActivity mainActivity, dagger.android.DispatchingAndroidInjector<Fragment> fragmentSource) {
        mainActivity.fragmentInjector = fragmentSource;
    }

    /**
     * The booking store is written to the activity's inMemoryUserDataStore field.
     */
    public static void injectBookingSource(MainActivity mainActivity, LiveDataStore bookingSource) {
        mainActivity.inMemoryUserDataStore = bookingSource;
    }

    /**
     * The FragmentComponent is written to userSdkInjector.
     */
    public static void injectNavigationSource(MainActivity mainActivity, FragmentComponent navigationSource) {
        mainActivity.userSdkInjector = navigationSource;
    }

    public static void injectViewModelFactory(MainActivity mainActivity, ViewModelProvider.Factory viewModelFactory) {
        mainActivity.viewModelFactory = viewModelFactory;
    }
}
