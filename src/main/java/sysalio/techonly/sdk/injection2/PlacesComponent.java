/*
 * Builds the dependency graph for the account, map and address-search screens on top of a
 * SignupComponent, then injects fragments from it. ComponentBuilder is the only caller of the
 * private constructor, which runs initialize once to store one Provider per dependency in fields,
 * each later provider built from earlier ones. inject hands a FragmentComponent a dispatcher keyed
 * by fragment class. Each per-fragment factory wraps the fragment in an inner injector whose
 * inject call supplies a new ViewModelFactory over the shared view model providers. Values owned
 * by the parent component are read through small Provider classes that call it again on every get.
 */
package sysalio.techonly.sdk.injection2;

import android.location.Geocoder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.account.ViewStateFactory;
import sysalio.techonly.sdk.dc.AddressSearch;
import sysalio.techonly.sdk.dc.AddressSearchFactory;
import sysalio.techonly.sdk.addresssearch.AddressSearchFragment;
import sysalio.techonly.sdk.addresssearch.AddressSearchViewModel;
import sysalio.techonly.sdk.addresssearch.AddressSearchViewModelFactory;
import com.google.gson.Gson;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.passwordreset.ChangePasswordFragment;
import sysalio.techonly.sdk.passwordreset.PasswordResetViewModel;
import sysalio.techonly.sdk.passwordreset.PasswordResetViewModelFactory;
import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.core.Injection;
import sysalio.techonly.sdk.component.SignupComponent;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.directions.DirectionsApi;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import sysalio.techonly.sdk.dispatch.Injectors;
import sysalio.techonly.sdk.emailverification.EmailVerificationFragment;
import sysalio.techonly.sdk.emailverification.VerificationViewModel;
import sysalio.techonly.sdk.emailverification.VerificationViewModelFactory;
import sysalio.techonly.sdk.injectors.BmwPoliciesFragmentInjector;
import sysalio.techonly.sdk.injectors.ChangePasswordFragmentInjector;
import sysalio.techonly.sdk.injectors.EmailVerificationFragmentInjector;
import sysalio.techonly.sdk.injectors.ProfileDetailsFragmentInjector;
import sysalio.techonly.sdk.injectors.ResetPasswordFragmentInjector;
import sysalio.techonly.sdk.injectors.SignInFragmentInjector;
import sysalio.techonly.sdk.injectors.SignUpFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import sysalio.techonly.sdk.internal.Preconditions;
import sysalio.techonly.sdk.location.LocationAddressViewModel;
import sysalio.techonly.sdk.location.LocationAddressViewModelFactory;
import sysalio.techonly.sdk.location.MapAddressSelectFragment;
import sysalio.techonly.sdk.login.LoginViewModel;
import sysalio.techonly.sdk.login.LoginViewModelFactory;
import sysalio.techonly.sdk.login.SignInFragment;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.map2.RouteViewModel;
import sysalio.techonly.sdk.map2.RouteViewModelFactory;
import sysalio.techonly.sdk.mapchecks.MapChecksService;
import sysalio.techonly.sdk.providers2.DirectionsApiFactory;
import sysalio.techonly.sdk.providers2.DirectionsEventListener;
import sysalio.techonly.sdk.providers2.GeocodeEventListener;
import sysalio.techonly.sdk.providers2.MapChecksServiceFactory;
import sysalio.techonly.sdk.providers2.MapsServicesModule;
import sysalio.techonly.sdk.providers2.PlacesApiFactory;
import sysalio.techonly.sdk.providers2.PlacesEventListener;
import sysalio.techonly.sdk.minifragment.MiniFragmentInjection;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.policies.BmwPoliciesFragment;
import sysalio.techonly.sdk.policies.PolicyViewModel;
import sysalio.techonly.sdk.policies.PolicyViewModelFactory;
import sysalio.techonly.sdk.profile2.ProfileDetailsFragment;
import sysalio.techonly.sdk.profile2.ProfileViewModel;
import sysalio.techonly.sdk.profile2.ProfileViewModelFactory;
import javax.inject.Provider;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.reactive.u;
import sysalio.techonly.sdk.resetpassword.ResetPasswordFragment;
import sysalio.techonly.sdk.resetpassword.ResetPasswordViewModel;
import sysalio.techonly.sdk.resetpassword.ResetPasswordViewModelFactory;
import com.readystatesoftware.chuck.ChuckInterceptor;
import retrofit2.Retrofit;
import sysalio.techonly.sdk.signup.SignUpFragment;
import sysalio.techonly.sdk.signup.SignUpViewModel;
import sysalio.techonly.sdk.signup.SignUpViewModelFactory;
import sysalio.techonly.sdk.userapi.UserSdkService;
import sysalio.techonly.sdk.userservice.UserSdkServiceFactory;
import sysalio.techonly.sdk.userservice.UserSdkServiceModule;
import sysalio.techonly.sdk.viewmodel.ViewModelFactory;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;

