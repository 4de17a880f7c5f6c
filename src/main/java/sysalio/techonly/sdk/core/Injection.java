package sysalio.techonly.sdk.core;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import sysalio.techonly.sdk.component.FragmentComponent;

/**
 * Static setter that writes the fragment component's public field directly. A second call replaces
 * the injector set before.
 */
public final class Injection {
    public static void inject(FragmentComponent fragmentComponent, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        fragmentComponent.fragmentInjector = fragmentInjector;
    }
}
