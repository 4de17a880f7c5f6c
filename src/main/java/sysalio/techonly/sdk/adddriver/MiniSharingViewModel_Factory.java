package sysalio.techonly.sdk.adddriver;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Each get() builds a new view model with a repository taken from the provider. Whether that
 * repository is shared depends entirely on the provider.
 */
public final class MiniSharingViewModel_Factory implements c<MiniSharingViewModel> {
    private final a<MiniSharingRepository> repositoryProvider;

    public MiniSharingViewModel_Factory(a<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MiniSharingViewModel_Factory create(a<MiniSharingRepository> repositoryProvider) {
        return new MiniSharingViewModel_Factory(repositoryProvider);
    }

    @Override
    public MiniSharingViewModel get() {
        return new MiniSharingViewModel(repositoryProvider.get());
    }
}
