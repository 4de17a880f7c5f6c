package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;

/**
 * Builds a ProfileDetailsPresenter. The LiveDataStore is requested from the provider only when
 * get() runs, not at construction.
 */
public final class SessionFactory implements dagger.internal.Factory<ProfileDetailsPresenter> {
    private final javax.inject.Provider<LiveDataStore> accountProvider;

    public SessionFactory(javax.inject.Provider<LiveDataStore> accountProvider) {
        this.accountProvider = accountProvider;
    }

    /**
     * Creates {@link SessionFactory} instance.
     *
     * @param accountProvider The provider for a {@link LiveDataStore} instance.
     * @return {@link SessionFactory} instance.
     */
    public static SessionFactory create(final javax.inject.Provider<LiveDataStore> accountProvider) {
        return new SessionFactory(accountProvider);
    }

    @Override
    public ProfileDetailsPresenter get() {
        // Every call yields a new presenter instance.
        return new ProfileDetailsPresenter(accountProvider.get());
    }
}
