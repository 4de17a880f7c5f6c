/*
 * Builds MainViewModel instances for a dagger graph from twenty-three injected providers held in
 * final fields. The constructor and the static create method only store the providers, so nothing
 * is resolved until get() is called. Each get() call constructs a fresh MainViewModel. It resolves
 * eight providers to instances on the spot and hands the other fifteen to the view model as
 * Provider objects, so this class never creates those fifteen objects itself. The argument order
 * in get() must follow the parameter order of the MainViewModel constructor.
 */
package com.garvevik.minisharing.screens.main;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.minifragment.AppLockUseCase;
import sysalio.techonly.sdk.minibooking.ActiveBookingPresenter;
import sysalio.techonly.sdk.minibooking.AddMiniPresenter;
import sysalio.techonly.sdk.minibooking.BookingActionHandler;
import sysalio.techonly.sdk.minibooking.BookingDetailsController;
import sysalio.techonly.sdk.minibooking.BookingEditPresenter;
import sysalio.techonly.sdk.minibooking.BookingFlowController;
import sysalio.techonly.sdk.minibooking.EmailChangePresenter;
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenter;
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenter2;
import sysalio.techonly.sdk.minibooking.HomeScreenUseCase;
import sysalio.techonly.sdk.minibooking.MarketPoliciesPresenter;
import sysalio.techonly.sdk.minibooking.ProfileDetailsPresenter;
import sysalio.techonly.sdk.minibooking.ProfileEditController;
import sysalio.techonly.sdk.minibooking.VehicleDetailUseCase;
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector;

/**
 * A dagger Factory is itself a javax.inject.Provider, so this object can stand wherever a
 * Provider<MainViewModel> is expected. It keeps no cached view model, so any scoping has to come
 * from whatever wraps it.
 */
public final class MainPresenterFactory implements dagger.internal.Factory<MainViewModel> {
    /**
     * This and the next six providers are resolved inside every get() call. Building two view
     * models therefore calls get() on each of them twice, and whether that yields shared or new
     * objects depends on each provider's own binding.
     */
    private final javax.inject.Provider<LiveDataStore> liveDataStoreProvider;
    private final javax.inject.Provider<BookingStorage> bookingStorageProvider;
    private final javax.inject.Provider<UserAccountRepository> userAccountRepositoryProvider;
    private final javax.inject.Provider<AccessTokenManager> accessTokenManagerProvider;
    private final javax.inject.Provider<AppConfig> appConfigProvider;
    private final javax.inject.Provider<MiniSharingRepository> miniSharingRepositoryProvider;
    private final javax.inject.Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider;
    /**
     * Unlike the seven providers above, this one is passed through unresolved, so the
     * AppLockUseCase is obtained only if and when MainViewModel calls get() on it.
     */
    private final javax.inject.Provider<AppLockUseCase> fragmentStateProvider;
    /**
     * Resolved eagerly like the first seven, although it sits after a passed-through provider. Its
     * position in the get() argument list must be kept when that list is edited.
     */
    private final javax.inject.Provider<HomeScreenUseCase> homeScreenUseCaseProvider;
    /**
     * This field and every field below it are handed to MainViewModel as providers and never
     * resolved here. A view model built by get() therefore does not force construction of these
     * presenters, controllers and use cases.
     */
    private final javax.inject.Provider<EmailChangePresenter> emailChangePresenterProvider;
    private final javax.inject.Provider<VehicleDetailUseCase> vehicleDetailUseCaseProvider;
    private final javax.inject.Provider<EmailVerificationPresenter2> emailVerificationPresenter2Provider;
    private final javax.inject.Provider<ProfileEditController> profileEditControllerProvider;
    private final javax.inject.Provider<ActiveBookingPresenter> activeBookingPresenterProvider;
    private final javax.inject.Provider<BookingFlowController> bookingFlowControllerProvider;
    private final javax.inject.Provider<VehicleAccessConnector> vehicleAccessConnectorProvider;
    private final javax.inject.Provider<AddMiniPresenter> addMiniPresenterProvider;
    private final javax.inject.Provider<BookingDetailsController> bookingDetailsControllerProvider;
    private final javax.inject.Provider<EmailVerificationPresenter> emailVerificationPresenterProvider;
    private final javax.inject.Provider<MarketPoliciesPresenter> marketPoliciesPresenterProvider;
    private final javax.inject.Provider<BookingActionHandler> bookingActionHandlerProvider;
    private final javax.inject.Provider<BookingEditPresenter> bookingEditPresenterProvider;
    private final javax.inject.Provider<ProfileDetailsPresenter> profileDetailsPresenterProvider;

