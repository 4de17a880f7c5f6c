package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmailVerificationPresenterFactory2 implements Factory<EmailVerificationPresenter2> {
    private final Provider<LiveDataStore> cacheProvider;

    public EmailVerificationPresenterFactory2(Provider<LiveDataStore> provider) {
        this.cacheProvider = provider;
    }

    public static EmailVerificationPresenterFactory2 create(Provider<LiveDataStore> provider) {
        return new EmailVerificationPresenterFactory2(provider);
    }

    @Override
    public EmailVerificationPresenter2 get() {
        // Every get returns a new presenter, and the cache is taken from the provider at call
        // time, not at construction.
        return new EmailVerificationPresenter2(this.cacheProvider.get());
    }
}
