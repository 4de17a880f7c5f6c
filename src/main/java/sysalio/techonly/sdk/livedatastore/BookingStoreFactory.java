/*
 * A Dagger factory shared as one static instance that returns a new, argument-free LiveDataStore
 * from every get() call.
 */
package sysalio.techonly.sdk.livedatastore;

import dagger.internal.Factory;

/** Instantiates {@link LiveDataStore}. */
public final class BookingStoreFactory implements Factory<LiveDataStore> {

  private static final BookingStoreFactory INSTANCE = new BookingStoreFactory();

  /** @return Factory instance */
  public static BookingStoreFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public LiveDataStore get() {
    return new LiveDataStore();
  }
}