    /**
     * Only stores references and calls none of the providers, so building the factory cannot fail
     * on a dependency that is not yet available. A null for one of the eight eagerly used
     * providers throws NullPointerException later in get(). A null among the other fifteen is
     * passed to MainViewModel as is.
     */
    public MainPresenterFactory(javax.inject.Provider<LiveDataStore> liveDataStoreProvider,
                                javax.inject.Provider<BookingStorage> bookingStorageProvider,
                                javax.inject.Provider<UserAccountRepository> userAccountRepositoryProvider,
                                javax.inject.Provider<AccessTokenManager> accessTokenManagerProvider,
                                javax.inject.Provider<AppConfig> appConfigProvider,
                                javax.inject.Provider<MiniSharingRepository> miniSharingRepositoryProvider,
                                javax.inject.Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
                                javax.inject.Provider<AppLockUseCase> fragmentStateProvider,
                                javax.inject.Provider<HomeScreenUseCase> homeScreenUseCaseProvider,
                                javax.inject.Provider<EmailChangePresenter> emailChangePresenterProvider,
                                javax.inject.Provider<VehicleDetailUseCase> vehicleDetailUseCaseProvider,
                                javax.inject.Provider<EmailVerificationPresenter2> emailVerificationPresenter2Provider,
                                javax.inject.Provider<ProfileEditController> profileEditControllerProvider,
                                javax.inject.Provider<ActiveBookingPresenter> activeBookingPresenterProvider,
                                javax.inject.Provider<BookingFlowController> bookingFlowControllerProvider,
                                javax.inject.Provider<VehicleAccessConnector> vehicleAccessConnectorProvider,
                                javax.inject.Provider<AddMiniPresenter> addMiniPresenterProvider,
                                javax.inject.Provider<BookingDetailsController> bookingDetailsControllerProvider,
                                javax.inject.Provider<EmailVerificationPresenter> emailVerificationPresenterProvider,
                                javax.inject.Provider<MarketPoliciesPresenter> marketPoliciesPresenterProvider,
                                javax.inject.Provider<BookingActionHandler> bookingActionHandlerProvider,
                                javax.inject.Provider<BookingEditPresenter> bookingEditPresenterProvider,
                                javax.inject.Provider<ProfileDetailsPresenter> profileDetailsPresenterProvider) {
        // Each assignment pairs a parameter with the field of the same name. Every provider type
        // is distinct, so crossing two assignments would not compile.
        this.liveDataStoreProvider = liveDataStoreProvider;
        this.bookingStorageProvider = bookingStorageProvider;
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
        this.accessTokenManagerProvider = accessTokenManagerProvider;
        this.appConfigProvider = appConfigProvider;
        this.miniSharingRepositoryProvider = miniSharingRepositoryProvider;
        this.errorResponseInterceptorProvider = errorResponseInterceptorProvider;
        this.fragmentStateProvider = fragmentStateProvider;
        this.homeScreenUseCaseProvider = homeScreenUseCaseProvider;
        this.emailChangePresenterProvider = emailChangePresenterProvider;
        this.vehicleDetailUseCaseProvider = vehicleDetailUseCaseProvider;
        this.emailVerificationPresenter2Provider = emailVerificationPresenter2Provider;
        this.profileEditControllerProvider = profileEditControllerProvider;
        this.activeBookingPresenterProvider = activeBookingPresenterProvider;
        this.bookingFlowControllerProvider = bookingFlowControllerProvider;
        this.vehicleAccessConnectorProvider = vehicleAccessConnectorProvider;
        this.addMiniPresenterProvider = addMiniPresenterProvider;
        this.bookingDetailsControllerProvider = bookingDetailsControllerProvider;
        this.emailVerificationPresenterProvider = emailVerificationPresenterProvider;
        this.marketPoliciesPresenterProvider = marketPoliciesPresenterProvider;
        this.bookingActionHandlerProvider = bookingActionHandlerProvider;
        this.bookingEditPresenterProvider = bookingEditPresenterProvider;
        this.profileDetailsPresenterProvider = profileDetailsPresenterProvider;
    }

