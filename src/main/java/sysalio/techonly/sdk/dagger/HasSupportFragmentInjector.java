package sysalio.techonly.sdk.dagger;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * dagger-android's HasSupportFragmentInjector (dropped in 2.24) on the current HasAndroidInjector:
 * the injector given for fragments is the one AndroidSupportInjection.inject asks for.
 */
public interface HasSupportFragmentInjector extends HasAndroidInjector {
    AndroidInjector<Fragment> supportFragmentInjector();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    default AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) supportFragmentInjector();
    }
}
