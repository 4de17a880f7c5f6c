package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.td.c;
import sysalio.techonly.sdk.reactive.u;
import sysalio.techonly.sdk.ze.a;

public final class MultiDependencyFactory implements c<ActiveBookingPresenter> {
  private final a<Database> databaseProvider;
  private final a<LiveDataStore> cacheProvider;
  private final a<BookingStorage> settingsProvider;
  private final a<u> firstUseCaseProvider;
  private final a<u> secondUseCaseProvider;

  /**
   * The fourth and fifth parameters share the type a<u>, so swapping them still compiles. The
   * fourth goes to firstUseCaseProvider and the fifth to secondUseCaseProvider.
   */
  public MultiDependencyFactory(a<Database> dbRepositoryProvider, a<LiveDataStore> liveDataStoreProvider, a<BookingStorage> prefsStorageProvider,
                                a<u> userRepositoryProvider, a<u> completeUserUseCaseProvider) {
    this.databaseProvider = dbRepositoryProvider;
    this.cacheProvider = liveDataStoreProvider;
    this.settingsProvider = prefsStorageProvider;
    this.firstUseCaseProvider = userRepositoryProvider;
    this.secondUseCaseProvider = completeUserUseCaseProvider;
  }

  @Override
  public ActiveBookingPresenter get() {
    // All five values are read again on every call, in constructor order, and a new presenter is
    // built each time.
    Database dbRepository = databaseProvider.get();
    LiveDataStore liveDataStore = cacheProvider.get();
    BookingStorage prefsStorage = settingsProvider.get();
    u userRepository = firstUseCaseProvider.get();
    u completeUserUseCase = secondUseCaseProvider.get();

    return new ActiveBookingPresenter(dbRepository, liveDataStore, prefsStorage, userRepository, completeUserUseCase);
  }

  public static MultiDependencyFactory create(a<Database> dbRepositoryProvider, a<LiveDataStore> liveDataStoreProvider,
                                              a<BookingStorage> prefsStorageProvider, a<u> userRepositoryProvider,
                                              a<u> completeUserUseCaseProvider) {
    return new MultiDependencyFactory(dbRepositoryProvider, liveDataStoreProvider, prefsStorageProvider, userRepositoryProvider, completeUserUseCaseProvider);
  }

}
