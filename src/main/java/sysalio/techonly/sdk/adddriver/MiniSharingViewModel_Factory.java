/*
 * Builds a MiniSharingViewModel for Dagger. Each get call creates a new view model and asks the
 * provider for a repository at that moment.
 */
package sysalio.techonly.sdk.adddriver;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiniSharingViewModel_Factory implements Factory<MiniSharingViewModel> {
    private final Provider<MiniSharingRepository> repositoryProvider;

    public MiniSharingViewModel_Factory(Provider<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Does the same as the constructor; the Dagger-generated code can use either one.
     */
    public static MiniSharingViewModel_Factory create(Provider<MiniSharingRepository> repositoryProvider) {
        return new MiniSharingViewModel_Factory(repositoryProvider);
    }

    @Override
    public MiniSharingViewModel get() {
        return new MiniSharingViewModel(repositoryProvider.get());
    }
}
