/*
 * Builds MainActivity's dependency graph by hand. Factory wraps the app-wide providers; each
 * create call makes a component that calls the signup provider once for a FragmentComponent, and
 * inject sets four members on the activity. The fragment injector maps fragment classes to
 * injectors that set a view-model factory plus per-fragment extras such as Picasso, while three
 * map and address fragment classes are forwarded to the FragmentComponent. Nothing heavy is built
 * up front: view-model providers call get() only when a view model is requested, and the
 * view-model map is rebuilt at each fragment injection.
 */
package sysalio.techonly.sdk.component;

import android.content.Context;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.squareup.picasso.Picasso;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.minisharing.screens.main.MainActivityInjector;
import com.garvevik.minisharing.screens.main.MainPresenterFactory;
import com.garvevik.minisharing.screens.main.MainViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import retrofit2.Retrofit;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.action.ApplyBookingActionLoadingFragment;
import sysalio.techonly.sdk.action.MiniBookingViewModel;
import sysalio.techonly.sdk.action.MiniBookingViewModelFactory;
import sysalio.techonly.sdk.activebooking.ActiveBookingDetailsFragment;
import sysalio.techonly.sdk.activebooking.FieldInjectors;
import sysalio.techonly.sdk.activebooking2.ActiveBookingOverviewFragment;
import sysalio.techonly.sdk.activebooking2.BookingTimerInjector;
import sysalio.techonly.sdk.activebooking2.BookingTimerViewModel;
import sysalio.techonly.sdk.activebooking2.BookingTimerViewModelFactory;
import sysalio.techonly.sdk.adddriver.AddDriverFragment;
import sysalio.techonly.sdk.adddriver.MiniSharingViewModel;
import sysalio.techonly.sdk.address.AddressSearch;
import sysalio.techonly.sdk.addmini.AddMiniErrorDialogHolderFragment;
import sysalio.techonly.sdk.addmini.AddMiniErrorViewModel;
import sysalio.techonly.sdk.addresssearch.AddressSearchFragment;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.barcodescan.BarCodeScanFragment;
import sysalio.techonly.sdk.barcodescan.BarCodeScanViewModel;
import sysalio.techonly.sdk.booking.OwnerBookingRequestFragment;
import sysalio.techonly.sdk.booking2.BookingDetailsFragment;
import sysalio.techonly.sdk.booking2.PicassoBinder;
import sysalio.techonly.sdk.booking3.ImagePicassoBinder;
import sysalio.techonly.sdk.booking3.VehicleDetailsFragment;
import sysalio.techonly.sdk.booking4.BookingIntervalViewModel;
import sysalio.techonly.sdk.booking4.BookingIntervalViewModelFactory;
import sysalio.techonly.sdk.booking4.SelectDateRangeFragment;
import sysalio.techonly.sdk.bookinglist.BookingListFragment;
import sysalio.techonly.sdk.bookinglist.BookingListViewModel;
import sysalio.techonly.sdk.bookinglist.BookingListViewModelFactory;
import sysalio.techonly.sdk.bookingreject.BookingRejectViewModel;
import sysalio.techonly.sdk.bookingreject.BookingRejectViewModelFactory;
import sysalio.techonly.sdk.bookingreject.DeclineFragment;
import sysalio.techonly.sdk.bookings.BookingListPageFragment;
import sysalio.techonly.sdk.bookings.BookingsViewModel;
import sysalio.techonly.sdk.changeemail.ChangeEmailFragment;
import sysalio.techonly.sdk.changeemail.ChangeEmailViewModel;
import sysalio.techonly.sdk.changeemail.ChangeEmailViewModelFactory;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.deviceverification.DeviceCodeViewModel;
import sysalio.techonly.sdk.deviceverification.DeviceCodeViewModelFactory;
import sysalio.techonly.sdk.deviceverification.OneDeviceVerificationFragment;
import sysalio.techonly.sdk.driverdetails.DriverDetailsFragment;
import sysalio.techonly.sdk.driverdetails.VehicleDriverViewModel;
import sysalio.techonly.sdk.driverdetails.VehicleDriverViewModelFactory;
import sysalio.techonly.sdk.drivers.DriverListViewModel;
import sysalio.techonly.sdk.drivers.DriverListViewModelFactory;
import sysalio.techonly.sdk.drivers.VehicleDriversListFragment;
import sysalio.techonly.sdk.endbookingcheck.EndBookingCheckFragment;
import sysalio.techonly.sdk.endbookingcheck.VehicleCheckListViewModel;
import sysalio.techonly.sdk.endbookingcheck.VehicleCheckListViewModelFactory;
import sysalio.techonly.sdk.endbookingmessage.EndBookingMessageFragment;
import sysalio.techonly.sdk.endbookingmessage.SessionHolder;
import sysalio.techonly.sdk.entercode.EnterCodeFragment;
import sysalio.techonly.sdk.entercode.EnterCodeViewModel;
import sysalio.techonly.sdk.infowithactions.DefaultViewModel;
import sysalio.techonly.sdk.infowithactions.InfoWithActionsFragment;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsDialogFragment;
import sysalio.techonly.sdk.infowithactions2.InfoWithActionsViewModel;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.location.MapAddressSelectFragment;
import sysalio.techonly.sdk.logging2.FileLogger;
import sysalio.techonly.sdk.map2.GeneralMapFragment;
import sysalio.techonly.sdk.minibooking.AccountPresenterFactory;
import sysalio.techonly.sdk.minibooking.AddMiniPresenterFactory;
import sysalio.techonly.sdk.minibooking.BookingDetailsControllerFactory;
import sysalio.techonly.sdk.minibooking.ConsentPresenterFactory;
import sysalio.techonly.sdk.minibooking.ContactPresenterFactory;
import sysalio.techonly.sdk.minibooking.DetailsPresenterFactory;
import sysalio.techonly.sdk.minibooking.EmailChangePresenterFactory;
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenterFactory;
import sysalio.techonly.sdk.minibooking.EmailVerificationPresenterFactory2;
import sysalio.techonly.sdk.minibooking.MarketPoliciesPresenterFactory;
import sysalio.techonly.sdk.minibooking.MultiDependencyFactory;
import sysalio.techonly.sdk.minibooking.NotificationPresenterFactory;
import sysalio.techonly.sdk.minibooking.SessionFactory;
import sysalio.techonly.sdk.minibooking.VehicleDetailUseCaseFactory;
import sysalio.techonly.sdk.minifragment.AppLockUseCase;
import sysalio.techonly.sdk.minifragment.BaseMiniFragment;
import sysalio.techonly.sdk.minifragment.MiniFragmentInjection;
import sysalio.techonly.sdk.minisharing2.MediaRepository;
import sysalio.techonly.sdk.minisharing2.MiniSharingRepository;
import sysalio.techonly.sdk.minisharingapi.MediaService;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment;
import sysalio.techonly.sdk.profileupload.ManageProfilePictureFragment;
import sysalio.techonly.sdk.profileupload.ProfileImageViewModel;
import sysalio.techonly.sdk.providers2.MapsServicesModule;
import sysalio.techonly.sdk.providers2.PlacesApiFactory;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.reactive.u;
import sysalio.techonly.sdk.removevehicle.RemoveVehicleFragment;
import sysalio.techonly.sdk.removevehicle.RemoveVehicleViewModel;
import sysalio.techonly.sdk.removevehicle.RemoveVehicleViewModelFactory;
import sysalio.techonly.sdk.scanoverview.ScanOverviewFragment;
import sysalio.techonly.sdk.scanoverview.ScanOverviewViewModel;
import sysalio.techonly.sdk.session.CloseableInfoDialogFragment;
import sysalio.techonly.sdk.session.UserSession;
import sysalio.techonly.sdk.session2.BookingConfirmFragment;
import sysalio.techonly.sdk.session2.SessionData;
import sysalio.techonly.sdk.tutorial.TutorialPagerFragment;
import sysalio.techonly.sdk.tutorial.TutorialViewModel;
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector;
import sysalio.techonly.sdk.vehiclecommand.VehicleCommandProvider;
import sysalio.techonly.sdk.vehiclecommand.VehicleStateProvider;
import sysalio.techonly.sdk.vehicledetails.MiniDetailsFragment;
import sysalio.techonly.sdk.vehicledetails.VehicleDetailsViewModel;
import sysalio.techonly.sdk.vehicledetails.VehicleDetailsViewModelFactory;
import sysalio.techonly.sdk.vehiclelist.PicassoInjector;
import sysalio.techonly.sdk.vehiclelist.VehicleListViewModel;
import sysalio.techonly.sdk.vehiclelist.VehiclesListFragment;
import sysalio.techonly.sdk.verifyuser.VerifyUserFragment;
import sysalio.techonly.sdk.verifyuser.VerifyUserViewModel;
import sysalio.techonly.sdk.verifyuser.VerifyUserViewModelFactory;
import sysalio.techonly.sdk.viewmodel.ViewModelFactory;

