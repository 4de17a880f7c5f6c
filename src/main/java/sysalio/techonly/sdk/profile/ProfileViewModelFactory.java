/*
 * Works as a Dagger factory that creates a new ProfileViewModel on each get, resolving the address
 * search and in-memory store from their providers at call time.
 */
package sysalio.techonly.sdk.profile;

import sysalio.techonly.sdk.address.AddressSearch;
import dagger.internal.Factory;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
    private final Provider<AddressSearch> addressProviderProvider;

    private final Provider<LiveDataStore> inMemoryCacheProvider;

    public ProfileViewModelFactory(Provider<AddressSearch> addressProviderProvider, Provider<LiveDataStore> inMemoryCacheProvider) {
        this.addressProviderProvider = addressProviderProvider;
        this.inMemoryCacheProvider = inMemoryCacheProvider;
    }

    /**
     * Stores the providers without resolving them; nothing is created until get is called.
     */
    public static ProfileViewModelFactory create(Provider<AddressSearch> addressProviderProvider, Provider<LiveDataStore> inMemoryCacheProvider) {
        return new ProfileViewModelFactory(addressProviderProvider, inMemoryCacheProvider);
    }

    @Override
    public ProfileViewModel get() {
        return new ProfileViewModel(this.addressProviderProvider.get(), this.inMemoryCacheProvider.get());
    }
}