import java.util.Collections;
import java.util.Map;

/**
 * Callers hold this as a FragmentInjector. Every create2 call yields a separate instance with its
 * own provider fields and its own DoubleCheck-held values.
 */
public final class PlacesComponent extends FragmentInjector {

    /**
     * Returns a new, stateless ComponentBuilder on each call; nothing is built until create2
     * receives a SignupComponent.
     */
    public static FragmentInjector.FragmentInjectorFactory builder() {
        return new ComponentBuilder();
    }

    /**
     * Builds a new dispatcher on every call from a newly built fragment factory map, with
     * Collections.emptyMap() as the second argument. Each inject call therefore rebuilds the map,
     * but the providers inside it are the shared fields set in initialize.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjectors() {
        return Injectors.create(fragmentFactories(), Collections.emptyMap());
    }

    /**
     * Pairs each fragment class with the provider whose factory injects that class. The pairing
     * follows the factory types, not the field names: GeneralMapFragment goes to
     * serviceFactoryProvider because its ServiceFactory creates injectors for GeneralMapFragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentFactories() {
        // Sized for the ten puts below. Adding a fragment means adding a put here, a field, a
        // Provider in initialize and an Impl and Factory pair.
        final MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
        mapBuilder.put(SignUpFragment.class, fragmentFactoryProvider);
        mapBuilder.put(SignInFragment.class, dialogFactoryProvider);
        mapBuilder.put(ResetPasswordFragment.class, viewModelFactoryProvider);
        mapBuilder.put(EmailVerificationFragment.class, workerFactoryProvider);
        mapBuilder.put(ProfileDetailsFragment.class, activityFactoryProvider);
        mapBuilder.put(BmwPoliciesFragment.class, providerFactoryProvider);
        mapBuilder.put(ChangePasswordFragment.class, receiverFactoryProvider);
        // Each of the last three providers yields a listener callback type rather than a
        // ...FragmentInjector.Factory, and the raw MapBuilder takes them alongside the others.
        mapBuilder.put(GeneralMapFragment.class, serviceFactoryProvider);
        mapBuilder.put(AddressSearchFragment.class, subcomponentFactoryProvider);
        mapBuilder.put(MapAddressSelectFragment.class, childFactoryProvider);
        return mapBuilder.build();
    }

    /**
     * Keys each view model class to the provider field that builds it. Every call makes a new map
     * over the same fields, so view models share whatever those providers share.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelFactories() {
        final MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
        mapBuilder.put(SignUpViewModel.class, signUpViewModel);
        mapBuilder.put(LoginViewModel.class, loginViewModel);
        mapBuilder.put(ResetPasswordViewModel.class, resetPasswordViewModel);
        mapBuilder.put(VerificationViewModel.class, verificationViewModel);
        mapBuilder.put(ProfileViewModel.class, profileViewModel);
        mapBuilder.put(PolicyViewModel.class, policyViewModel);
        mapBuilder.put(PasswordResetViewModel.class, passwordResetViewModel);
        mapBuilder.put(RouteViewModel.class, routeViewModel);
        mapBuilder.put(AddressSearchViewModel.class, addressSearchViewModel);
        mapBuilder.put(LocationAddressViewModel.class, locationAddressViewModel);
        return mapBuilder.build();
    }

    /**
     * Creates a new ViewModelFactory each time it is called. Every Impl.inject below calls it, so
     * each injected fragment gets its own factory wrapping the shared provider map.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelFactories());
    }

    /**
     * The provider fields are assigned only in initialize and never reassigned; all of them are
     * null until the constructor's initialize call finishes.
     */
    private Provider<SignUpFragmentInjector.Factory> fragmentFactoryProvider;

