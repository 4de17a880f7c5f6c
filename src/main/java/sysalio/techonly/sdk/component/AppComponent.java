/*
 * Builds and holds the app's dependency graph: builder() returns a Builder that collects the app's
 * values, build() rejects any unset one and constructs the component, and the constructor stores
 * the plain values before initialize wires one Provider per dependency. DoubleCheck-wrapped
 * providers create nothing until their first get(), so constructing the component makes no client,
 * database or logger; each appears when an inject call or accessor first asks for it. Each
 * provider takes ones assigned before it, which fixes the order in initialize. The inject methods
 * fill the app and push service, and the accessors hand the same shared instances to other
 * components.
 */
package sysalio.techonly.sdk.component;

import android.app.Activity;
import android.content.Context;
import android.location.Geocoder;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.garvevik.minisharing.MiniSharingApp;
import com.garvevik.minisharing.MiniSharingAppInjector;
import com.garvevik.minisharing.notification.PushNotificationService;
import com.garvevik.minisharing.notification.PushNotificationServiceInjector;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;
import com.garvevik.mtools.signup.SignUpViewController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.account.ViewStateFactory;
import sysalio.techonly.sdk.activityholder.MainActivityClassHolder;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.auth.AccessTokenManagerFactory;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.di.AuthenticatedOkHttpClientFactory;
import sysalio.techonly.sdk.di.CacheServiceFactory;
import sysalio.techonly.sdk.di.ChuckInterceptorFactory;
import sysalio.techonly.sdk.di.ConvertingRetrofitFactory;
import sysalio.techonly.sdk.di.DatabaseFactory;
import sysalio.techonly.sdk.di.GsonFactory;
import sysalio.techonly.sdk.di.HeadersInterceptorFactory;
import sysalio.techonly.sdk.di.IoSchedulerFactory;
import sysalio.techonly.sdk.di.MainThreadSchedulerFactory;
import sysalio.techonly.sdk.di.NetworkModule;
import sysalio.techonly.sdk.di.OkHttpClientFactory;
import sysalio.techonly.sdk.di.RetrofitFactory;
import sysalio.techonly.sdk.di.SchedulersModule;
import sysalio.techonly.sdk.di.ToolsErrorInterceptorFactory;
import sysalio.techonly.sdk.dispatch.Injectors;
import sysalio.techonly.sdk.injection.ApplicationDependencyProviderFactory;
import sysalio.techonly.sdk.injection.ApplicationModule;
import sysalio.techonly.sdk.injection.UserSdkFactory;
import sysalio.techonly.sdk.injection2.ActivityInjector;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.BookingStorageFactory;
import sysalio.techonly.sdk.livedatastore.BookingStoreFactory;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.logging2.FileLogger;
import sysalio.techonly.sdk.logging2.FileLoggerFactory;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.minisharingapi.MiniSharingService;
import sysalio.techonly.sdk.network.DeviceIdProvider;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.network.TokenAuthenticator;
import sysalio.techonly.sdk.network.TokenAuthenticatorFactory;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.reactive.u;
import sysalio.techonly.sdk.storage.CacheService;
import sysalio.techonly.sdk.userapi.UserSdkService;
import sysalio.techonly.sdk.userservice.UserSdkServiceFactory;
import sysalio.techonly.sdk.userservice.UserSdkServiceModule;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * The app's object graph, built once by MiniSharingApp.onCreate through builder(). The builder
 * takes the values only the app knows (context, URLs, client name and version, Places client,
 * geocoder, ...); everything else is created here from the modules and factories of the network,
 * scheduler, storage and account layers.
 * <p>
 * The objects made here are wrapped in DoubleCheck, so the graph holds one instance of each: the
 * header interceptor MiniSharingApp fills with the default headers is the one both HTTP clients
 * send, and the in-memory cache it initialises is the one the screens read. The sign-up
 * components reach the same instances through the SignupComponent methods.
 * <p>
 * Two HTTP stacks are built: a plain client (headers only) whose Retrofit serves the token
 * refresh call of the TokenAuthenticator, and the authenticated client (headers, error
 * interceptor, TokenAuthenticator) behind MiniSharingService and UserSdkService.
 */
