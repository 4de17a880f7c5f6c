/*
 * Builds a MiniBookingViewModel for dagger from two javax.inject providers, calling each
 * provider's get() once per get() on this factory, so every request yields a new view model
 * holding whatever repositories the providers hand out at that moment.
 */
package sysalio.techonly.sdk.action;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MiniBookingViewModelFactory implements Factory<MiniBookingViewModel> {
    private final Provider<UserAccountRepository> userSdkRepositoryProvider;
    private final Provider<MiniSharingRepository> sharingRepositoryProvider;

    /**
     * Static entry point with the same effect as calling the constructor with these providers.
     */
    public static MiniBookingViewModelFactory create(Provider<UserAccountRepository> provider, Provider<MiniSharingRepository> provider2) {
        return new MiniBookingViewModelFactory(provider, provider2);
    }

    @Override
    public MiniBookingViewModel get() {
        return new MiniBookingViewModel(this.userSdkRepositoryProvider.get(), this.sharingRepositoryProvider.get());
    }

    public MiniBookingViewModelFactory(Provider<UserAccountRepository> provider, Provider<MiniSharingRepository> provider2) {
        this.userSdkRepositoryProvider = provider;
        this.sharingRepositoryProvider = provider2;
    }
}
