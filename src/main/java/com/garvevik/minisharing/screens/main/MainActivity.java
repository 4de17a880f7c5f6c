/*
 * Hosts the main screen. It builds two fragment navigators over the one support fragment manager,
 * one for the home container and one for the overlay container, attaches them to MainViewModel in
 * onCreate and detaches them in onDestroy. The activity forwards bottom-navigation taps, badge
 * clicks, network changes, the Bluetooth-enable result and back-stack changes to the view model.
 * It turns the view model's LiveData into view changes, dialogs, logout and restarts. Fragments
 * get their dependencies through newComponent and newFragmentComponent. The network callback is
 * registered in onStart and removed in onStop.
 */
package com.garvevik.minisharing.screens.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Unit;
import sysalio.techonly.sdk.base.BaseActivity;
import sysalio.techonly.sdk.component.FragmentComponent;
import sysalio.techonly.sdk.dialog.ErrorDialog;
import sysalio.techonly.sdk.drawable2.Event2;
import sysalio.techonly.sdk.drawable2.ScreenComponent;
import sysalio.techonly.sdk.injection2.ViewModelTypes;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;
import sysalio.techonly.sdk.minisharing2.NetworkStateCallback;
import sysalio.techonly.sdk.navigation.FragmentNavigator;
import sysalio.techonly.sdk.navigation.NavigationListenerProvider;
import kotlin.reflect.KClass;
import sysalio.techonly.sdk.util.DebugStrings;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.vehiclecommand.CommandSource;
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessConnector;

import com.sysalio.minisharing.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvevik.minisharing.businesslayer.model.ActiveBookingBadgeDisplayInfo;
import com.garvevik.minisharing.notification.NotificationDispatcher;
import com.garvevik.minisharing.notification.model.GeneralNotificationMessage;
import com.garvevik.minisharing.notification.model.NotificationContent;
import com.garvevik.minisharing.view.widget.ActiveBookingBadge;
import com.garvevik.mtools.signup.MiniUserSdkActivity;

public final class MainActivity extends BaseActivity implements CommandSource {
    /**
     * Log tag for every log call in this class: the simple class name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Returned by newComponent for view model classes and logged in onCreate; it must be set
     * before onCreate reads it.
     */
    public FragmentComponent userSdkInjector;
    /**
     * Read only when the ScreenComponent built in newComponent is asked for its fragment injector.
     */
    public dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Set in onCreate from the system service. Registering and unregistering the network callback
     * both need it, so they only work after onCreate.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Last dialog built by showErrorDialog, kept so that the next call can dismiss it first.
     */
    private ErrorDialog errorDialog;
    /**
     * Source of the active-booking badge LiveData read in observeViewModel; it must be set before
     * that method runs.
     */
    public LiveDataStore inMemoryUserDataStore;
    /**
     * A single callback instance: its listener is set once in onCreate, it is registered in each
     * onStart and unregistered in each onStop.
     */
    private final NetworkStateCallback networkCallback = new NetworkStateCallback();
    private MainViewModel mainViewModel;
    private MainViews viewStore;
    /**
     * Used in onCreate to obtain MainViewModel; it must be set before onCreate runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Both navigators wrap the same support fragment manager and differ only in the container view
     * they fill.
     */
    private final FragmentNavigator homeNavigator;

    private final FragmentNavigator overlayNavigator;

    private final BackStackListener backStackListener;

    public MainActivity() {
        // The fragment manager is fetched here in the constructor, before onCreate, and each
        // navigator keeps the reference it is given.
        FragmentManager homeFragmentManager = getSupportFragmentManager();
        k.d(homeFragmentManager, "supportFragmentManager");
        homeNavigator = new FragmentNavigator(this, homeFragmentManager, R.id.app_mmt_home_fragment_container);
        FragmentManager overlayFragmentManager = getSupportFragmentManager();
        k.d(overlayFragmentManager, "supportFragmentManager");
        overlayNavigator = new FragmentNavigator(this, overlayFragmentManager, R.id.app_mmt_overlay_fragment_container);
        backStackListener = new BackStackListener();
    }

