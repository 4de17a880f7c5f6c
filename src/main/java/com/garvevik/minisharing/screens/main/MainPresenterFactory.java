package com.garvevik.minisharing.screens.main;

import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.minifragment.FragmentState;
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
 * Builds MainViewModel instances from twenty-three stored dependency holders. The factory keeps
 * only the holders, never their values, so each call to get fetches the needed values again
 * instead of reusing ones fetched earlier.
 */
public final class MainPresenterFactory implements sysalio.techonly.sdk.td.c<MainViewModel> {
    private final sysalio.techonly.sdk.ze.a<LiveDataStore> liveDataStoreProvider;
    private final sysalio.techonly.sdk.ze.a<BookingStorage> bookingStorageProvider;
    private final sysalio.techonly.sdk.ze.a<UserAccountRepository> userAccountRepositoryProvider;
    private final sysalio.techonly.sdk.ze.a<AccessTokenManager> accessTokenManagerProvider;
    private final sysalio.techonly.sdk.ze.a<AppConfig> appConfigProvider;
    private final sysalio.techonly.sdk.ze.a<MiniSharingRepository> miniSharingRepositoryProvider;
    private final sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> errorResponseInterceptorProvider;
    private final sysalio.techonly.sdk.ze.a<FragmentState> fragmentStateProvider;
    private final sysalio.techonly.sdk.ze.a<HomeScreenUseCase> homeScreenUseCaseProvider;
    private final sysalio.techonly.sdk.ze.a<EmailChangePresenter> emailChangePresenterProvider;
    private final sysalio.techonly.sdk.ze.a<VehicleDetailUseCase> vehicleDetailUseCaseProvider;
    private final sysalio.techonly.sdk.ze.a<EmailVerificationPresenter2> emailVerificationPresenter2Provider;
    private final sysalio.techonly.sdk.ze.a<ProfileEditController> profileEditControllerProvider;
    private final sysalio.techonly.sdk.ze.a<ActiveBookingPresenter> activeBookingPresenterProvider;
    private final sysalio.techonly.sdk.ze.a<BookingFlowController> bookingFlowControllerProvider;
    private final sysalio.techonly.sdk.ze.a<VehicleAccessConnector> vehicleAccessConnectorProvider;
    private final sysalio.techonly.sdk.ze.a<AddMiniPresenter> addMiniPresenterProvider;
    private final sysalio.techonly.sdk.ze.a<BookingDetailsController> bookingDetailsControllerProvider;
    private final sysalio.techonly.sdk.ze.a<EmailVerificationPresenter> emailVerificationPresenterProvider;
    private final sysalio.techonly.sdk.ze.a<MarketPoliciesPresenter> marketPoliciesPresenterProvider;
    private final sysalio.techonly.sdk.ze.a<BookingActionHandler> bookingActionHandlerProvider;
    private final sysalio.techonly.sdk.ze.a<BookingEditPresenter> bookingEditPresenterProvider;
    private final sysalio.techonly.sdk.ze.a<ProfileDetailsPresenter> profileDetailsPresenterProvider;