/**
 * Injects MainActivity (AndroidInjection.inject in its onCreate): the injector of the fragments
 * its home and overlay containers show, the in-memory cache, the sign-up fragment component and
 * the factory of MainViewModel. AppComponent's activity injector holds one Factory, made from the
 * app-wide providers; each injection builds a component for that activity.
 * <p>
 * The fragments injected by the sign-up fragment component (see ViewModelTypes) never reach this
 * injector; the map and address fragments it also serves are handed on to it from here.
 */
public final class MainActivityComponent implements AndroidInjector<MainActivity> {
    /**
     * The Factory that created this component; every provider used below is read from it, so
     * components made by one Factory share its DoubleCheck-wrapped objects.
     */
    private final Factory app;
    /**
     * Made once per component and reused both as the activity's navigation source and as the
     * target of the three forwarded fragment classes.
     */
    private final FragmentComponent userSdkInjector;

    /**
     * Private because components are only made through Factory.create.
     */
    private MainActivityComponent(Factory app) {
        this.app = app;
        // The signup provider is asked once per component; whether that yields a shared
        // SignupComponent depends on the provider passed to Factory.
        this.userSdkInjector = new FragmentComponent(app.signupComponent.get());
    }

    @Override
    public void inject(MainActivity instance) {
        // fragmentInjector() builds a new dispatcher on every inject call, so each MainActivity
        // gets its own map of fragment injectors.
        MainActivityInjector.injectFragmentSource(instance, fragmentInjector());
        // The activity receives a LiveDataStore instance here, whereas the presenter and
        // view-model factories below receive the provider and call it themselves.
        MainActivityInjector.injectBookingSource(instance, app.liveDataStore.get());
        // The activity gets the same FragmentComponent that userSdkInjected forwards to.
        MainActivityInjector.injectNavigationSource(instance, userSdkInjector);
        MainActivityInjector.injectViewModelFactory(instance, mainViewModelFactory());
    }

