/*
 * Dagger factory for UserAccountRepository; the constructor and create() only store the three
 * providers, and nothing is resolved until get() runs.
 */
package sysalio.techonly.sdk.account;

import com.google.gson.Gson;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import sysalio.techonly.sdk.userapi.UserSdkService;

/**
 * Builds a new UserAccountRepository on every get() from the three providers, read in constructor
 * order. No instance is cached here.
 */
public final class ViewStateFactory implements Factory<UserAccountRepository> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UserSdkService> userSdkServiceProvider;

  /**
   * The wildcard accepts a provider of any Scheduler subtype; what it returns becomes the
   * repository's third argument.
   */
  private final Provider<? extends Scheduler> backgroundSchedulerProvider;

  /**
   * Providers are stored without null checks, so a null one shows up only as a
   * NullPointerException inside get().
   */
  public ViewStateFactory(Provider<Gson> gsonProvider, Provider<UserSdkService> userSdkServiceProvider, Provider<? extends Scheduler> backgroundSchedulerProvider) {
    this.gsonProvider = gsonProvider;
    this.userSdkServiceProvider = userSdkServiceProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  public static ViewStateFactory create(Provider<Gson> gsonProvider, Provider<UserSdkService> userSdkServiceProvider, Provider<? extends Scheduler> backgroundSchedulerProvider) {
    return new ViewStateFactory(gsonProvider, userSdkServiceProvider, backgroundSchedulerProvider);
  }

  @Override
  public UserAccountRepository get() {
    // Whether repeated calls share one Gson, service or scheduler depends only on what the
    // providers return.
    return new UserAccountRepository(gsonProvider.get(), userSdkServiceProvider.get(), backgroundSchedulerProvider.get());
  }
}