    /**
     * Only stores the holders and calls get on none of them, so creating the factory builds no
     * dependency. The parameter order here, in create and in the MainViewModel call below is
     * positional and must be kept in step. Most holders differ in type argument, so many swaps
     * fail to compile, but not every reorder can be caught that way.
     */
    public MainPresenterFactory(sysalio.techonly.sdk.ze.a<LiveDataStore> liveDataStoreProvider,
                                sysalio.techonly.sdk.ze.a<BookingStorage> bookingStorageProvider,
                                sysalio.techonly.sdk.ze.a<UserAccountRepository> userAccountRepositoryProvider,
                                sysalio.techonly.sdk.ze.a<AccessTokenManager> accessTokenManagerProvider,
                                sysalio.techonly.sdk.ze.a<AppConfig> appConfigProvider,
                                sysalio.techonly.sdk.ze.a<MiniSharingRepository> miniSharingRepositoryProvider,
                                sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> errorResponseInterceptorProvider,
                                sysalio.techonly.sdk.ze.a<FragmentState> fragmentStateProvider,
                                sysalio.techonly.sdk.ze.a<HomeScreenUseCase> homeScreenUseCaseProvider,
                                sysalio.techonly.sdk.ze.a<EmailChangePresenter> emailChangePresenterProvider,
                                sysalio.techonly.sdk.ze.a<VehicleDetailUseCase> vehicleDetailUseCaseProvider,
                                sysalio.techonly.sdk.ze.a<EmailVerificationPresenter2> emailVerificationPresenter2Provider,
                                sysalio.techonly.sdk.ze.a<ProfileEditController> profileEditControllerProvider,
                                sysalio.techonly.sdk.ze.a<ActiveBookingPresenter> activeBookingPresenterProvider,
                                sysalio.techonly.sdk.ze.a<BookingFlowController> bookingFlowControllerProvider,
                                sysalio.techonly.sdk.ze.a<VehicleAccessConnector> vehicleAccessConnectorProvider,
                                sysalio.techonly.sdk.ze.a<AddMiniPresenter> addMiniPresenterProvider,
                                sysalio.techonly.sdk.ze.a<BookingDetailsController> bookingDetailsControllerProvider,
                                sysalio.techonly.sdk.ze.a<EmailVerificationPresenter> emailVerificationPresenterProvider,
                                sysalio.techonly.sdk.ze.a<MarketPoliciesPresenter> marketPoliciesPresenterProvider,
                                sysalio.techonly.sdk.ze.a<BookingActionHandler> bookingActionHandlerProvider,
                                sysalio.techonly.sdk.ze.a<BookingEditPresenter> bookingEditPresenterProvider,
                                sysalio.techonly.sdk.ze.a<ProfileDetailsPresenter> profileDetailsPresenterProvider) {
        // All fields are final and set once, so a factory uses the same holders for its whole
        // life.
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
     * Returns a new MainViewModel on every call; nothing is cached here, so two calls give two
     * separate instances.
     */
    @Override public MainViewModel get() {
        // The first seven holders and homeScreenUseCaseProvider are resolved here, so their values
        // are fetched when the view model is built. The other fifteen holders are handed over as
        // they are, leaving it to MainViewModel when, or whether, to call get on them. A null
        // holder among the resolved eight throws NullPointerException here, not when the factory
        // is created.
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
     * Static entry point with the same parameters in the same order as the constructor. It adds no
     * checks or caching, so each call makes a new factory around the given holders, null ones
     * included.
     */
    public static MainPresenterFactory create(sysalio.techonly.sdk.ze.a<LiveDataStore> liveDataStoreProvider,
                                              sysalio.techonly.sdk.ze.a<BookingStorage> bookingStorageProvider,
                                              sysalio.techonly.sdk.ze.a<UserAccountRepository> userAccountRepositoryProvider,
                                              sysalio.techonly.sdk.ze.a<AccessTokenManager> accessTokenManagerProvider,
                                              sysalio.techonly.sdk.ze.a<AppConfig> appConfigProvider,
                                              sysalio.techonly.sdk.ze.a<MiniSharingRepository> miniSharingRepositoryProvider,
                                              sysalio.techonly.sdk.ze.a<ErrorResponseInterceptor> errorResponseInterceptorProvider,
                                              sysalio.techonly.sdk.ze.a<FragmentState> fragmentStateProvider,
                                              sysalio.techonly.sdk.ze.a<HomeScreenUseCase> homeScreenUseCaseProvider,
                                              sysalio.techonly.sdk.ze.a<EmailChangePresenter> emailChangePresenterProvider,
                                              sysalio.techonly.sdk.ze.a<VehicleDetailUseCase> vehicleDetailUseCaseProvider,
                                              sysalio.techonly.sdk.ze.a<EmailVerificationPresenter2> emailVerificationPresenter2Provider,
                                              sysalio.techonly.sdk.ze.a<ProfileEditController> profileEditControllerProvider,
                                              sysalio.techonly.sdk.ze.a<ActiveBookingPresenter> activeBookingPresenterProvider,
                                              sysalio.techonly.sdk.ze.a<BookingFlowController> bookingFlowControllerProvider,
                                              sysalio.techonly.sdk.ze.a<VehicleAccessConnector> vehicleAccessConnectorProvider,
                                              sysalio.techonly.sdk.ze.a<AddMiniPresenter> addMiniPresenterProvider,
                                              sysalio.techonly.sdk.ze.a<BookingDetailsController> bookingDetailsControllerProvider,
                                              sysalio.techonly.sdk.ze.a<EmailVerificationPresenter> emailVerificationPresenterProvider,
                                              sysalio.techonly.sdk.ze.a<MarketPoliciesPresenter> marketPoliciesPresenterProvider,
                                              sysalio.techonly.sdk.ze.a<BookingActionHandler> bookingActionHandlerProvider,
                                              sysalio.techonly.sdk.ze.a<BookingEditPresenter> bookingEditPresenterProvider,
                                              sysalio.techonly.sdk.ze.a<ProfileDetailsPresenter> profileDetailsPresenterProvider) {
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
