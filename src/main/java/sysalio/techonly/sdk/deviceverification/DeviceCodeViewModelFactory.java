package sysalio.techonly.sdk.deviceverification;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

/**
 * Each get() builds a new DeviceCodeViewModel. The repository is taken from the provider at that
 * call, not when the factory is created.
 */
public final class DeviceCodeViewModelFactory implements sysalio.techonly.sdk.td.c<DeviceCodeViewModel> {
    private final sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider;

    public DeviceCodeViewModelFactory(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static DeviceCodeViewModelFactory create(sysalio.techonly.sdk.ze.a<MiniSharingRepository> repositoryProvider) {
        return new DeviceCodeViewModelFactory(repositoryProvider);
    }

    @Override
    public DeviceCodeViewModel get() {
        return new DeviceCodeViewModel(repositoryProvider.get());
    }
}