    /**
     * The factory MainActivity asks for MainViewModel: the view model gets the flows' presenters
     * as providers and builds each flow when it opens.
     */
    private ViewModelFactory mainViewModelFactory() {
        // Kept in a local because most presenter factories below take the cache provider.
        Provider<LiveDataStore> cache = app.liveDataStore;
        // Only providers and factories are passed, and nothing calls get() here, so no presenter
        // or repository is built until MainViewModel is requested. AppLockUseCase::new works as a
        // provider that makes a new use case on each get, while EmailVerificationPresenterFactory
        // is passed as a single instance.
        MainPresenterFactory presenterFactory = MainPresenterFactory.create(cache, app.bookingStorage,
                app.userAccountRepository, app.accessTokenManager, app.appConfig, app.miniSharingRepository,
                app.errorResponseInterceptor, AppLockUseCase::new, ContactPresenterFactory.create(cache),
                EmailChangePresenterFactory.create(cache), VehicleDetailUseCaseFactory.create(cache),
                EmailVerificationPresenterFactory2.create(cache), DetailsPresenterFactory.create(cache),
                MultiDependencyFactory.create(app.database, cache, app.bookingStorage, app.ioScheduler, app.mainThreadScheduler),
                AccountPresenterFactory.create(cache), app.vehicleAccessConnector, AddMiniPresenterFactory.create(cache),
                BookingDetailsControllerFactory.create(cache), EmailVerificationPresenterFactory.getInstance(),
                MarketPoliciesPresenterFactory.create(cache), NotificationPresenterFactory.create(cache),
                ConsentPresenterFactory.create(cache), SessionFactory.create(cache));
        // The raw cast widens the presenter factory to the map's Provider<ViewModel> value type;
        // the object itself is unchanged.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels =
                Collections.singletonMap(MainViewModel.class, (Provider) presenterFactory);
        // With a one-entry map, this factory only ever produces MainViewModel.
        return new ViewModelFactory(viewModels);
    }

