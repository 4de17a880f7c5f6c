package sysalio.techonly.sdk.dagger;

import android.app.Activity;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * dagger-android's HasActivityInjector (dropped in 2.24) on the current HasAndroidInjector: the
 * injector the app gives for its activities is the one AndroidInjection.inject asks for.
 */
public interface HasActivityInjector extends HasAndroidInjector {
    AndroidInjector<Activity> activityInjector();

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    default AndroidInjector<Object> androidInjector() {
        return (AndroidInjector) activityInjector();
    }
}
