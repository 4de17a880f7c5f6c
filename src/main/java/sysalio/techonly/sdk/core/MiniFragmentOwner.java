package sysalio.techonly.sdk.core;

import androidx.fragment.app.Fragment;

import sysalio.techonly.sdk.drawable2.ScreenComponentFactory;
import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import kotlin.reflect.KClass;

/**
 * The activity that hosts the mini fragments: it creates the component that injects a fragment
 * ({@link #newComponent}) and the provider of the fragment's navigation listener.
 */
public interface MiniFragmentOwner extends ScreenComponentFactory {

    /**
     * The provider of the navigation listener for a fragment of the given class: the one
     * {@link #newFragmentComponent} creates.
     *
     * @param fragmentClass the class of the asking fragment
     * @param tag           the fragment's tag, or null
     */
    default NavigationListenerProvider getNavListenerProvider(KClass<? extends Fragment> fragmentClass, String tag) {
        return newFragmentComponent(fragmentClass, tag);
    }
}