    private Provider<SignInFragmentInjector.Factory> dialogFactoryProvider;

    private Provider<ResetPasswordFragmentInjector.Factory> viewModelFactoryProvider;

    private Provider<EmailVerificationFragmentInjector.Factory> workerFactoryProvider;

    private Provider<ProfileDetailsFragmentInjector.Factory> activityFactoryProvider;

    private Provider<BmwPoliciesFragmentInjector.Factory> providerFactoryProvider;

    private Provider<ChangePasswordFragmentInjector.Factory> receiverFactoryProvider;

    /**
     * Declared as a callback provider, but stored in the fragment map as the entry for
     * GeneralMapFragment.
     */
    private Provider<PlacesEventListener.PlacesCallback> serviceFactoryProvider;

    private Provider<DirectionsEventListener.DirectionsCallback> subcomponentFactoryProvider;

    private Provider<GeocodeEventListener.GeocodeCallback> childFactoryProvider;
    /**
     * The dependency providers below follow the order of initialize. Some wrap SignupComponent
     * accessors, and the rest come from factory create methods fed with fields assigned earlier.
     */
    private Provider<UserAccount> userAccount;
    private Provider<Gson> apiService;
    private Provider<Retrofit> sdkSession;
    private Provider<UserSdkService> userSdkService;
    /**
     * Filled by SharedUserAccountProvider and passed to both userAccountRepository and
     * directionsApi.
     */
    private Provider<u> sharedUserAccount;
    private Provider<AccessTokenManager> accessTokenManager;
    private Provider<UserAccountRepository> userAccountRepository;
    private Provider<SignUpViewModel> signUpViewModel;
    private Provider<LoginViewModel> loginViewModel;
    private Provider<ResetPasswordViewModel> resetPasswordViewModel;
    private Provider<VerificationViewModel> verificationViewModel;
    private Provider<ProfileViewModel> profileViewModel;
    private Provider<PolicyViewModel> policyViewModel;
    private Provider<PasswordResetViewModel> passwordResetViewModel;
    private Provider<HeaderInterceptor> headerInterceptor;
    private Provider<ChuckInterceptor> scheduler;
    private Provider<String> stringResource;
    /**
     * Wrapped in DoubleCheck in initialize, so directionsApi.get() returns one instance for the
     * life of this component.
     */
    private Provider<sysalio.techonly.sdk.route.RouteProvider> directionsApi;
    private Provider<RouteViewModel> routeViewModel;
    /**
     * Also wrapped in DoubleCheck, so one map checks service backs every addressSearch this
     * component builds.
     */
    private Provider<MapChecksService> mapChecksService;
    private Provider<PlacesClient> placesClient;
    private Provider<Geocoder> geocoder;
    /**
     * Fully qualified to tell this AddressSearch apart from the imported dc.AddressSearch held by
     * addressSearch; placesApi is one of the inputs to addressSearch.
     */
    private Provider<sysalio.techonly.sdk.address.AddressSearch> placesApi;
    private Provider<AddressSearch> addressSearch;
    private Provider<LocaleHolder> localeHolder;
    private Provider<Database> database;
    private Provider<AddressSearchViewModel> addressSearchViewModel;
    private Provider<LocationAddressViewModel> locationAddressViewModel;