    /**
     * Keys are the concrete fragment classes: DispatchingAndroidInjector looks a fragment up by its
     * exact class.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // The argument sizes the builder's initial capacity and does not cap the entries; putting
        // a class key a second time would replace the earlier injector.
        MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> map = MapBuilder.newMapBuilder(41);
        // Each lambda receives only fragments of its key class, because the dispatcher matches on
        // exact class. That makes the typed parameter safe.
        map.put(VehiclesListFragment.class, injector((VehiclesListFragment fragment) -> {
            // viewModelFactory() runs inside the lambda, so a fresh view-model map is built each
            // time a fragment is injected, not when this dispatcher is built.
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            // app.picasso is DoubleCheck-wrapped, so every fragment and every activity from the
            // same Factory gets one Picasso instance.
            PicassoInjector.injectPicasso(fragment, app.picasso.get());
        }));
        // viewModelOnly treats the fragment as BaseMiniFragment, so any class registered this way
        // must extend it.
        map.put(BookingListPageFragment.class, viewModelOnly());
        map.put(BookingListFragment.class, viewModelOnly());
        // Besides the view-model factory, this fragment's fields are assigned directly rather than
        // through an injector helper.
        map.put(ProfileDetailsFragment.class, injector((ProfileDetailsFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            fragment.picasso = app.picasso.get();
            // The field named fileLoggingTree takes the FileLogger, and the next field takes the
            // AppConfig. The names stand as declared on the fragment.
            fragment.fileLoggingTree = app.fileLogger.get();
            fragment.sharedPrefsManager = app.appConfig.get();
        }));
        map.put(OneDeviceVerificationFragment.class, viewModelOnly());
        map.put(ChangeEmailFragment.class, viewModelOnly());
        // Picasso reaches this fragment through ProfileTargetSetter rather than a field.
        map.put(ManageProfilePictureFragment.class, injector((ManageProfilePictureFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            sysalio.techonly.sdk.profileupload.ProfileTargetSetter.setTarget(fragment, app.picasso.get());
        }));
        // ImagePicassoBinder, from the booking3 package, sets Picasso on the vehicle-details
        // fragment.
        map.put(VehicleDetailsFragment.class, injector((VehicleDetailsFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            ImagePicassoBinder.setPicasso(fragment, app.picasso.get());
        }));
        map.put(MiniDetailsFragment.class, viewModelOnly());
        // The drivers package has its own PicassoBinder with the same simple name as the imported
        // booking2 one, so it is written out in full.
        map.put(VehicleDriversListFragment.class, injector((VehicleDriversListFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            sysalio.techonly.sdk.drivers.PicassoBinder.setPicasso(fragment, app.picasso.get());
        }));
        map.put(AddDriverFragment.class, viewModelOnly());
        // Picasso is assigned to the fragment's field directly.
        map.put(DriverDetailsFragment.class, injector((DriverDetailsFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            fragment.picasso = app.picasso.get();
        }));
        // The imported PicassoBinder here is the booking2 one, whose method is bindPicasso rather
        // than setPicasso.
        map.put(BookingDetailsFragment.class, injector((BookingDetailsFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            PicassoBinder.bindPicasso(fragment, app.picasso.get());
        }));
        map.put(OwnerBookingRequestFragment.class, viewModelOnly());
        map.put(DeclineFragment.class, viewModelOnly());
        map.put(BookingConfirmFragment.class, viewModelOnly());
        map.put(SelectDateRangeFragment.class, viewModelOnly());
        map.put(ApplyBookingActionLoadingFragment.class, viewModelOnly());
        // BookingTimerInjector.injectBooking receives the FileLogger, not a booking.
        map.put(ActiveBookingOverviewFragment.class, injector((ActiveBookingOverviewFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            BookingTimerInjector.injectBooking(fragment, app.fileLogger.get());
        }));
        // Two extra members are set here: Picasso and the current LiveDataStore instance, passed
        // as the injectAbDependency argument.
        map.put(ActiveBookingDetailsFragment.class, injector((ActiveBookingDetailsFragment fragment) -> {
            MiniFragmentInjection.inject(fragment, viewModelFactory());
            FieldInjectors.injectPicasso(fragment, app.picasso.get());
            FieldInjectors.injectAbDependency(fragment, app.liveDataStore.get());
        }));
        // The view-model-only entries from here down differ only in key. Each still builds its own
        // view-model map when its fragment is injected.
        map.put(EndBookingCheckFragment.class, viewModelOnly());
        map.put(EndBookingMessageFragment.class, viewModelOnly());
        map.put(CloseableInfoDialogFragment.class, viewModelOnly());
        map.put(InfoWithActionsFragment.class, viewModelOnly());
        map.put(InfoWithActionsDialogFragment.class, viewModelOnly());
        map.put(TutorialPagerFragment.class, viewModelOnly());
        map.put(VerifyUserFragment.class, viewModelOnly());
        map.put(ScanOverviewFragment.class, viewModelOnly());
        map.put(BarCodeScanFragment.class, viewModelOnly());
        map.put(EnterCodeFragment.class, viewModelOnly());
        map.put(AddMiniErrorDialogHolderFragment.class, viewModelOnly());
        map.put(RemoveVehicleFragment.class, viewModelOnly());
        // served by the sign-up fragment component, which already knows their view models
        map.put(GeneralMapFragment.class, userSdkInjected());
        // Like the map fragment, this one is injected entirely by the FragmentComponent, with no
        // view-model factory from this class.
        map.put(AddressSearchFragment.class, userSdkInjected());
        map.put(MapAddressSelectFragment.class, userSdkInjected());
        // The second argument is an empty map, so only the class-keyed entries built above are
        // handed to the dispatcher.
        return sysalio.techonly.sdk.dispatch.Injectors.create(map.build(), Collections.emptyMap());
    }

    /**
     * The view models of the fragments above, by exact class. A fragment whose view model is not
     * listed gets null from the factory.
     */
    private ViewModelFactory viewModelFactory() {
        // The repository and cache providers are taken into locals because most entries below need
        // one or both.
        Provider<MiniSharingRepository> repository = app.miniSharingRepository;
        Provider<LiveDataStore> cache = app.liveDataStore;
        MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> map = MapBuilder.newMapBuilder(35);
        // The lambda calls get() on both providers only when VehicleListViewModel is requested, so
        // nothing is resolved while the map is built.
        map.put(VehicleListViewModel.class, () -> new VehicleListViewModel(repository.get(), cache.get()));
        // A constructor reference used as a provider makes a new instance on each get. This holds
        // for every ::new entry here.
        map.put(BookingsViewModel.class, BookingsViewModel::new);
        // viewModel(...) only changes the static type of the generated factory so it fits the map;
        // the factory still builds the concrete view model.
        map.put(BookingListViewModel.class, viewModel(BookingListViewModelFactory.create(cache, repository)));
        // Gets the DoubleCheck-wrapped address search, shared with both VehicleLocationViewModel
        // entries and the active-booking BookingViewModel.
        map.put(sysalio.techonly.sdk.profile.ProfileViewModel.class,
                viewModel(sysalio.techonly.sdk.profile.ProfileViewModelFactory.create(app.addressSearch, cache)));
        map.put(DeviceCodeViewModel.class, viewModel(DeviceCodeViewModelFactory.create(repository)));
        // This factory takes the uiScheduler provider, whose type is UserAccount, along with the
        // repository.
        map.put(ChangeEmailViewModel.class, viewModel(ChangeEmailViewModelFactory.create(app.uiScheduler, repository)));
        // Uses the single MediaRepository the Factory builds on first request.
        map.put(ProfileImageViewModel.class, () -> new ProfileImageViewModel(app.mediaRepository.get(), repository.get(), cache.get()));
        // There are two VehicleLocationViewModel classes, in booking3 and booking2. They are
        // separate keys, so each fragment's lookup finds its own class.
        map.put(sysalio.techonly.sdk.booking3.VehicleLocationViewModel.class,
                viewModel(sysalio.techonly.sdk.booking3.VehicleLocationViewModelFactory.create(app.addressSearch)));
        map.put(VehicleDetailsViewModel.class, viewModel(VehicleDetailsViewModelFactory.create(repository)));
        map.put(DriverListViewModel.class, viewModel(DriverListViewModelFactory.create(repository)));
        map.put(MiniSharingViewModel.class, () -> new MiniSharingViewModel(repository.get()));
        map.put(VehicleDriverViewModel.class, viewModel(VehicleDriverViewModelFactory.create(repository)));
        map.put(sysalio.techonly.sdk.booking2.VehicleLocationViewModel.class,
                viewModel(sysalio.techonly.sdk.booking2.VehicleLocationViewModelFactory.create(app.addressSearch)));
        // The same kind of clash as above: this BookingViewModel, from the booking package, is
        // distinct from the activebooking one further down.
        map.put(sysalio.techonly.sdk.booking.BookingViewModel.class,
                viewModel(sysalio.techonly.sdk.booking.BookingViewModelFactory.create(repository)));
        map.put(BookingRejectViewModel.class, viewModel(BookingRejectViewModelFactory.create(repository)));
        // SessionData, SessionHolder and UserSession are keys here, so the map's key type requires
        // them to be ViewModel subtypes.
        map.put(SessionData.class, SessionData::new);
        map.put(BookingIntervalViewModel.class, viewModel(BookingIntervalViewModelFactory.create(repository)));
        map.put(MiniBookingViewModel.class, viewModel(MiniBookingViewModelFactory.create(app.userAccountRepository, repository)));
        map.put(sysalio.techonly.sdk.activebooking.BookingViewModel.class,
                viewModel(sysalio.techonly.sdk.activebooking.BookingViewModelFactory.create(repository, app.addressSearch)));
        map.put(VehicleCheckListViewModel.class, viewModel(VehicleCheckListViewModelFactory.create(repository, cache)));
        map.put(SessionHolder.class, SessionHolder::new);
        map.put(UserSession.class, UserSession::new);
        // This ViewModelFactory comes from the infowithactions package, not the imported factory
        // class this method returns, so it is written out in full.
        map.put(DefaultViewModel.class, viewModel(sysalio.techonly.sdk.infowithactions.ViewModelFactory.create()));
        map.put(InfoWithActionsViewModel.class, InfoWithActionsViewModel::new);
        map.put(TutorialViewModel.class, TutorialViewModel::new);
        // The booking-timer view model is the only entry built from the database provider.
        map.put(BookingTimerViewModel.class, viewModel(BookingTimerViewModelFactory.create(app.database)));
        // Takes the user-account repository instead of the vehicle-sharing one.
        map.put(VerifyUserViewModel.class, viewModel(VerifyUserViewModelFactory.create(app.userAccountRepository)));
        map.put(ScanOverviewViewModel.class, ScanOverviewViewModel::new);
        map.put(BarCodeScanViewModel.class, BarCodeScanViewModel::new);
        map.put(EnterCodeViewModel.class, EnterCodeViewModel::new);
        map.put(AddMiniErrorViewModel.class, AddMiniErrorViewModel::new);
        map.put(RemoveVehicleViewModel.class, viewModel(RemoveVehicleViewModelFactory.create(repository)));
        // A new ViewModelFactory is returned on each call; callers do not share one between
        // fragments.
        return new ViewModelFactory(map.build());
    }