public final class AppComponent implements MiniSharingComponent {
    /**
     * Assigned once by initialize during construction; each is non-null afterwards, and the
     * DoubleCheck ones return the same instance on every get().
     */
    private Provider<Context> contextProvider;

    private Provider<MiniSharingApp> appProvider;

    private Provider<String> baseUrlProvider;

    private Provider<String> clientIdProvider;

    private Provider<String> apiKeyProvider;

    private Provider<Boolean> debugModeProvider;

    /**
     * The header interceptor both HTTP clients and the access token manager receive.
     */
    private Provider<HeaderInterceptor> headersInterceptorProvider;

    private Provider<ChuckInterceptor> chuckInterceptorProvider;

    /**
     * One Gson shared by every Retrofit, BookingStorage and the account repository.
     */
    private Provider<Gson> gsonProvider;

    private Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider;

    /**
     * Plain client: Chuck interceptor, debug flag and headers, with no TokenAuthenticator.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Retrofit over the plain client, used only by the TokenAuthenticator.
     */
    private Provider<Retrofit> refreshRetrofitProvider;

    /**
     * Cache service over the context; the access token manager is built on it.
     */
    private Provider<CacheService> cacheServiceProvider;

    private Provider<AccessTokenManager> accessTokenManagerProvider;

    private Provider<AppConfig> appConfigProvider;

    private Provider<DeviceIdProvider> deviceIdProvider;

    /**
     * Authenticator of the authenticated client, wired to the plain stack's Retrofit for its
     * refresh call.
     */
    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    /**
     * Client with headers, error interceptor, Chuck and the TokenAuthenticator; both service
     * Retrofits sit on it.
     */
    private Provider<OkHttpClient> authenticatedOkHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Retrofit> convertingRetrofitProvider;

    private Provider<MiniSharingService> miniSharingServiceProvider;

    private Provider<UserSdkService> userSdkServiceProvider;

    /**
     * The raw io and main-thread schedulers from SchedulersModule.
     */
    private Provider<u> ioSchedulerProvider;

    private Provider<u> mainThreadSchedulerProvider;

    /**
     * UserAccount over the io scheduler; uiSchedulerProvider below wraps the main-thread one
     * instead.
     */
    private Provider<UserAccount> backgroundSchedulerProvider;

    private Provider<UserAccount> uiSchedulerProvider;

    private Provider<UserAccountRepository> userAccountRepositoryProvider;

    private Provider<BookingStorage> bookingStorageProvider;

    private Provider<MiniSharingRepository> miniSharingRepositoryProvider;

    private Provider<LiveDataStore> liveDataStoreProvider;

    private Provider<Database> databaseProvider;

    private Provider<FileLogger> fileLoggerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the provider
     * ApplicationDependencyProviderFactory made.
     */
    private Provider<SignupComponent> signupComponentProvider;

    private Provider<ActivityInjector> userSdkActivityComponentProvider;

    /**
     * Builder values kept as given and returned directly by the accessors, with no provider.
     */
    private final MainActivityClassHolder mainActivityClassHolder;

    private final SignUpViewController signUpViewController;

    private final LocaleHolder localeHolder;

    private final PlacesClient placesClient;

    private final Geocoder geocoder;

    /**
     * Kept as strings too because PushNotificationService is injected with them directly, and
     * stringResource returns baseUrl.
     */
    private final String baseUrl;

    private final String clientId;

