/*
 * Builds a new PasswordResetViewModel on every get call, asking the injected provider for the
 * UserAccountRepository at that moment instead of when the factory is built.
 */
package sysalio.techonly.sdk.passwordreset;

import sysalio.techonly.sdk.account.UserAccountRepository;

public final class PasswordResetViewModelFactory implements dagger.internal.Factory<PasswordResetViewModel> {

    private final javax.inject.Provider<UserAccountRepository> viewModelProvider;

    public PasswordResetViewModelFactory(
        javax.inject.Provider<UserAccountRepository> viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
    }

    /**
     * Creates {@link PasswordResetViewModelFactory} instance.
     *
     * @param viewModelProvider Provider for the {@link UserAccountRepository} instance.
     * @return the created factory.
     */
    public static PasswordResetViewModelFactory create(
        javax.inject.Provider<UserAccountRepository> viewModelProvider) {
      return new PasswordResetViewModelFactory(viewModelProvider);
    }

    @Override
    public PasswordResetViewModel get() {
      // Neither the repository nor the view model is kept, so each call hands back a fresh view
      // model around whatever the provider returns then.
      return new PasswordResetViewModel(viewModelProvider.get());
    }
  }