    /**
     * The raw cast is unchecked, which is why the warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Provider<ViewModel> viewModel(Provider<? extends ViewModel> provider) {
        // The provider object is returned as is; get() still yields the concrete view-model
        // subtype.
        return (Provider) provider;
    }

    /** The injector of a fragment class: each injection runs members on the fragment. */
    private static <F extends Fragment> Provider<AndroidInjector.Factory<?>> injector(AndroidInjector<F> members) {
        // The factory ignores the instance it receives and returns the same members injector each
        // time; the fragment reaches the lambda later through inject.
        AndroidInjector.Factory<F> factory = instance -> members;
        // Every get on this provider returns the same factory.
        return () -> factory;
    }

    /** For the fragments whose only injected member is their view model factory. */
    private Provider<AndroidInjector.Factory<?>> viewModelOnly() {
        // The lambda's parameter type makes the fragment's inject cast to BaseMiniFragment, so a
        // registered class that does not extend it would fail with a ClassCastException at
        // injection.
        return injector((BaseMiniFragment<?, ?> fragment) -> MiniFragmentInjection.inject(fragment, viewModelFactory()));
    }

    /**
     * The forwarded fragment is injected by the FragmentComponent's own injector, using the
     * bindings from the signup side.
     */
    private Provider<AndroidInjector.Factory<?>> userSdkInjected() {
        // supportFragmentInjector is read when the fragment is injected, not when this entry is
        // built.
        return injector((Fragment fragment) -> userSdkInjector.supportFragmentInjector().inject(fragment));
    }