    /**
     * Returns a new MainViewModel on every call. For example, two requests through this factory
     * give two distinct view models and two calls each to liveDataStoreProvider.get() and the
     * other seven eager providers.
     */
    @Override public MainViewModel get() {
        // Arguments go positionally into the MainViewModel constructor. The eight get() calls run
        // left to right before construction starts, so a provider that throws aborts the build
        // before any view model exists. The remaining arguments are the Provider fields
        // themselves.
        return new MainViewModel(liveDataStoreProvider.get(),
                bookingStorageProvider.get(),
                userAccountRepositoryProvider.get(),
                accessTokenManagerProvider.get(),
                appConfigProvider.get(),
                miniSharingRepositoryProvider.get(),
                errorResponseInterceptorProvider.get(),
                fragmentStateProvider,
                homeScreenUseCaseProvider.get(),
                emailChangePresenterProvider,
                vehicleDetailUseCaseProvider,
                emailVerificationPresenter2Provider,
                profileEditControllerProvider,
                activeBookingPresenterProvider,
                bookingFlowControllerProvider,
                vehicleAccessConnectorProvider,
                addMiniPresenterProvider,
                bookingDetailsControllerProvider,
                emailVerificationPresenterProvider,
                marketPoliciesPresenterProvider,
                bookingActionHandlerProvider,
                bookingEditPresenterProvider,
                profileDetailsPresenterProvider);
    }

    /**
     * Static entry point that mirrors the constructor's parameter list one to one. It lets callers
     * obtain a factory through a static method and adds no validation or caching.
     */
    public static MainPresenterFactory create(javax.inject.Provider<LiveDataStore> liveDataStoreProvider,
                                              javax.inject.Provider<BookingStorage> bookingStorageProvider,
                                              javax.inject.Provider<UserAccountRepository> userAccountRepositoryProvider,
                                              javax.inject.Provider<AccessTokenManager> accessTokenManagerProvider,
                                              javax.inject.Provider<AppConfig> appConfigProvider,
                                              javax.inject.Provider<MiniSharingRepository> miniSharingRepositoryProvider,
                                              javax.inject.Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
                                              javax.inject.Provider<AppLockUseCase> fragmentStateProvider,
                                              javax.inject.Provider<HomeScreenUseCase> homeScreenUseCaseProvider,
                                              javax.inject.Provider<EmailChangePresenter> emailChangePresenterProvider,
                                              javax.inject.Provider<VehicleDetailUseCase> vehicleDetailUseCaseProvider,
                                              javax.inject.Provider<EmailVerificationPresenter2> emailVerificationPresenter2Provider,
                                              javax.inject.Provider<ProfileEditController> profileEditControllerProvider,
                                              javax.inject.Provider<ActiveBookingPresenter> activeBookingPresenterProvider,
                                              javax.inject.Provider<BookingFlowController> bookingFlowControllerProvider,
                                              javax.inject.Provider<VehicleAccessConnector> vehicleAccessConnectorProvider,
                                              javax.inject.Provider<AddMiniPresenter> addMiniPresenterProvider,
                                              javax.inject.Provider<BookingDetailsController> bookingDetailsControllerProvider,
                                              javax.inject.Provider<EmailVerificationPresenter> emailVerificationPresenterProvider,
                                              javax.inject.Provider<MarketPoliciesPresenter> marketPoliciesPresenterProvider,
                                              javax.inject.Provider<BookingActionHandler> bookingActionHandlerProvider,
                                              javax.inject.Provider<BookingEditPresenter> bookingEditPresenterProvider,
                                              javax.inject.Provider<ProfileDetailsPresenter> profileDetailsPresenterProvider) {
        // Forwards every provider in the order received. Because each parameter has a different
        // type, the compiler rejects a reordering here.
        return new MainPresenterFactory(liveDataStoreProvider,
                bookingStorageProvider,
                userAccountRepositoryProvider,
                accessTokenManagerProvider,
                appConfigProvider,
                miniSharingRepositoryProvider,
                errorResponseInterceptorProvider,
                fragmentStateProvider,
                homeScreenUseCaseProvider,
                emailChangePresenterProvider,
                vehicleDetailUseCaseProvider,
                emailVerificationPresenter2Provider,
                profileEditControllerProvider,
                activeBookingPresenterProvider,
                bookingFlowControllerProvider,
                vehicleAccessConnectorProvider,
                addMiniPresenterProvider,
                bookingDetailsControllerProvider,
                emailVerificationPresenterProvider,
                marketPoliciesPresenterProvider,
                bookingActionHandlerProvider,
                bookingEditPresenterProvider,
                profileDetailsPresenterProvider);
    }
}