    /**
     * Accessor used by listeners and observers. It returns the view model, or ends in throw null
     * if onCreate has not assigned it yet.
     */
    private MainViewModel getMainViewModel() {
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel == null) {
            k.q("mainViewModel");
            throw null;
        }
        return viewModel;
    }

    private MainViews getViewStore() {
        MainViews views = this.viewStore;
        if (views == null) {
            k.q("viewStore");
            throw null;
        }
        return views;
    }

    /**
     * Registers five observers with this activity as lifecycle owner. LiveData delivers values
     * only while the owner is at least started, so the badge and bottom-bar observers, which read
     * viewStore, run after setupViews has assigned it in onCreate. Each unset field on the way
     * ends in throw null before the later observers are added.
     */
    private final void observeViewModel() {
        MainViewModel viewModel = this.mainViewModel;
        Object printable = null;
        if (viewModel != null) {
            viewModel.getLogoutLiveData().observe(this, new Observer<Event2<Boolean>>() {
                @Override
                public void onChanged(Event2<Boolean> event) {
                    Boolean logout = event.getContentIfNotHandled();
                    // A logout event with content true starts logout. Null content or false does
                    // nothing.
                    if (logout != null ? logout.booleanValue() : false) {
                        startLogout();
                    }
                }
            });
            MainViewModel actionViewModel = this.mainViewModel;
            if (actionViewModel != null) {
                actionViewModel.getAppActionLiveData().observe(this, new Observer<Event2<? extends MainViewModel.AppActionType>>() {
                    @Override
                    public void onChanged(Event2<? extends MainViewModel.AppActionType> event) {
                        MainViewModel.AppActionType action = event.getContentIfNotHandled();
                        if (action != null) {
                            // Only these two actions are handled; any other value is ignored.
                            switch (action) {
                                case REQUEST_BLUETOOTH_PERMISSION:
                                    requestBluetoothEnable();
                                    break;
                                case RESTART_APP:
                                    restartApp();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                LiveDataStore liveDataStore = this.inMemoryUserDataStore;
                if (liveDataStore != null) {
                    // This LiveData may be null. In that case only the log line is written and the
                    // badge gets no observer.
                    LiveData liveData = ActiveBookingCache.getActiveBookingVehicleStatusLiveData(liveDataStore);
                    sysalio.techonly.sdk.mh.a.c logger = sysalio.techonly.sdk.mh.a.i(TAG);
                    StringBuilder sb = new StringBuilder();
                    sb.append("MainActivity: binding to active booking live data. printable: ");
                    if (liveData != null) {
                        printable = DebugStrings.printable(liveData);
                    }
                    sb.append(printable);
                    logger.a(sb.toString());
                    if (liveData != null) {
                        liveData.observe(this, new Observer<ActiveBookingBadgeDisplayInfo>() {
                            @Override
                            public void onChanged(ActiveBookingBadgeDisplayInfo info) {
                                sysalio.techonly.sdk.mh.a.i(TAG)
                                        .a("MainActivity: received new state. activeBookingVehicleStatusLiveData value:" + info);
                                // A null info, or one whose shouldShow is false, hides the badge.
                                // Otherwise the badge is shown first and then bound to the info.
                                if (info != null && info.shouldShow()) {
                                    ViewExtensionsKt.show(getViewStore().getBadge());
                                    getViewStore().getBadge().bindDisplayInfo(info);
                                } else {
                                    ViewExtensionsKt.hide(getViewStore().getBadge());
                                }
                            }
                        });
                    }
                    MainViewModel busyViewModel = this.mainViewModel;
                    if (busyViewModel != null) {
                        busyViewModel.getBottomBarVisibleLiveData().observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean showNavigation) {
                                k.d(showNavigation, "it");
                                // GONE rather than INVISIBLE, so the hidden bar takes no layout
                                // space.
                                if (showNavigation) {
                                    getViewStore().getBottomNavigation().setVisibility(View.VISIBLE);
                                } else {
                                    getViewStore().getBottomNavigation().setVisibility(View.GONE);
                                }
                            }
                        });
                        MainViewModel notificationViewModel = this.mainViewModel;
                        if (notificationViewModel != null) {
                            notificationViewModel.getNotificationLiveData().observe(this, new Observer<Event2<GeneralNotificationMessage>>() {
                                @Override
                                public void onChanged(Event2<GeneralNotificationMessage> event) {
                                    GeneralNotificationMessage message = event.getContentIfNotHandled();
                                    if (message != null) {
                                        // Each new message goes through showErrorDialog, which
                                        // dismisses any dialog already on screen.
                                        showErrorDialog(message);
                                    }
                                }
                            });
                        } else {
                            k.q("mainViewModel");
                            throw null;
                        }
                    } else {
                        k.q("mainViewModel");
                        throw null;
                    }
                } else {
                    k.q("inMemoryUserDataStore");
                    throw null;
                }
            } else {
                k.q("mainViewModel");
                throw null;
            }
        } else {
            k.q("mainViewModel");
            throw null;
        }
    }

    /**
     * Needs setContentView to have run, because MainViews looks its views up in the inflated
     * layout.
     */
    private final void setupViews() {
        View rootView = findViewById(R.id.app_mmt_mini_app_root_view);
        k.d(rootView, "findViewById(R.id.app_mmt_mini_app_root_view)");
        MainViews mainViews = new MainViews(rootView);
        this.viewStore = mainViews;
        if (mainViews != null) {
            mainViews.getBottomNavigation().setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    k.e(item, "it");
                    // Each tab id goes to its own view model method, and an unknown id is ignored.
                    // Returning true tells BottomNavigationView to show the tapped item as
                    // selected in every case.
                    if (item.getItemId() == R.id.app_mmt_bottom_nav_item_bookings) {
                        getMainViewModel().onBookingsTabSelected();
                    } else if (item.getItemId() == R.id.app_mmt_bottom_nav_item_vehicles) {
                        getMainViewModel().onVehiclesTabSelected();
                    } else if (item.getItemId() == R.id.app_mmt_bottom_nav_item_account) {
                        getMainViewModel().onAccountTabSelected();
                    }
                    return true;
                }
            });
            MainViews views = this.viewStore;
            if (views != null) {
                views.getBadge().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the active-booking badge is handed straight to the view model.
                        getMainViewModel().showActiveBookingFromBadgeClick();
                    }
                });
            } else {
                k.q("viewStore");
                throw null;
            }
        } else {
            k.q("viewStore");
            throw null;
        }
    }

    private final void startLogout() {
        // Notifications are cancelled first. The restart happens only when shutDownScreens invokes
        // the callback it is given.
        NotificationDispatcher.INSTANCE.cancelNotification(this);
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            viewModel.shutDownScreens(() -> {
                restartApp();
                return Unit.INSTANCE;
            });
        } else {
            k.q("mainViewModel");
            throw null;
        }
    }

    private final void registerNetworkCallback() {
        // Three transport types are added, so the request matches a network that has any one of
        // them.
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(0).addTransportType(1).addTransportType(3).build();
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            manager.registerNetworkCallback(networkRequest, this.networkCallback);
        } else {
            k.q("connectivityManager");
            throw null;
        }
    }

    // The result arrives in onActivityResult with request code 1809
    private final void requestBluetoothEnable() {
        // This action asks the user to turn Bluetooth on; the user's answer comes back as the
        // result code.
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1809);
    }

    private final void showErrorDialog(GeneralNotificationMessage message) {
        // The previous dialog is dismissed even when the new message has no text. In that case
        // nothing new is shown, and errorDialog still points at the dismissed dialog.
        ErrorDialog previousDialog = this.errorDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        NotificationContent content = message.getContent();
        String title = content != null ? content.getTitle() : null;
        NotificationContent bodyContent = message.getContent();
        String body = bodyContent != null ? bodyContent.getBody() : null;
        // Shown when at least one of title and body has text
        if (!(title == null || title.length() == 0) || !(body == null || body.length() == 0)) {
            // A missing part becomes an empty string. For example, title "Offline" with a null
            // body shows "Offline" above an empty body.
            String dialogTitle = title != null ? title : "";
            String dialogBody = body != null ? body : "";
            // Mask 24: the fourth and fifth arguments take their default values
            ErrorDialog.Config config = new ErrorDialog.Config(dialogTitle, dialogBody, R.string.generic_label_error_action, false, null, 24, null);
            this.errorDialog = new ErrorDialog(this, config);
            ErrorDialog dialog = this.errorDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    private final void restartApp() {
        Intent intent = new Intent(this, MiniUserSdkActivity.class);
        // finish is called before startActivity, so this activity is closing as
        // MiniUserSdkActivity is started in its place.
        finish();
        startActivity(intent);
    }

    private final void unregisterNetworkCallback() {
        ConnectivityManager manager = this.connectivityManager;
        if (manager != null) {
            manager.unregisterNetworkCallback(this.networkCallback);
        } else {
            k.q("connectivityManager");
            throw null;
        }
    }

    @Override
    public VehicleAccessConnector getCommand() {
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            return viewModel.getVehicleConnector();
        }
        k.q("mainViewModel");
        throw null;
    }

    public final dagger.android.DispatchingAndroidInjector<Fragment> getFragmentInjector() {
        dagger.android.DispatchingAndroidInjector<Fragment> injector = this.fragmentInjector;
        if (injector != null) {
            return injector;
        }
        k.q("fragmentInjector");
        throw null;
    }

    @Override
    public ScreenComponent newComponent(KClass<?> injectionTargetClass) {
        k.e(injectionTargetClass, "injectionTargetClass");
        // View model classes get the shared userSdkInjector. Any other class gets a fresh
        // ScreenComponent that wraps the fragment injector.
        if (ViewModelTypes.isViewModelClass(injectionTargetClass)) {
            FragmentComponent injector = this.userSdkInjector;
            if (injector != null) {
                return injector;
            }
            k.q("userSdkInjector");
            throw null;
        }
        return new ScreenComponent() {
            @Override
            public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
                // The fragment injector field is read on each call, not when the component is
                // built, so it only needs to be set by then.
                return MainActivity.this.getFragmentInjector();
            }
        };
    }

    @Override
    public NavigationListenerProvider newFragmentComponent(KClass<? extends Fragment> requestingFragmentClass, String optionalTag) {
        k.e(requestingFragmentClass, "requestingFragmentClass");
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            // Each fragment gets its navigation listener provider from the view model, keyed by
            // the fragment class and its optional tag.
            return viewModel.screenControllerFor(requestingFragmentClass, optionalTag);
        }
        k.q("mainViewModel");
        throw null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1809 matches the request code in requestBluetoothEnable. resultCode -1 is
        // Activity.RESULT_OK, so any other result, a cancel included, reports false.
        if (requestCode == 1809) {
            MainViewModel viewModel = this.mainViewModel;
            if (viewModel != null) {
                viewModel.onBluetoothPermissionResult(resultCode == -1);
            } else {
                k.q("mainViewModel");
                throw null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        sysalio.techonly.sdk.mh.a.i(TAG).a(DebugStrings.printable(this) + " onBackPressed");
        // The overlay navigator gets the back press first. The home navigator gets it only when
        // the overlay did not handle it, and the default behaviour runs only when neither did.
        if (this.overlayNavigator.handleBackEvent() || this.homeNavigator.handleBackEvent()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sysalio.techonly.sdk.mh.a.i(TAG).a(DebugStrings.printable(this) + " onCreate");
        sysalio.techonly.sdk.rd.a.a(this);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            // The view model is fetched and assigned before super.onCreate, so anything that reads
            // mainViewModel during super.onCreate finds it set.
            ViewModel viewModel = ViewModelProviders.of(this, factory).get(MainViewModel.class);
            k.d(viewModel, "ViewModelProviders.of(th\u2026ainViewModel::class.java)");
            this.mainViewModel = (MainViewModel) viewModel;
            sysalio.techonly.sdk.mh.a.c logger = sysalio.techonly.sdk.mh.a.i(TAG);
            StringBuilder sb = new StringBuilder();
            sb.append(DebugStrings.printable(this));
            sb.append(' ');
            sb.append("userSdkInjector:");
            FragmentComponent injector = this.userSdkInjector;
            if (injector != null) {
                sb.append(DebugStrings.printable(injector));
                sb.append(", ");
                sb.append("mainViewModel:");
                MainViewModel loggedViewModel = this.mainViewModel;
                if (loggedViewModel != null) {
                    sb.append(DebugStrings.printable(loggedViewModel));
                    logger.a(sb.toString());
                    super.onCreate(savedInstanceState);
                    setContentView(R.layout.app_mini_activity_main);
                    Object service = ContextCompat.getSystemService(this, ConnectivityManager.class);
                    // Without a ConnectivityManager, creation stops with an
                    // IllegalArgumentException.
                    if (service == null) {
                        throw new IllegalArgumentException("Mini Throw if null. ");
                    }
                    this.connectivityManager = (ConnectivityManager) service;
                    // The listener casts the value it receives to Boolean and passes it to the
                    // view model.
                    this.networkCallback.setOnNetworkAvailabilityChanged(available -> {
                        getMainViewModel().onNetworkStateChanged((Boolean) available);
                        return Unit.INSTANCE;
                    });
                    MainViewModel screensViewModel = this.mainViewModel;
                    if (screensViewModel != null) {
                        // Order: screens are attached to the navigators, back-stack changes are
                        // watched, observers are added, the app is initialised, and then the views
                        // are wired.
                        screensViewModel.attachScreens(this, this.homeNavigator, this.overlayNavigator);
                        // Removed again in onDestroy; each back-stack change refreshes the view
                        // model's screens.
                        getSupportFragmentManager().addOnBackStackChangedListener(this.backStackListener);
                        observeViewModel();
                        MainViewModel initViewModel = this.mainViewModel;
                        if (initViewModel != null) {
                            initViewModel.initAppIfNeeded();
                            setupViews();
                            return;
                        }
                        k.q("mainViewModel");
                        throw null;
                    }
                    k.q("mainViewModel");
                    throw null;
                }
                k.q("mainViewModel");
                throw null;
            }
            k.q("userSdkInjector");
            throw null;
        }
        k.q("viewModelFactory");
        throw null;
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The listener removal and detachScreens then undo what
        // onCreate set up.
        super.onDestroy();
        sysalio.techonly.sdk.mh.a.i(TAG).a(DebugStrings.printable(this) + " onDestroy");
        getSupportFragmentManager().removeOnBackStackChangedListener(this.backStackListener);
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            viewModel.detachScreens();
        } else {
            k.q("mainViewModel");
            throw null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        sysalio.techonly.sdk.mh.a.i(TAG).a(DebugStrings.printable(this) + " onStart");
        // Registered on every start and unregistered in onStop, so network changes reach the view
        // model only while the activity is started.
        registerNetworkCallback();
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            viewModel.onScreenVisible();
        } else {
            k.q("mainViewModel");
            throw null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sysalio.techonly.sdk.mh.a.i(TAG).a(DebugStrings.printable(this) + " onStop");
        // Pairs with the registration in onStart; the same callback instance is removed.
        unregisterNetworkCallback();
        MainViewModel viewModel = this.mainViewModel;
        if (viewModel != null) {
            viewModel.onScreenBackground();
        } else {
            k.q("mainViewModel");
            throw null;
        }
    }

    /**
     * Looks up its views once from the root view. Each cast throws ClassCastException if the
     * layout uses a different view type for that id.
     */
    private static final class MainViews {
        private final ActiveBookingBadge badge;
        private final BottomNavigationView bottomNavigation;

        public MainViews(View rootView) {
            k.e(rootView, "rootView");
            View homeView = rootView.findViewById(R.id.app_mmt_home_fragment_container);
            k.d(homeView, "rootView.findViewById(R.\u2026_home_fragment_container)");
            FrameLayout homeContainer = (FrameLayout) homeView;
            View overlayView = rootView.findViewById(R.id.app_mmt_overlay_fragment_container);
            k.d(overlayView, "rootView.findViewById(R.\u2026erlay_fragment_container)");
            FrameLayout overlayContainer = (FrameLayout) overlayView;
            View badgeView = rootView.findViewById(R.id.app_mmt_active_booking_badge);
            k.d(badgeView, "rootView.findViewById(R.\u2026mmt_active_booking_badge)");
            this.badge = (ActiveBookingBadge) badgeView;
            View navigationView = rootView.findViewById(R.id.app_mmt_main_bottom_nav_view);
            k.d(navigationView, "rootView.findViewById(R.\u2026mmt_main_bottom_nav_view)");
            this.bottomNavigation = (BottomNavigationView) navigationView;
        }

        public final ActiveBookingBadge getBadge() {
            return this.badge;
        }

        public final BottomNavigationView getBottomNavigation() {
            return this.bottomNavigation;
        }
    }

    /**
     * Every back-stack change in the support fragment manager makes the view model refresh its
     * screens.
     */
    private final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
        public BackStackListener() {
        }

        @Override
        public void onBackStackChanged() {
            getMainViewModel().refreshScreens();
        }
    }
}