    /**
     * Holds the app-wide providers MainActivity's graph is made from; AppComponent makes one and
     * keeps it for the app's lifetime, so the objects made here once (Picasso, the address
     * search, the media repository) are shared by all MainActivity instances.
     */
    public static final class Factory implements AndroidInjector.Factory<MainActivity> {
        /**
         * Package-private so MainActivityComponent can read each provider directly.
         */
        final Provider<SignupComponent> signupComponent;
        final Provider<LiveDataStore> liveDataStore;
        final Provider<BookingStorage> bookingStorage;
        final Provider<UserAccountRepository> userAccountRepository;
        final Provider<AccessTokenManager> accessTokenManager;
        final Provider<AppConfig> appConfig;
        final Provider<MiniSharingRepository> miniSharingRepository;
        final Provider<ErrorResponseInterceptor> errorResponseInterceptor;
        final Provider<Database> database;
        /**
         * ioScheduler and mainThreadScheduler share the type Provider<u>, so swapping them at the
         * constructor call would still compile. The same holds for the two UserAccount-typed
         * providers.
         */
        final Provider<u> ioScheduler;
        final Provider<u> mainThreadScheduler;
        final Provider<UserAccount> uiScheduler;
        final Provider<FileLogger> fileLogger;
        final Provider<VehicleAccessConnector> vehicleAccessConnector;
        final Provider<Picasso> picasso;
        final Provider<AddressSearch> addressSearch;
        final Provider<MediaRepository> mediaRepository;

