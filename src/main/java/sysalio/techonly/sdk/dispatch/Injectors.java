/*
 * Builds the dispatching injector that dagger-android uses to inject Android types, from two maps
 * of injector factory providers: one keyed by class and one keyed by class name string.
 */
package sysalio.techonly.sdk.dispatch;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/** dagger-android's DispatchingAndroidInjector_Factory under the name the code uses; create is newInstance. */
public final class Injectors {
    /**
     * Only static members; never instantiated.
     */
    private Injectors() {
    }

    public static <T> DispatchingAndroidInjector<T> create(
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys,
            Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }
}