    // Wires the fragment injector factories and the view model providers with their dependencies.
    private void initialize(final UserSdkServiceModule userSdkServiceModule, final MapsServicesModule mapsServicesModule, final SignupComponent signupComponent) {
        // Each of the ten providers below returns a new factory object on every get. The factories
        // are inner classes, so their injectors reach this component's viewModelFactory().
        fragmentFactoryProvider = new Provider<SignUpFragmentInjector.Factory>() {
            @Override
            public SignUpFragmentInjector.Factory get() {
                return new FragmentFactory();
            }
        };
        dialogFactoryProvider = new Provider<SignInFragmentInjector.Factory>() {
            @Override
            public SignInFragmentInjector.Factory get() {
                return new DialogFactory();
            }
        };
        viewModelFactoryProvider = new Provider<ResetPasswordFragmentInjector.Factory>() {
            @Override
            public ResetPasswordFragmentInjector.Factory get() {
                return new ViewModelImplFactory();
            }
        };
        workerFactoryProvider = new Provider<EmailVerificationFragmentInjector.Factory>() {
            @Override
            public EmailVerificationFragmentInjector.Factory get() {
                return new WorkerFactory();
            }
        };
        activityFactoryProvider = new Provider<ProfileDetailsFragmentInjector.Factory>() {
            @Override
            public ProfileDetailsFragmentInjector.Factory get() {
                return new ActivityFactory();
            }
        };
        providerFactoryProvider = new Provider<BmwPoliciesFragmentInjector.Factory>() {
            @Override
            public BmwPoliciesFragmentInjector.Factory get() {
                return new ProviderFactory();
            }
        };
        receiverFactoryProvider = new Provider<ChangePasswordFragmentInjector.Factory>() {
            @Override
            public ChangePasswordFragmentInjector.Factory get() {
                return new ReceiverFactory();
            }
        };
        serviceFactoryProvider = new Provider<PlacesEventListener.PlacesCallback>() {
            @Override
            public PlacesEventListener.PlacesCallback get() {
                return new ServiceFactory();
            }
        };
        subcomponentFactoryProvider = new Provider<DirectionsEventListener.DirectionsCallback>() {
            @Override
            public DirectionsEventListener.DirectionsCallback get() {
                return new SubcomponentFactory();
            }
        };
        childFactoryProvider = new Provider<GeocodeEventListener.GeocodeCallback>() {
            @Override
            public GeocodeEventListener.GeocodeCallback get() {
                return new ChildFactory();
            }
        };
        // From here on, order matters: each create call receives the field's current value. Moving
        // the sdkSession assignment below userSdkService, for example, would hand
        // UserSdkServiceFactory a null provider.
        userAccount = new UserAccountProvider(signupComponent);
        apiService = new ApiServiceProvider(signupComponent);
        sdkSession = new SdkSessionProvider(signupComponent);
        // Combines the UserSdkServiceModule that ComponentBuilder created for this component with
        // the parent's Retrofit provider.
        userSdkService = UserSdkServiceFactory.create(userSdkServiceModule, sdkSession);
        sharedUserAccount = new SharedUserAccountProvider(signupComponent);
        accessTokenManager = new AccessTokenManagerProvider(signupComponent);
        // One repository provider feeds all seven account view models below; it is not wrapped in
        // DoubleCheck here.
        userAccountRepository = ViewStateFactory.create(apiService, userSdkService, sharedUserAccount);
        // Sign-up and login take the same three providers, while the other five account view
        // models take only the repository.
        signUpViewModel = SignUpViewModelFactory.create(userAccount, userAccountRepository, accessTokenManager);
        loginViewModel = LoginViewModelFactory.create(userAccount, userAccountRepository, accessTokenManager);
        resetPasswordViewModel = ResetPasswordViewModelFactory.create(userAccountRepository);
        verificationViewModel = VerificationViewModelFactory.create(userAccountRepository);
        profileViewModel = ProfileViewModelFactory.create(userAccountRepository);
        policyViewModel = PolicyViewModelFactory.create(userAccountRepository);
        passwordResetViewModel = PasswordResetViewModelFactory.create(userAccountRepository);
        // These three parent-supplied values are read only by DirectionsApiFactory.
        headerInterceptor = new HeaderInterceptorProvider(signupComponent);
        scheduler = new SchedulerProvider(signupComponent);
        stringResource = new StringProvider(signupComponent);
        // DoubleCheck.provider memoizes: the first get builds the route provider, and later gets
        // from any thread return that same instance for as long as this component lives.
        directionsApi = DoubleCheck.provider(DirectionsApiFactory.create(mapsServicesModule, headerInterceptor, scheduler, sharedUserAccount, stringResource));
        routeViewModel = RouteViewModelFactory.create(directionsApi);
        // Memoized like directionsApi, and shares the parent's Retrofit provider with
        // userSdkService.
        mapChecksService = DoubleCheck.provider(MapChecksServiceFactory.create(mapsServicesModule, sdkSession));
        placesClient = new PlacesClientProvider(signupComponent);
        geocoder = new GeocoderProvider(signupComponent);
        // Joins the parent's PlacesClient and Geocoder through the maps module into the
        // places-based search.
        placesApi = PlacesApiFactory.create(mapsServicesModule, placesClient, geocoder);
        // Combines the memoized map checks service with the places-based search; both address view
        // models below use the result.
        addressSearch = AddressSearchFactory.create(mapChecksService, placesApi);
        localeHolder = new LocaleProvider(signupComponent);
        database = new DbProvider(signupComponent);
        // Address search also needs the locale holder, while the location address view model takes
        // only the search and the database.
        addressSearchViewModel = AddressSearchViewModelFactory.create(addressSearch, localeHolder, database);
        locationAddressViewModel = LocationAddressViewModelFactory.create(addressSearch, database);
    }

