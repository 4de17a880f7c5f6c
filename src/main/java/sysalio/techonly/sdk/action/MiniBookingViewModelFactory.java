package sysalio.techonly.sdk.action;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.ze.a;

/**
 * Each get() builds a new view model. Both repositories are read from their providers at that
 * call, not when the factory is constructed.
 */
public final class MiniBookingViewModelFactory implements c<MiniBookingViewModel> {
    private final a<UserAccountRepository> userSdkRepositoryProvider;
    private final a<MiniSharingRepository> sharingRepositoryProvider;

    /**
     * Same as calling the constructor.
     */
    public static MiniBookingViewModelFactory create(a<UserAccountRepository> provider, a<MiniSharingRepository> provider2) {
        return new MiniBookingViewModelFactory(provider, provider2);
    }

    @Override
    public MiniBookingViewModel get() {
        return new MiniBookingViewModel(this.userSdkRepositoryProvider.get(), this.sharingRepositoryProvider.get());
    }

    public MiniBookingViewModelFactory(a<UserAccountRepository> provider, a<MiniSharingRepository> provider2) {
        this.userSdkRepositoryProvider = provider;
        this.sharingRepositoryProvider = provider2;
    }
}
