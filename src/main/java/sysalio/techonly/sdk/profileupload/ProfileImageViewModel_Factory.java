/*
 * Builds ProfileImageViewModel instances for dependency injection. The three providers are stored
 * at construction, and each get call reads one value from every provider and passes them to a new
 * view model.
 */
package sysalio.techonly.sdk.profileupload;

import dagger.internal.Factory;
import javax.inject.Provider;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.minisharing2.MediaRepository;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;

public final class ProfileImageViewModel_Factory implements Factory<ProfileImageViewModel> {
    /**
     * The providers are not read until get, so dependencies are resolved on each call rather than
     * when the factory is built.
     */
    private final Provider<MediaRepository> mediaRepositoryProvider;
    private final Provider<MiniSharingRepository> miniSharingRepositoryProvider;
    private final Provider<LiveDataStore> mToolsCoreInMemoryCacheProvider;

    public ProfileImageViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider, Provider<MiniSharingRepository> miniSharingRepositoryProvider, Provider<LiveDataStore> mToolsCoreInMemoryCacheProvider) {
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.miniSharingRepositoryProvider = miniSharingRepositoryProvider;
        this.mToolsCoreInMemoryCacheProvider = mToolsCoreInMemoryCacheProvider;
    }

    @Override
    public ProfileImageViewModel get() {
        // Creates a new view model on each call; whether the repositories are shared depends on
        // the providers.
        return new ProfileImageViewModel(mediaRepositoryProvider.get(), miniSharingRepositoryProvider.get(), mToolsCoreInMemoryCacheProvider.get());
    }

    /**
     * Static shortcut equal to calling the constructor with the same three providers.
     */
    public static ProfileImageViewModel_Factory create(Provider<MediaRepository> mediaRepositoryProvider, Provider<MiniSharingRepository> miniSharingRepositoryProvider, Provider<LiveDataStore> mToolsCoreInMemoryCacheProvider) {
        return new ProfileImageViewModel_Factory(mediaRepositoryProvider, miniSharingRepositoryProvider, mToolsCoreInMemoryCacheProvider);
    }
}
