package sysalio.techonly.sdk.passwordreset;

import sysalio.techonly.sdk.account.UserAccountRepository;

public final class PasswordResetViewModelFactory implements sysalio.techonly.sdk.td.c<PasswordResetViewModel> {

    /**
     * Despite its name, this provides the UserAccountRepository handed to each new view model.
     */
    private final sysalio.techonly.sdk.ze.a<UserAccountRepository> viewModelProvider;

    public PasswordResetViewModelFactory(
        sysalio.techonly.sdk.ze.a<UserAccountRepository> viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
    }

    /**
     * Creates {@link PasswordResetViewModelFactory} instance.
     *
     * @param viewModelProvider Provider for the {@link UserAccountRepository} instance.
     * @return the created factory.
     */
    public static PasswordResetViewModelFactory create(
        sysalio.techonly.sdk.ze.a<UserAccountRepository> viewModelProvider) {
      return new PasswordResetViewModelFactory(viewModelProvider);
    }

    @Override
    public PasswordResetViewModel get() {
      // Builds a new PasswordResetViewModel on every call, with a repository taken from the
      // provider at that moment.
      return new PasswordResetViewModel(viewModelProvider.get());
    }
  }
