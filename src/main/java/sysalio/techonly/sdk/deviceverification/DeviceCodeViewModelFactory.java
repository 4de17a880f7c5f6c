/*
 * Builds DeviceCodeViewModel instances for dependency injection, taking the repository from a
 * Provider.
 */
package sysalio.techonly.sdk.deviceverification;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class DeviceCodeViewModelFactory implements dagger.internal.Factory<DeviceCodeViewModel> {
    private final javax.inject.Provider<MiniSharingRepository> repositoryProvider;

    public DeviceCodeViewModelFactory(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DeviceCodeViewModelFactory create(javax.inject.Provider<MiniSharingRepository> repositoryProvider) {
        return new DeviceCodeViewModelFactory(repositoryProvider);
    }

    @Override
    public DeviceCodeViewModel get() {
        // Each get() creates a fresh view model and asks the provider for a repository at that
        // moment.
        return new DeviceCodeViewModel(repositoryProvider.get());
    }
}
