/*
 * Wires a MiniUserSdkActivity from the objects a SignupComponent exposes. The factory checks the
 * component and builds this class with fresh modules. The constructor then has initialize turn
 * each component getter into a Provider and chain those providers through the module factories
 * into a use-case provider, a SignUpViewModel provider and a FragmentComponent provider. Each
 * inject call hands the activity a new ViewModelFactory over that provider graph, the component's
 * tracker, and the FragmentComponent provider. The providers are built once per instance and
 * reused by every inject call on it.
 */
package sysalio.techonly.sdk.injection2;

import androidx.lifecycle.ViewModel;

import retrofit2.Retrofit;
import sysalio.techonly.sdk.reactive.UserAccount;
import javax.inject.Provider;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import com.google.gson.Gson;
import sysalio.techonly.sdk.userapi.UserSdkService;
import sysalio.techonly.sdk.account.UserAccountRepository;
import sysalio.techonly.sdk.account.ViewStateFactory;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.livedatastore.BookingStorage;
import sysalio.techonly.sdk.livedatastore.BookingStorageFactory;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.component.SignupComponent;
import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.injection.SdkModule;
import sysalio.techonly.sdk.injection.SdkModuleFactory;
import sysalio.techonly.sdk.time.TimeModule;
import sysalio.techonly.sdk.minifragment.ClientModule;
import sysalio.techonly.sdk.userservice.UserSdkServiceModule;
import sysalio.techonly.sdk.userservice.UserSdkServiceFactory;
import sysalio.techonly.sdk.di.Preconditions2;
import sysalio.techonly.sdk.di.ReferenceFactory;
import sysalio.techonly.sdk.viewmodel.ViewModelFactory;

import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.garvevik.mtools.signup.MiniUserSdkActivityInjector;
import com.garvevik.mtools.signup.SignUpUseCase;
import com.garvevik.mtools.signup.SignupDependenciesProvider;
import com.garvevik.mtools.signup.SignUpViewController;
import com.garvevik.mtools.signup.SignUpViewModel;
import com.garvevik.mtools.signup.SignupComponentProvider;

import java.util.Collections;
import java.util.Map;

public final class MiniUserSdkComponentImpl extends ActivityInjector {
  /**
   * Fed only to the use-case factory; it reads signUpUserAccount(), unlike userAccountProvider,
   * which reads userAccount() and feeds the view-state factory, so the two must not be swapped.
   */
  private Provider<UserAccount> signUpUserAccountProvider;

  private Provider<ErrorResponseInterceptor> networkClientProvider;

  private Provider<AccessTokenManager> localStoreProvider;

  private Provider<Gson> serviceProvider;

  private Provider<Retrofit> sdkSessionProvider;

  private Provider<UserSdkService> dispatcherProvider;

  private Provider<UserAccount> userAccountProvider;

  private Provider<UserAccountRepository> viewStateProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<BookingStorage> signupFlowProvider;

  private Provider<SignUpUseCase> signUpUseCaseProvider;

  private Provider<LiveDataStore> preferenceStoreProvider;

  private Provider<SignUpViewController> signupActivityProvider;

  private Provider<SignUpViewModel> signUpViewModelProvider;

  /**
   * Wraps the component instance as a provider so the SdkModule factory can take it in that form.
   */
  private Provider<SignupComponent> signupComponentInstanceProvider;

  private Provider<FragmentComponent> fragmentComponentProvider;

  /**
   * Kept alongside the providers because injection reads tracker() straight from it rather than
   * through a provider.
   */
  private final SignupComponent signupComponent;

  /**
   * Private so instances come only from factory(), which checks the component first.
   */
  private MiniUserSdkComponentImpl(
      SdkModule minifragmentModule,
      UserSdkServiceModule userSdkServiceModule,
      SignupComponent signupComponent) {
    this.signupComponent = signupComponent;
    // The provider fields stay non-final because initialize, not the constructor, assigns them;
    // all of them are set before any inject call can run.
    initialize(minifragmentModule, userSdkServiceModule, signupComponent);
  }

  public static ActivityInjectorFactory factory() {
    return new ComponentFactoryImpl();
  }

