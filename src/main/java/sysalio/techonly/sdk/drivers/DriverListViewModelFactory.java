/*
 * Dagger factory that makes a new DriverListViewModel on each get, using the repository the
 * provider supplies at that moment rather than at construction.
 */
package sysalio.techonly.sdk.drivers;

import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DriverListViewModelFactory implements Factory<DriverListViewModel> {

    private final Provider<MiniSharingRepository> repositoryProvider;

    public DriverListViewModelFactory(Provider<MiniSharingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static DriverListViewModelFactory create(Provider<MiniSharingRepository> repositoryProvider) {
        return new DriverListViewModelFactory(repositoryProvider);
    }

    @Override
    public DriverListViewModel get() {
        return new DriverListViewModel(repositoryProvider.get());
    }
}
