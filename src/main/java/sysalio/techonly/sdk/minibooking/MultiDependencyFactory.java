/*
 * Dagger factory that assembles an ActiveBookingPresenter from five providers: a Database, a
 * LiveDataStore, a BookingStorage and two of type u. The constructor and create only store the
 * providers, so no dependency is resolved before get(). get() asks each provider in field order
 * and passes the five results positionally to the presenter constructor, producing a new presenter
 * on each call.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import dagger.internal.Factory;
import sysalio.techonly.sdk.reactive.u;
import javax.inject.Provider;

public final class MultiDependencyFactory implements Factory<ActiveBookingPresenter> {
  private final Provider<Database> databaseProvider;
  private final Provider<LiveDataStore> cacheProvider;
  private final Provider<BookingStorage> settingsProvider;
  /**
   * Feeds the presenter's fourth argument, while secondUseCaseProvider feeds the fifth; because
   * both fields share one type, only their positions keep them apart.
   */
  private final Provider<u> firstUseCaseProvider;
  private final Provider<u> secondUseCaseProvider;

  /**
   * The fourth and fifth parameters share the type Provider<u>, so swapping them still compiles. The
   * fourth goes to firstUseCaseProvider and the fifth to secondUseCaseProvider.
   */
  public MultiDependencyFactory(Provider<Database> dbRepositoryProvider, Provider<LiveDataStore> liveDataStoreProvider, Provider<BookingStorage> prefsStorageProvider,
                                Provider<u> userRepositoryProvider, Provider<u> completeUserUseCaseProvider) {
    this.databaseProvider = dbRepositoryProvider;
    this.cacheProvider = liveDataStoreProvider;
    this.settingsProvider = prefsStorageProvider;
    this.firstUseCaseProvider = userRepositoryProvider;
    this.secondUseCaseProvider = completeUserUseCaseProvider;
  }

  @Override
  public ActiveBookingPresenter get() {
    Database dbRepository = databaseProvider.get();
    LiveDataStore liveDataStore = cacheProvider.get();
    BookingStorage prefsStorage = settingsProvider.get();
    u userRepository = firstUseCaseProvider.get();
    // Each provider's get() runs once per call, in this order, before the presenter is
    // constructed.
    u completeUserUseCase = secondUseCaseProvider.get();

    return new ActiveBookingPresenter(dbRepository, liveDataStore, prefsStorage, userRepository, completeUserUseCase);
  }

  public static MultiDependencyFactory create(Provider<Database> dbRepositoryProvider, Provider<LiveDataStore> liveDataStoreProvider,
                                              Provider<BookingStorage> prefsStorageProvider, Provider<u> userRepositoryProvider,
                                              Provider<u> completeUserUseCaseProvider) {
    return new MultiDependencyFactory(dbRepositoryProvider, liveDataStoreProvider, prefsStorageProvider, userRepositoryProvider, completeUserUseCaseProvider);
  }

}