  /**
   * Maps exactly one key, SignUpViewModel.class, to its provider; the raw Provider cast widens
   * Provider<SignUpViewModel> to Provider<ViewModel>. The map is immutable, so registering another
   * view model means building a different map here.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
        SignUpViewModel.class, (Provider) signUpViewModelProvider);    }

  private ViewModelFactory createViewModelFactory() {
    // A new factory per call, but every factory wraps the same underlying providers, so only the
    // wrapper is per-activity.
    return new ViewModelFactory(viewModelMap());    }

  private void initialize(SdkModule minifragmentModule,
      UserSdkServiceModule userSdkServiceModule, SignupComponent signupComponent) {
    // Each adapter here only stores the component; the component's getters run later, on every
    // get(), not during initialize.
    this.signUpUserAccountProvider = new SignUpUserAccountProvider(signupComponent);
    this.networkClientProvider = new NetworkClientProvider(signupComponent);
    this.localStoreProvider = new LocalStoreProvider(signupComponent);
    this.serviceProvider = new ServiceProvider(signupComponent);
    this.sdkSessionProvider = new SdkSessionProvider(signupComponent);
    // Order matters: a provider passed to a factory must be assigned first, or the factory
    // receives null. For example sdkSessionProvider is set on the line above before being handed
    // to UserSdkServiceFactory.
    this.dispatcherProvider = UserSdkServiceFactory.create(userSdkServiceModule, sdkSessionProvider);
    this.userAccountProvider = new UserAccountProvider(signupComponent);
    // Combines the Gson, service and user-account providers; the result is reused by both the
    // use-case and view-model factories below.
    this.viewStateProvider = ViewStateFactory.create(serviceProvider, dispatcherProvider, userAccountProvider);
    this.appConfigProvider = new AppConfigProvider(signupComponent);
    // serviceProvider is used a second time here, so the same Gson source backs both view state
    // and booking storage.
    this.signupFlowProvider = BookingStorageFactory.create(appConfigProvider, serviceProvider);
    // Takes six providers, including a fresh TimeModule instance; viewStateProvider and
    // signupFlowProvider must already be assigned above.
    this.signUpUseCaseProvider = SignupDependenciesProvider.create(signUpUserAccountProvider, networkClientProvider, localStoreProvider, viewStateProvider, TimeModule.create(), signupFlowProvider);
    this.preferenceStoreProvider = new PreferenceStoreProvider(signupComponent);
    this.signupActivityProvider = new SignupActivityProvider(signupComponent);
    // Depends on signUpUseCaseProvider, so it must follow that assignment; this is the provider
    // that viewModelMap exposes.
    this.signUpViewModelProvider = SignupComponentProvider.create(signUpUseCaseProvider, ClientModule.create(), viewStateProvider, preferenceStoreProvider, signupFlowProvider, signupActivityProvider);
    this.signupComponentInstanceProvider = ReferenceFactory.create(signupComponent);
    // Built from the module and the wrapped component; the activity later receives this provider
    // itself rather than a resolved FragmentComponent.
    this.fragmentComponentProvider = SdkModuleFactory.create(minifragmentModule, signupComponentInstanceProvider);
  }

  private MiniUserSdkActivity injectMiniUserSdkActivity(MiniUserSdkActivity instance) {
    MiniUserSdkActivityInjector.injectViewModelProviderFactory(instance, createViewModelFactory());
    // tracker() is read at injection time; a null result is rejected by checkNotNullFromComponent
    // with the given message instead of being stored.
    MiniUserSdkActivityInjector.injectTracker(instance, Preconditions2.checkNotNullFromComponent(signupComponent.tracker(), "Cannot return null from a non-@Nullable component method"));
    MiniUserSdkActivityInjector.injectViewModelFactory(instance, fragmentComponentProvider);
    return instance;
  }

  @Override
  public void inject(MiniUserSdkActivity target) {
    // The returned instance is ignored because injection changes the target in place.
    injectMiniUserSdkActivity(target);
  }

  private static final class ComponentFactoryImpl implements ActivityInjectorFactory {
    @Override
    public ActivityInjector create(SignupComponent signupComponent) {
      // Checked before construction because every adapter provider captures this same reference.
      Preconditions2.checkNotNull(signupComponent);
      // Each call builds a new component with its own SdkModule and UserSdkServiceModule, so
      // separate calls share no providers.
      return new MiniUserSdkComponentImpl(new SdkModule(), new UserSdkServiceModule(), signupComponent);
    }
  }

  private static class SignUpUserAccountProvider implements Provider<UserAccount> {
    private final SignupComponent signupComponent;

    SignUpUserAccountProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public UserAccount get() {
      // Calls the component getter on every get() with no caching here; a null result is rejected
      // with the fixed message. The adapter classes below follow the same pattern, each for one
      // getter.
      return Preconditions2.checkNotNullFromComponent(signupComponent.signUpUserAccount(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class NetworkClientProvider implements Provider<ErrorResponseInterceptor> {
    private final SignupComponent signupComponent;

    NetworkClientProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public ErrorResponseInterceptor get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.errorResponseInterceptor(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class LocalStoreProvider implements Provider<AccessTokenManager> {
    private final SignupComponent signupComponent;

    LocalStoreProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public AccessTokenManager get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.accessTokenManager(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class ServiceProvider implements Provider<Gson> {
    private final SignupComponent signupComponent;

    ServiceProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public Gson get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.apiService(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class SdkSessionProvider implements Provider<Retrofit> {
    private final SignupComponent signupComponent;

    SdkSessionProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.sdkSession(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class UserAccountProvider implements Provider<UserAccount> {
    private final SignupComponent signupComponent;

    UserAccountProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public UserAccount get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.userAccount(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class AppConfigProvider implements Provider<AppConfig> {
    private final SignupComponent signupComponent;

    AppConfigProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.appConfig(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class PreferenceStoreProvider implements Provider<LiveDataStore> {
    private final SignupComponent signupComponent;

    PreferenceStoreProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public LiveDataStore get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.liveDataStore(), "Cannot return null from a non-@Nullable component method");    }
  }

  private static class SignupActivityProvider implements Provider<SignUpViewController> {
    private final SignupComponent signupComponent;

    SignupActivityProvider(SignupComponent signupComponent) {
      this.signupComponent = signupComponent;
    }

    @Override
    public SignUpViewController get() {
      return Preconditions2.checkNotNullFromComponent(signupComponent.signUpViewController(), "Cannot return null from a non-@Nullable component method");    }
  }
}