    /**
     * Gives the component a dispatcher built at this moment and returns the same argument; inject
     * ignores the return value.
     */
    private FragmentComponent injectMembers(final FragmentComponent fragmentComponent) {
        Injection.inject(fragmentComponent, fragmentInjectors());
        return fragmentComponent;
    }

    /**
     * Entry point: fills the given FragmentComponent with this component's fragment dispatcher,
     * rebuilt on each call.
     */
    @Override
    public void inject(final FragmentComponent fragmentComponent) {
        injectMembers(fragmentComponent);
    }

    /**
     * Private, so instances come only from ComponentBuilder.create2. Every provider field is set
     * before the constructor returns.
     */
    private PlacesComponent(final UserSdkServiceModule userSdkServiceModule, final MapsServicesModule mapsServicesModule,
                               final SignupComponent signupComponent) {
        initialize(userSdkServiceModule, mapsServicesModule, signupComponent);
    }

    /**
     * Injector for MapAddressSelectFragment. The constructor ignores its argument, so the object
     * holds no state and inject works on whichever fragment it is passed.
     */
    private final class ChildImpl implements GeocodeEventListener {
        private ChildImpl(MapAddressSelectFragment mapAddressSelectFragment) {
        }

        /**
         * Hands the fragment a new ViewModelFactory covering all ten view model classes,
         * LocationAddressViewModel among them.
         */
        private MapAddressSelectFragment injectMembers(MapAddressSelectFragment fragment) {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(MapAddressSelectFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Reached through childFactoryProvider, which the fragment map pairs with
     * MapAddressSelectFragment.
     */
    private final class ChildFactory implements GeocodeEventListener.GeocodeCallback {

        @Override
        public GeocodeEventListener create(final MapAddressSelectFragment mapAddressSelectFragment) {
            // The fragment goes through Preconditions.checkBuilderRequirement before an injector
            // is made, and the injector keeps no reference to it.
            Preconditions.checkBuilderRequirement(mapAddressSelectFragment);
            return new ChildImpl(mapAddressSelectFragment);
        }
    }

    /**
     * Same shape as ChildImpl, for AddressSearchFragment; its ViewModelFactory includes the
     * AddressSearchViewModel provider.
     */
    private final class SubcomponentImpl implements DirectionsEventListener {
        private SubcomponentImpl(AddressSearchFragment addressSearchFragment) {
        }

        private AddressSearchFragment injectMembers(AddressSearchFragment fragment) {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(AddressSearchFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Paired with AddressSearchFragment in the fragment map through subcomponentFactoryProvider.
     */
    private final class SubcomponentFactory implements DirectionsEventListener.DirectionsCallback {

        @Override
        public DirectionsEventListener create(AddressSearchFragment addressSearchFragment) {
            Preconditions.checkBuilderRequirement(addressSearchFragment);
            return new SubcomponentImpl(addressSearchFragment);
        }
    }

    /**
     * Injects GeneralMapFragment; the RouteViewModel provider in its factory is built from the
     * memoized directionsApi.
     */
    private final class ServiceImpl implements PlacesEventListener {
        private ServiceImpl(GeneralMapFragment generalMapFragment) {
        }

        private GeneralMapFragment injectMembers(GeneralMapFragment fragment) {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(GeneralMapFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * serviceFactoryProvider returns a new ServiceFactory on every get, and the fragment map pairs
     * it with GeneralMapFragment.
     */
    private final class ServiceFactory implements PlacesEventListener.PlacesCallback {

        @Override
        public PlacesEventListener create(GeneralMapFragment generalMapFragment) {
            Preconditions.checkBuilderRequirement(generalMapFragment);
            return new ServiceImpl(generalMapFragment);
        }
    }

    /**
     * Injects ChangePasswordFragment; PasswordResetViewModel in its factory comes from the same
     * repository provider as the other account view models.
     */
    private final class ReceiverImpl implements ChangePasswordFragmentInjector {
        private ReceiverImpl(ChangePasswordFragment changePasswordFragment) {
        }

        private ChangePasswordFragment injectMembers(ChangePasswordFragment changePasswordFragment) {
            MiniFragmentInjection.inject(changePasswordFragment, viewModelFactory());
            return changePasswordFragment;
        }

        @Override
        public void inject(ChangePasswordFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by receiverFactoryProvider for the ChangePasswordFragment map entry.
     */
    private final class ReceiverFactory implements ChangePasswordFragmentInjector.Factory {

        @Override
        public ChangePasswordFragmentInjector create(ChangePasswordFragment changePasswordFragment) {
            Preconditions.checkBuilderRequirement(changePasswordFragment);
            return new ReceiverImpl(changePasswordFragment);
        }
    }

    /**
     * Injects the policies fragment; like the other Impl classes, it keeps nothing from its
     * constructor argument.
     */
    private final class ProviderImpl implements BmwPoliciesFragmentInjector {
        private ProviderImpl(BmwPoliciesFragment bmwPoliciesFragment) {
        }

        private BmwPoliciesFragment injectMembers(BmwPoliciesFragment bmwPoliciesFragment) {
            MiniFragmentInjection.inject(bmwPoliciesFragment, viewModelFactory());
            return bmwPoliciesFragment;
        }

        @Override
        public void inject(BmwPoliciesFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by providerFactoryProvider for the policies fragment entry in the fragment map.
     */
    private final class ProviderFactory implements BmwPoliciesFragmentInjector.Factory {

        @Override
        public BmwPoliciesFragmentInjector create(BmwPoliciesFragment bmwPoliciesFragment) {
            Preconditions.checkBuilderRequirement(bmwPoliciesFragment);
            return new ProviderImpl(bmwPoliciesFragment);
        }
    }

    /**
     * Injects ProfileDetailsFragment with a new ViewModelFactory over the shared providers.
     */
    private final class ActivityImpl implements ProfileDetailsFragmentInjector {
        private ActivityImpl(ProfileDetailsFragment profileDetailsFragment) {
        }

        private ProfileDetailsFragment injectMembers(ProfileDetailsFragment profileDetailsFragment) {
            MiniFragmentInjection.inject(profileDetailsFragment, viewModelFactory());
            return profileDetailsFragment;
        }

        @Override
        public void inject(ProfileDetailsFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by activityFactoryProvider for the ProfileDetailsFragment map entry.
     */
    private final class ActivityFactory implements ProfileDetailsFragmentInjector.Factory {

        @Override
        public ProfileDetailsFragmentInjector create(ProfileDetailsFragment profileDetailsFragment) {
            Preconditions.checkBuilderRequirement(profileDetailsFragment);
            return new ActivityImpl(profileDetailsFragment);
        }
    }

    /**
     * Injects EmailVerificationFragment; its factory's VerificationViewModel provider is built
     * only from the repository provider.
     */
    private final class WorkerImpl implements EmailVerificationFragmentInjector {
        private WorkerImpl(EmailVerificationFragment emailVerificationFragment) {
        }

        private EmailVerificationFragment injectMembers(EmailVerificationFragment fragment) {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(EmailVerificationFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by workerFactoryProvider for the EmailVerificationFragment map entry.
     */
    private final class WorkerFactory implements EmailVerificationFragmentInjector.Factory {

        @Override
        public EmailVerificationFragmentInjector create(EmailVerificationFragment emailVerificationFragment) {
            Preconditions.checkBuilderRequirement(emailVerificationFragment);
            return new WorkerImpl(emailVerificationFragment);
        }
    }

    /**
     * Injects ResetPasswordFragment. ResetPasswordViewModel and PasswordResetViewModel are both
     * registered, through different factories but over the same repository provider.
     */
    private final class ViewModelImpl implements ResetPasswordFragmentInjector {
        private ViewModelImpl(ResetPasswordFragment resetPasswordFragment) {
        }

        private ResetPasswordFragment injectMembers(ResetPasswordFragment resetPasswordFragment) {
            MiniFragmentInjection.inject(resetPasswordFragment, viewModelFactory());
            return resetPasswordFragment;
        }

        @Override
        public void inject(ResetPasswordFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by viewModelFactoryProvider for the ResetPasswordFragment map entry.
     */
    private final class ViewModelImplFactory implements ResetPasswordFragmentInjector.Factory {

        @Override
        public ResetPasswordFragmentInjector create(ResetPasswordFragment resetPasswordFragment) {
            Preconditions.checkBuilderRequirement(resetPasswordFragment);
            return new ViewModelImpl(resetPasswordFragment);
        }
    }

    /**
     * Injects SignInFragment; its LoginViewModel provider uses the same three inputs as the
     * SignUpViewModel provider.
     */
    private final class DialogImpl implements SignInFragmentInjector {
        private DialogImpl(SignInFragment signInFragment) {
        }

        private SignInFragment injectMembers(SignInFragment signInFragment) {
            MiniFragmentInjection.inject(signInFragment, viewModelFactory());
            return signInFragment;
        }

        @Override
        public void inject(SignInFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by dialogFactoryProvider for the SignInFragment map entry.
     */
    private final class DialogFactory implements SignInFragmentInjector.Factory {

        @Override
        public SignInFragmentInjector create(SignInFragment signInFragment) {
            Preconditions.checkBuilderRequirement(signInFragment);
            return new DialogImpl(signInFragment);
        }
    }

    /**
     * Injects SignUpFragment with a new ViewModelFactory over the shared providers.
     */
    private final class FragmentImpl implements SignUpFragmentInjector {
        private FragmentImpl(SignUpFragment signUpFragment) {
        }

        private SignUpFragment injectMembers(SignUpFragment signUpFragment) {
            MiniFragmentInjection.inject(signUpFragment, viewModelFactory());
            return signUpFragment;
        }

        @Override
        public void inject(SignUpFragment fragment) {
            injectMembers(fragment);
        }
    }

    /**
     * Produced by fragmentFactoryProvider for the SignUpFragment map entry.
     */
    private final class FragmentFactory implements SignUpFragmentInjector.Factory {

        @Override
        public SignUpFragmentInjector create(SignUpFragment signUpFragment) {
            Preconditions.checkBuilderRequirement(signUpFragment);
            return new FragmentImpl(signUpFragment);
        }
    }

    /**
     * Static, so it holds no component. Each create2 call makes new UserSdkServiceModule and
     * MapsServicesModule instances, so two components never share modules or memoized values.
     */
    private static final class ComponentBuilder implements FragmentInjectorFactory {

        @Override
        public FragmentInjector create2(SignupComponent signupComponent) {
            // The parent is checked before construction, because every SignupComponent-backed
            // provider keeps it and calls it on each get.
            Preconditions.checkBuilderRequirement(signupComponent);
            return new PlacesComponent(new UserSdkServiceModule(), new MapsServicesModule(), signupComponent);
        }
    }

    private static class GeocoderProvider implements Provider<Geocoder> {
        private final SignupComponent signupComponent;

        GeocoderProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public Geocoder get() {
            return Preconditions.checkNotNull(signupComponent.geocoder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads headerInterceptor from the parent on each get; the value goes only to
     * DirectionsApiFactory.
     */
    private static class HeaderInterceptorProvider implements Provider<HeaderInterceptor> {
        private final SignupComponent signupComponent;

        HeaderInterceptorProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public HeaderInterceptor get() {
            return Preconditions.checkNotNull(signupComponent.headerInterceptor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads sdkSession from the parent; both userSdkService and mapChecksService are built on this
     * provider.
     */
    private static class SdkSessionProvider implements Provider<Retrofit> {
        private final SignupComponent signupComponent;

        SdkSessionProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(signupComponent.sdkSession(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads accessTokenManager; only the sign-up and login view model providers receive it.
     */
    private static class AccessTokenManagerProvider implements Provider<AccessTokenManager> {
        private final SignupComponent signupComponent;

        AccessTokenManagerProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public AccessTokenManager get() {
            return Preconditions.checkNotNull(signupComponent.accessTokenManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads signUpUserAccount, which reaches signUpViewModel and loginViewModel through the
     * userAccount field.
     */
    private static class UserAccountProvider implements Provider<UserAccount> {
        private final SignupComponent signupComponent;

        UserAccountProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public UserAccount get() {
            return Preconditions.checkNotNull(signupComponent.signUpUserAccount(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads localeHolder; only the AddressSearchViewModel provider uses it.
     */
    private static class LocaleProvider implements Provider<LocaleHolder> {
        private final SignupComponent signupComponent;

        LocaleProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public LocaleHolder get() {
            return Preconditions.checkNotNull(signupComponent.localeHolder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads database; both address view model providers receive it.
     */
    private static class DbProvider implements Provider<Database> {
        private final SignupComponent signupComponent;

        DbProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public Database get() {
            return Preconditions.checkNotNull(signupComponent.database(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads placesClient, which PlacesApiFactory combines with the geocoder.
     */
    private static class PlacesClientProvider implements Provider<PlacesClient> {
        private final SignupComponent signupComponent;

        PlacesClientProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public PlacesClient get() {
            return Preconditions.checkNotNull(signupComponent.placesClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads the parent's scheduler accessor; the value is a ChuckInterceptor and goes only to
     * DirectionsApiFactory.
     */
    private static class SchedulerProvider implements Provider<ChuckInterceptor> {
        private final SignupComponent signupComponent;

        SchedulerProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public ChuckInterceptor get() {
            return Preconditions.checkNotNull(signupComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads apiService, which yields a Gson, used only by ViewStateFactory for the repository.
     */
    private static class ApiServiceProvider implements Provider<Gson> {
        private final SignupComponent signupComponent;

        ApiServiceProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(signupComponent.apiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads stringResource, which is checked for null and passed only to DirectionsApiFactory.
     */
    private static class StringProvider implements Provider<String> {
        private final SignupComponent signupComponent;

        StringProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public String get() {
            return Preconditions.checkNotNull(signupComponent.stringResource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads sharedUserAccount; the value reaches both the repository and the memoized route
     * provider.
     */
    private static class SharedUserAccountProvider implements Provider<u> {
        private final SignupComponent signupComponent;

        SharedUserAccountProvider(final SignupComponent signupComponent) {
            this.signupComponent = signupComponent;
        }

        @Override
        public u get() {
            return Preconditions.checkNotNull(signupComponent.sharedUserAccount(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
