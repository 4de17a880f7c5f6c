package sysalio.techonly.sdk.minifragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Static setter that writes a fragment's view model factory directly, so that property cannot be
 * private. A second call replaces the factory set before.
 */
public final class MiniFragmentInjection {
    public static void inject(BaseMiniFragment<?, ?> fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.setViewModelFactory(viewModelFactory);
    }
}