    private AppComponent(NetworkModule networkModule, SchedulersModule schedulersModule,
            ApplicationModule applicationModule, UserSdkServiceModule userSdkServiceModule,
            Context context, MiniSharingApp app, String baseUrl, String clientId, String apiKey,
            Boolean debugMode, MainActivityClassHolder mainActivityClassHolder,
            SignUpViewController signUpViewController, LocaleHolder localeHolder,
            PlacesClient placesClient, Geocoder geocoder) {
        this.mainActivityClassHolder = mainActivityClassHolder;
        this.signUpViewController = signUpViewController;
        this.localeHolder = localeHolder;
        this.placesClient = placesClient;
        this.geocoder = geocoder;
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        // Runs last, after the plain fields are set; it reads only its parameters, not these
        // fields.
        initialize(networkModule, schedulersModule, applicationModule, userSdkServiceModule, context, app,
                baseUrl, clientId, apiKey, debugMode);
    }

    /**
     * Each call gives a fresh Builder; nothing is shared between builders.
     */
    public static MiniSharingComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives the fields assigned above it. The token
     * authenticator needs the refresh Retrofit (plain client) and the access token manager before
     * the authenticated client is built from it.
     */
    private void initialize(NetworkModule networkModule, SchedulersModule schedulersModule,
            ApplicationModule applicationModule, UserSdkServiceModule userSdkServiceModule,
            Context context, MiniSharingApp app, String baseUrl, String clientId, String apiKey,
            Boolean debugMode) {
        // InstanceFactory wraps the builder values as providers that return the same object each
        // time, so factories can take them like any other dependency.
        this.contextProvider = InstanceFactory.create(context);
        this.appProvider = InstanceFactory.create(app);
        this.baseUrlProvider = InstanceFactory.create(baseUrl);
        this.clientIdProvider = InstanceFactory.create(clientId);
        this.apiKeyProvider = InstanceFactory.create(apiKey);
        this.debugModeProvider = InstanceFactory.create(debugMode);
        // Built from the client id and API key; DoubleCheck makes this the single instance the
        // clients, token manager and MiniSharingApp share.
        this.headersInterceptorProvider = DoubleCheck.provider(HeadersInterceptorFactory.create(networkModule, clientIdProvider, apiKeyProvider));
        // The Chuck interceptor needs the context; both clients take this one instance.
        this.chuckInterceptorProvider = DoubleCheck.provider(ChuckInterceptorFactory.create(networkModule, contextProvider));
        // Gson and the error interceptor need only the network module.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
        this.errorResponseInterceptorProvider = DoubleCheck.provider(ToolsErrorInterceptorFactory.create(networkModule));
        // Built without the TokenAuthenticator, unlike the authenticated client further down.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, chuckInterceptorProvider, debugModeProvider, headersInterceptorProvider));
        this.refreshRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, baseUrlProvider, okHttpClientProvider, gsonProvider));
        this.cacheServiceProvider = DoubleCheck.provider(CacheServiceFactory.create(networkModule, contextProvider));
        // The token manager gets the cache service and the same header interceptor instance the
        // clients use.
        this.accessTokenManagerProvider = DoubleCheck.provider(AccessTokenManagerFactory.create(cacheServiceProvider, headersInterceptorProvider));
        this.appConfigProvider = DoubleCheck.provider(new AppConfigProvider(contextProvider));
        // One InstallationIdProvider for the graph; InstanceFactory holds it, and it reads
        // AppConfig only when a device id is asked for.
        this.deviceIdProvider = InstanceFactory.<DeviceIdProvider>create(new InstallationIdProvider(appConfigProvider));
        // Needs the refresh Retrofit, device id and token manager, all assigned above; placing it
        // after the authenticated client's line would leave that client's factory holding a null
        // provider.
        this.tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticatorFactory.create(refreshRetrofitProvider, deviceIdProvider, accessTokenManagerProvider));
        this.authenticatedOkHttpClientProvider = DoubleCheck.provider(AuthenticatedOkHttpClientFactory.create(networkModule, headersInterceptorProvider, errorResponseInterceptorProvider, chuckInterceptorProvider, tokenAuthenticatorProvider, debugModeProvider));
        // Same factory as the refresh Retrofit but over the authenticated client; it backs
        // MiniSharingService.
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, baseUrlProvider, authenticatedOkHttpClientProvider, gsonProvider));
        // UserSdkService.signUp reads its body as a String, which only the converting Retrofit
        // (String converter before Gson) can do.
        this.convertingRetrofitProvider = DoubleCheck.provider(ConvertingRetrofitFactory.create(networkModule, baseUrlProvider, authenticatedOkHttpClientProvider, gsonProvider));
        // Made from the authenticated Retrofit rather than through a module factory; DoubleCheck
        // keeps one service.
        this.miniSharingServiceProvider = DoubleCheck.provider(new MiniSharingServiceProvider(retrofitProvider));
        this.userSdkServiceProvider = DoubleCheck.provider(UserSdkServiceFactory.create(userSdkServiceModule, convertingRetrofitProvider));
        // The raw schedulers are cached first; the UserAccount wrappers below take them.
        this.ioSchedulerProvider = DoubleCheck.provider(IoSchedulerFactory.create(schedulersModule));
        this.mainThreadSchedulerProvider = DoubleCheck.provider(MainThreadSchedulerFactory.create(schedulersModule));
        // Both wrappers take the cached scheduler providers, so each UserAccount holds the one io
        // or main-thread scheduler.
        this.backgroundSchedulerProvider = DoubleCheck.provider(new SchedulerProvider(ioSchedulerProvider));
        // Main-thread counterpart of the wrapper above, served by signUpUserAccount.
        this.uiSchedulerProvider = DoubleCheck.provider(new SchedulerProvider(mainThreadSchedulerProvider));
        // The account repository takes Gson, the UserSdkService built on the converting Retrofit,
        // and the io-backed UserAccount.
        this.userAccountRepositoryProvider = DoubleCheck.provider(ViewStateFactory.create(gsonProvider, userSdkServiceProvider, backgroundSchedulerProvider));
        // BookingStorage is made from the shared AppConfig and Gson.
        this.bookingStorageProvider = DoubleCheck.provider(BookingStorageFactory.create(appConfigProvider, gsonProvider));
        // The repository shares the one MiniSharingService and BookingStorage with the rest of the
        // graph.
        this.miniSharingRepositoryProvider = DoubleCheck.provider(new MiniSharingRepositoryProvider(miniSharingServiceProvider, bookingStorageProvider));
        // DoubleCheck over the factory's instance means liveDataStore() and MiniSharingApp's
        // in-memory cache are one object.
        this.liveDataStoreProvider = DoubleCheck.provider(BookingStoreFactory.getInstance());
        // Database and file logger depend only on the context, so their place in this order is
        // free.
        this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(networkModule, contextProvider));
        this.fileLoggerProvider = DoubleCheck.provider(FileLoggerFactory.create(contextProvider));
        // The app hands back this component (MiniSharingApp stores it before injecting), and the
        // user SDK activity component is built from it once.
        this.signupComponentProvider = ApplicationDependencyProviderFactory.create(applicationModule, appProvider);
        this.userSdkActivityComponentProvider = DoubleCheck.provider(UserSdkFactory.create(applicationModule, signupComponentProvider));
    }

    /**
     * MainActivity is injected through AndroidInjection, by one MainActivityComponent.Factory made
     * here from the app-wide providers. The user SDK activity takes its component from the app
     * (MiniUserSdkActivityComponentProvider).
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // A new MainActivityComponent.Factory is made on each call, holding the app-wide providers
        // plus the Places client and geocoder wrapped as fixed providers.
        final AndroidInjector.Factory<?> mainActivityInjectorFactory = new MainActivityComponent.Factory(contextProvider,
                signupComponentProvider, liveDataStoreProvider, bookingStorageProvider, userAccountRepositoryProvider,
                accessTokenManagerProvider, appConfigProvider, miniSharingRepositoryProvider, errorResponseInterceptorProvider,
                databaseProvider, ioSchedulerProvider, mainThreadSchedulerProvider, backgroundSchedulerProvider,
                uiSchedulerProvider, fileLoggerProvider, retrofitProvider, InstanceFactory.create(placesClient),
                InstanceFactory.create(geocoder));
        // Only MainActivity has an entry; the map's provider returns that one factory object every
        // time.
        return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class,
                () -> mainActivityInjectorFactory);
    }

    private DispatchingAndroidInjector<Activity> activityInjector() {
        // Builds a fresh dispatching injector from the map and an empty second map each time it is
        // called.
        return Injectors.create(activityInjectorFactories(), Collections.emptyMap());
    }

    private MiniSharingApp injectMiniSharingApp(MiniSharingApp instance) {
        // The get() calls here create the FileLogger, cache, header interceptor and user SDK
        // activity component if nothing asked for them before.
        MiniSharingAppInjector.setDispatchingAndroidInjector(instance, activityInjector());
        MiniSharingAppInjector.setToolsComponent(instance, fileLoggerProvider.get());
        MiniSharingAppInjector.setInMemoryCache(instance, liveDataStoreProvider.get());
        MiniSharingAppInjector.setHeadersInterceptor(instance, headersInterceptorProvider.get());
        MiniSharingAppInjector.setUserSdkActivityComponent(instance, userSdkActivityComponentProvider.get());
        return instance;
    }

    private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
        // Base URL and client id go in as the raw strings from the builder; the repository is the
        // shared instance.
        PushNotificationServiceInjector.setBaseUrl(instance, baseUrl);
        PushNotificationServiceInjector.setClientName(instance, clientId);
        PushNotificationServiceInjector.setRepository(instance, miniSharingRepositoryProvider.get());
        return instance;
    }

    @Override
    public void inject(MiniSharingApp input) {
        // The helper's return value is dropped; the app object is changed in place.
        injectMiniSharingApp(input);
    }

    @Override
    public void inject(PushNotificationService input) {
        // Creates the MiniSharingRepository on first use if nothing did earlier.
        injectPushNotificationService(input);
    }

    @Override
    public MainActivityClassHolder tracker() {
        // Returns the builder's MainActivityClassHolder as passed.
        return mainActivityClassHolder;
    }

    @Override
    public UserAccount signUpUserAccount() {
        // Returns the UserAccount over the main-thread scheduler.
        return uiSchedulerProvider.get();
    }

    @Override
    public UserAccount userAccount() {
        // Returns the UserAccount over the io scheduler.
        return backgroundSchedulerProvider.get();
    }

    @Override
    public u sharedUserAccount() {
        // Returns the io scheduler itself, not a UserAccount.
        return ioSchedulerProvider.get();
    }

    @Override
    public ChuckInterceptor scheduler() {
        // Returns the shared Chuck interceptor.
        return chuckInterceptorProvider.get();
    }

    @Override
    public ErrorResponseInterceptor errorResponseInterceptor() {
        // Returns the shared error interceptor, the one the authenticated client and
        // MainActivity's factory receive.
        return errorResponseInterceptorProvider.get();
    }

    @Override
    public HeaderInterceptor headerInterceptor() {
        // Returns the same header interceptor the plain and authenticated clients were built with.
        return headersInterceptorProvider.get();
    }

    @Override
    public AccessTokenManager accessTokenManager() {
        // Returns the token manager the TokenAuthenticator also holds.
        return accessTokenManagerProvider.get();
    }

    @Override
    public Gson apiService() {
        // Returns the shared Gson instance.
        return gsonProvider.get();
    }

    @Override
    public Retrofit sdkSession() {
        // Returns the converting Retrofit, the one UserSdkService is created from.
        return convertingRetrofitProvider.get();
    }

    @Override
    public AppConfig appConfig() {
        // Returns the single AppConfig; the device-id lookup and BookingStorage use the same one.
        return appConfigProvider.get();
    }

    @Override
    public LiveDataStore liveDataStore() {
        // Returns the same store MiniSharingApp receives as its in-memory cache.
        return liveDataStoreProvider.get();
    }

    @Override
    public SignUpViewController signUpViewController() {
        // This accessor and the next three return builder values as passed, without a provider.
        return signUpViewController;
    }

    @Override
    public Geocoder geocoder() {
        return geocoder;
    }

    @Override
    public PlacesClient placesClient() {
        return placesClient;
    }

    @Override
    public LocaleHolder localeHolder() {
        return localeHolder;
    }

    @Override
    public Database database() {
        // Returns the Database from DatabaseFactory, created on the first call.
        return databaseProvider.get();
    }

    /**
     * Returns the base URL string given to the builder.
     */
    @Override
    public String stringResource() {
        return baseUrl;
    }

    /**
     * Collects the builder calls; a value set twice keeps the last one. build() checks that each
     * required value was set.
     */
    private static final class Builder implements MiniSharingComponent.Builder {
        /**
         * Every field starts null; build fails on any still unset, including debugMode, which is
         * boxed so an uncalled setter stays visible.
         */
        private Context context;

        private MiniSharingApp app;

        private String baseUrl;

        private String clientId;

        private String clientSecret;

        private String language;

        private String apiKey;

        private Boolean debugMode;

        private MainActivityClassHolder mainActivityClassHolder;

        private SignUpViewController signUpViewController;

        private LocaleHolder localeHolder;

        private PlacesClient placesClient;

        private Geocoder geocoder;

        @Override
        public Builder baseUrl(String baseUrl) {
            // checkNotNull throws NullPointerException here, so a null argument fails at the
            // setter call rather than at build.
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public Builder clientId(String clientId) {
            this.clientId = Preconditions.checkNotNull(clientId);
            return this;
        }

        @Override
        public Builder clientSecret(String clientSecret) {
            this.clientSecret = Preconditions.checkNotNull(clientSecret);
            return this;
        }

        @Override
        public Builder language(String language) {
            this.language = Preconditions.checkNotNull(language);
            return this;
        }

        /**
         * The application context is the one context of the graph; context and appContext both
         * set it.
         */
        @Override
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder appContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder setDriverRepository(MainActivityClassHolder mainActivityClassHolder) {
            // Stores the MainActivityClassHolder that tracker() returns.
            this.mainActivityClassHolder = Preconditions.checkNotNull(mainActivityClassHolder);
            return this;
        }

        @Override
        public Builder signUpModule(SignUpViewController signUpModule) {
            // Stored as signUpViewController; signUpModule is only the setter's name.
            this.signUpViewController = Preconditions.checkNotNull(signUpModule);
            return this;
        }

        @Override
        public Builder debugMode(boolean inDebugBuild) {
            // A primitive cannot be null, so this setter needs no check; autoboxing stores it in
            // the Boolean field.
            this.debugMode = inDebugBuild;
            return this;
        }

        @Override
        public Builder apiKey(String apiKey) {
            this.apiKey = Preconditions.checkNotNull(apiKey);
            return this;
        }

        @Override
        public Builder localeHolder(LocaleHolder localeHolder) {
            this.localeHolder = Preconditions.checkNotNull(localeHolder);
            return this;
        }

        @Override
        public Builder placesClient(PlacesClient placesClient) {
            this.placesClient = Preconditions.checkNotNull(placesClient);
            return this;
        }

        @Override
        public Builder geocoder(Geocoder geocoder) {
            this.geocoder = Preconditions.checkNotNull(geocoder);
            return this;
        }

        @Override
        public Builder app(MiniSharingApp app) {
            this.app = Preconditions.checkNotNull(app);
            return this;
        }

        @Override
        public MiniSharingComponent build() {
            // Each check throws IllegalStateException naming the missing type; the first unset
            // value in this order is the one reported.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(app, MiniSharingApp.class);
            Preconditions.checkBuilderRequirement(baseUrl, String.class);
            Preconditions.checkBuilderRequirement(clientId, String.class);
            Preconditions.checkBuilderRequirement(clientSecret, String.class);
            Preconditions.checkBuilderRequirement(language, String.class);
            Preconditions.checkBuilderRequirement(apiKey, String.class);
            Preconditions.checkBuilderRequirement(debugMode, Boolean.class);
            Preconditions.checkBuilderRequirement(mainActivityClassHolder, MainActivityClassHolder.class);
            Preconditions.checkBuilderRequirement(signUpViewController, SignUpViewController.class);
            Preconditions.checkBuilderRequirement(localeHolder, LocaleHolder.class);
            Preconditions.checkBuilderRequirement(placesClient, PlacesClient.class);
            Preconditions.checkBuilderRequirement(geocoder, Geocoder.class);
            // New module objects per build, so building twice yields two independent graphs with
            // separate instances.
            return new AppComponent(new NetworkModule(), new SchedulersModule(), new ApplicationModule(),
                    new UserSdkServiceModule(), context, app, baseUrl, clientId, apiKey, debugMode,
                    mainActivityClassHolder, signUpViewController, localeHolder, placesClient, geocoder);
        }
    }

    /**
     * Reads the context on get(); DoubleCheck keeps the one AppConfig over the app's preferences.
     */
    private static final class AppConfigProvider implements Provider<AppConfig> {
        private final Provider<Context> contextProvider;

        AppConfigProvider(Provider<Context> contextProvider) {
            this.contextProvider = contextProvider;
        }

        @Override
        public AppConfig get() {
            return new AppConfig(contextProvider.get());
        }
    }

    /**
     * The device id sent with each token refresh: a random id made on the first call and kept in
     * the app's preferences, so it stays the same for the life of the installation.
     */
    private static final class InstallationIdProvider implements DeviceIdProvider {
        private static final String KEY_DEVICE_ID = "settings::device_id";

        private final Provider<AppConfig> appConfigProvider;

        /**
         * Holds the provider, not the AppConfig, so no config is created until the first id
         * request.
         */
        InstallationIdProvider(Provider<AppConfig> appConfigProvider) {
            this.appConfigProvider = appConfigProvider;
        }

        /**
         * Synchronized so two first calls cannot both find no id and store different ones.
         */
        @Override
        public synchronized String getDeviceId() {
            AppConfig appConfig = appConfigProvider.get();
            // On a fresh install the lookup gives null, a random UUID (36 characters as text) is
            // stored, and every later call reads that value back.
            String deviceId = appConfig.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                appConfig.putString(KEY_DEVICE_ID, deviceId);
            }
            return deviceId;
        }
    }

    private static final class MiniSharingServiceProvider implements Provider<MiniSharingService> {
        private final Provider<Retrofit> retrofitProvider;

        MiniSharingServiceProvider(Provider<Retrofit> retrofitProvider) {
            this.retrofitProvider = retrofitProvider;
        }

        @Override
        public MiniSharingService get() {
            // Creates the Retrofit service implementation from the authenticated Retrofit;
            // DoubleCheck keeps one.
            return retrofitProvider.get().create(MiniSharingService.class);
        }
    }

    private static final class MiniSharingRepositoryProvider implements Provider<MiniSharingRepository> {
        private final Provider<MiniSharingService> miniSharingServiceProvider;

        private final Provider<BookingStorage> bookingStorageProvider;

        MiniSharingRepositoryProvider(Provider<MiniSharingService> miniSharingServiceProvider,
                Provider<BookingStorage> bookingStorageProvider) {
            this.miniSharingServiceProvider = miniSharingServiceProvider;
            this.bookingStorageProvider = bookingStorageProvider;
        }

        @Override
        public MiniSharingRepository get() {
            // Each get() builds a new repository; the DoubleCheck around this provider makes it
            // happen once.
            return new MiniSharingRepository(miniSharingServiceProvider.get(), bookingStorageProvider.get());
        }
    }

    /**
     * The Scheduler type the account layer takes, over the scheduler of SchedulersModule.
     */
    private static final class SchedulerProvider implements Provider<UserAccount> {
        private final Provider<u> schedulerProvider;

        SchedulerProvider(Provider<u> schedulerProvider) {
            this.schedulerProvider = schedulerProvider;
        }

        @Override
        public UserAccount get() {
            // Wraps whatever scheduler the provider gives; since that provider is cached, wrappers
            // built from it share one scheduler.
            return new UserAccount(schedulerProvider.get());
        }
    }
}
