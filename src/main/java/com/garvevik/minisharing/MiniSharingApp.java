/*
 * Application entry point that wires the app's shared services when the process starts. onCreate
 * initialises assets, logging and the Places client, then reads the base URL, SDK URL and language
 * from AppConfig. It then builds the MiniSharingComponent and injects this object, which is
 * expected to fill the public fields. Those fields are then used in a fixed order: the header
 * interceptor receives JSON and language headers, and the in-memory store is handed to
 * ActiveBookingCache. The getters return the injected objects and throw if they are called before
 * the objects are set.
 */
package com.garvevik.minisharing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import sysalio.techonly.sdk.assets.AssetsInitializer;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;
import sysalio.techonly.sdk.config.AppConfig;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import sysalio.techonly.sdk.dagger.HasActivityInjector;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.component.AppComponent;
import sysalio.techonly.sdk.component.MiniSharingComponent;
import sysalio.techonly.sdk.injection2.ActivityInjector;
import sysalio.techonly.sdk.kotlin.Intrinsics;
import kotlin.jvm.internal.Reflection;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.logging.Logger;
import sysalio.techonly.sdk.logging2.FileLogger;
import sysalio.techonly.sdk.logging.SilentLogTree;
import sysalio.techonly.sdk.activityholder.MainActivityClassHolder;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.injection.MiniUserSdkActivityComponentProvider;

import com.sysalio.minisharing.R;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;
import com.garvevik.mtools.signup.SignUpViewController;

import java.util.Locale;

public final class MiniSharingApp extends Application implements HasActivityInjector, MiniUserSdkActivityComponentProvider {
    /**
     * Log channel name derived from this class, computed once when the class loads.
     */
    private static final String logTag;

    /**
     * Public so that MiniSharingAppInjector can assign them from outside; they stay null until it
     * does.
     */
    public ActivityInjector userSdkActivityComponent;
    public HeaderInterceptor headersInterceptor;
    public LiveDataStore inMemoryCache;
    public FileLogger toolsComponent;
    public MiniSharingComponent sharingSdkComponent;
    public DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    /**
     * Returns the injected value, or throws an uninitialized-property exception carrying the given
     * label when nothing has been set yet.
     */
    @Override
    public ActivityInjector getMiniUserSdkActivityComponent() {
        ActivityInjector activityInjector = this.userSdkActivityComponent;
        if (activityInjector != null) {
            return activityInjector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolsUserSdkActivityComponent");
        }
        // Never reached because the helper above throws; Java still requires a terminating
        // statement after the if/else.
        throw null;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        DispatchingAndroidInjector<Activity> dispatchingAndroidInjector = this.dispatchingAndroidInjector;
        if (dispatchingAndroidInjector != null) {
            return dispatchingAndroidInjector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }
    }

    public MiniSharingComponent getSharingSdkComponent() {
        MiniSharingComponent miniSharingComponent = this.sharingSdkComponent;
        if (miniSharingComponent != null) {
            return miniSharingComponent;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharingSdkComponent");
            throw null;
        }
    }

    public void setSharingSdkComponent(MiniSharingComponent miniSharingComponent) {
        // Rejects null up front, so the getter's uninitialized check can only fire before the
        // first assignment.
        Intrinsics.checkNotNullParameter(miniSharingComponent, "<set-?>");
        this.sharingSdkComponent = miniSharingComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AssetsInitializer.init(this);
        Logger.init();
        Logger.addChannel(new SilentLogTree());
        // The key read from string resources initialises Places and is also passed to the builder
        // below.
        String googleMapsKey = getResources().getString(R.string.google_maps_key);
        Intrinsics.checkNotNullExpressionValue(googleMapsKey, "resources.getString(R.string.google_maps_key)");
        Places.initialize(this, googleMapsKey);
        PlacesClient createClient = Places.createClient(this);
        Intrinsics.checkNotNullExpressionValue(createClient, "Places.createClient(this)");
        // Geocoder bound to the device's default locale as it is at startup.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "this.applicationContext");
        // Each AppConfig read takes the application context, which is null-checked first. The
        // three values feed the log lines and the builder.
        String baseUrl = AppConfig.getBaseUrl(applicationContext);

        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "this.applicationContext");
        String sdkUrl = AppConfig.getTechOnlySdkUrl(applicationContext2);

        Context applicationContext3 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "this.applicationContext");
        String appLanguage = AppConfig.getLanguage(applicationContext3);

        // Logs both URLs and a fixed version text through this class's channel.
        Logger.getChannel(logTag).info("App base url is: " + baseUrl);
        Logger.getChannel(logTag).info("TechOnly SDK url is: " + sdkUrl);
        Logger.getChannel(logTag).info("App version: " + 
                "1.1.1-vc10-LOCAL");

        // Supplies every dependency the component needs in one chain; build then produces the
        // component that is stored below.
        MiniSharingComponent.Builder builder = AppComponent.builder()
                .context(this)
                .app(this)
                .language(appLanguage)
                .clientSecret(googleMapsKey)
                .appContext(this)
                .appContext(this)
                .baseUrl(baseUrl)
                .clientId("MiniP2P Android")
                .apiKey("1.1.1")
                .debugMode(false)
                .localeHolder(new LocaleHolder(Locale.getDefault()))
                .localeHolder(new LocaleHolder(null))
                .setDriverRepository(new MainActivityClassHolder(MainActivity.class))
                .signUpModule(new SignUpViewController())
                .placesClient(createClient)
                .geocoder(geocoder);

        // Must be stored before inject, because getSharingSdkComponent throws while the field is
        // unset.
        setSharingSdkComponent(builder.build());

        // Injection must happen before the steps below, which read headersInterceptor and
        // inMemoryCache and throw if either is still null.
        getSharingSdkComponent().inject(this);

        HeaderInterceptor headersInterceptor = this.headersInterceptor;
        if (headersInterceptor != null) {
            // All three headers go onto the same interceptor instance; each block re-reads the
            // field and throws if it is null.
            headersInterceptor.putHeader("Accept", "application/json");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolsHeadersInterceptor");
            throw null;
        }

        HeaderInterceptor headersContentType = this.headersInterceptor;
        if (headersContentType != null) {
            headersContentType.putHeader("Content-Type", "application/json");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolsHeadersInterceptor");
            throw null;
        }

        HeaderInterceptor headersInterceptorLanguage = this.headersInterceptor;
        if (headersInterceptorLanguage != null) {
            // Only the language code is sent, for example en for an English US default locale, and
            // it is read once, here in onCreate.
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            String language = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "Locale.getDefault().language");
            headersInterceptorLanguage.putHeader("Accept-Language", language);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mToolsHeadersInterceptor");
            throw null;
        }

        LiveDataStore liveDataStore = this.inMemoryCache;
        if (liveDataStore != null) {
            // Runs last, after injection has provided the store.
            ActiveBookingCache.initInMemoryCacheLiveDatas(liveDataStore);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inMemoryCache");
            throw null;
        }
    }

    static {
        // Builds the tag from the Kotlin class of MiniSharingApp.
        logTag = FragmentExtensionsKt.getClassTag(Reflection.getOrCreateKotlinClass(MiniSharingApp.class));
    }
}
