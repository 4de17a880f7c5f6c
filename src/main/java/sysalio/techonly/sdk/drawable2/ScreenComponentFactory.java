package sysalio.techonly.sdk.drawable2;

import androidx.fragment.app.Fragment;

import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import kotlin.reflect.KClass;

/**
 * Factory interface to create new components for screens or fragments.
 */
public interface ScreenComponentFactory {
    /**
     * Creates a new screen component for a given class.
     *
     * @param screenClass the screen class to create a component instance for
     * @return A new screen component instance
     */
    ScreenComponent newComponent(KClass<?> screenClass);

    /**
     * Creates a navigation listener provider for a fragment class.
     *
     * @param fragmentClass The fragment class to create a navigation listener for
     * @param methodName    the name passed along with the fragment class
     *
     * @return A navigation listener instance provider
     */
    NavigationListenerProvider newFragmentComponent(KClass<? extends Fragment> fragmentClass, String methodName);
}