        /**
         * Context, Retrofit, PlacesClient, Geocoder and backgroundScheduler are not stored; they
         * are used only to build the derived providers below. No object is created while the
         * constructor runs.
         */
        public Factory(Provider<Context> context, Provider<SignupComponent> signupComponent,
                Provider<LiveDataStore> liveDataStore, Provider<BookingStorage> bookingStorage,
                Provider<UserAccountRepository> userAccountRepository, Provider<AccessTokenManager> accessTokenManager,
                Provider<AppConfig> appConfig, Provider<MiniSharingRepository> miniSharingRepository,
                Provider<ErrorResponseInterceptor> errorResponseInterceptor, Provider<Database> database,
                Provider<u> ioScheduler, Provider<u> mainThreadScheduler, Provider<UserAccount> backgroundScheduler,
                Provider<UserAccount> uiScheduler, Provider<FileLogger> fileLogger, Provider<Retrofit> retrofit,
                Provider<PlacesClient> placesClient, Provider<Geocoder> geocoder) {
            // These providers are kept exactly as passed, so their scoping is whatever the caller
            // gave them.
            this.signupComponent = signupComponent;
            this.liveDataStore = liveDataStore;
            this.bookingStorage = bookingStorage;
            this.userAccountRepository = userAccountRepository;
            this.accessTokenManager = accessTokenManager;
            this.appConfig = appConfig;
            this.miniSharingRepository = miniSharingRepository;
            this.errorResponseInterceptor = errorResponseInterceptor;
            this.database = database;
            this.ioScheduler = ioScheduler;
            this.mainThreadScheduler = mainThreadScheduler;
            this.uiScheduler = uiScheduler;
            this.fileLogger = fileLogger;
            // a new connector for each active booking (MainViewModel asks for one each time)
            this.vehicleAccessConnector = VehicleStateProvider.create(
                    VehicleCommandProvider.create(context, backgroundScheduler), miniSharingRepository, uiScheduler);
            // DoubleCheck defers building until the first get and then returns the same Picasso;
            // context.get() is called only at that first request.
            this.picasso = DoubleCheck.provider(() -> new Picasso.Builder(context.get()).build());
            // A new MapsServicesModule is made for the places factory here, and the DoubleCheck
            // wrapper means a single AddressSearch serves every component from this Factory.
            this.addressSearch = DoubleCheck.provider(PlacesApiFactory.create(new MapsServicesModule(), placesClient, geocoder));
            // Retrofit builds the MediaService implementation once, on the first get, and the
            // result is kept inside the single MediaRepository.
            this.mediaRepository = DoubleCheck.provider(() -> new MediaRepository(retrofit.get().create(MediaService.class)));
        }

        /**
         * The activity passed in is not used here. It reaches the component through inject, and
         * each call returns a new component.
         */
        @Override
        public AndroidInjector<MainActivity> create(MainActivity instance) {
            return new MainActivityComponent(this);
        }
    }
}
