/*
 * Dagger Factory that builds ProfileViewModel. Each get() asks the provider for a repository and
 * constructs a new view model, so no instance is ever reused.
 */
package sysalio.techonly.sdk.profile2;

import sysalio.techonly.sdk.account.UserAccountRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * {@link Factory} implementation to create an instance of {@link ProfileViewModel}.
 *
 */
public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
    /**
     * Despite its name it supplies the UserAccountRepository, not a view model.
     */
    private final Provider<UserAccountRepository> viewModelProvider;

    public ProfileViewModelFactory(Provider<UserAccountRepository> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Static counterpart of the constructor with identical behaviour.
     */
    public static ProfileViewModelFactory create(Provider<UserAccountRepository> viewModelProvider) {
        return new ProfileViewModelFactory(viewModelProvider);
    }

    /**
     * Creates the instance.
     *
     * @return the instance
     */
    @Override
    public ProfileViewModel get() {
        return new ProfileViewModel(this.viewModelProvider.get());
    }

}
