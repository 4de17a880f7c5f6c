package sysalio.techonly.sdk.component;

import android.location.Geocoder;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;
import com.garvevik.mtools.signup.SignUpViewController;

import retrofit2.Retrofit;
import sysalio.techonly.sdk.activityholder.MainActivityClassHolder;
import sysalio.techonly.sdk.auth.AccessTokenManager;
import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.db.Database;
import sysalio.techonly.sdk.livedatastore.LiveDataStore;
import sysalio.techonly.sdk.network.ErrorResponseInterceptor;
import sysalio.techonly.sdk.network.HeaderInterceptor;
import sysalio.techonly.sdk.reactive.UserAccount;
import sysalio.techonly.sdk.reactive.u;

/**
 * What the app's component hands to the sign-up components (the user SDK activity component and the
 * sign-up fragment component): each method returns the app's own instance, so the sign-up screens
 * share the app's network clients, session and caches.
 */
public interface SignupComponent {

    /**
     * @return the holder of the activity started once sign-up and the permissions are done
     */
    MainActivityClassHolder tracker();

    /**
     * @return the main-thread scheduler the sign-up flow observes its results on
     */
    UserAccount signUpUserAccount();

    /**
     * @return the background scheduler the account repository subscribes its calls on
     */
    UserAccount userAccount();

    /**
     * @return the background scheduler of the sign-up fragments' repository and directions client
     */
    u sharedUserAccount();

    /**
     * @return the network debugging interceptor the directions client is built with
     */
    ChuckInterceptor scheduler();

    ErrorResponseInterceptor errorResponseInterceptor();

    HeaderInterceptor headerInterceptor();

    AccessTokenManager accessTokenManager();

    /**
     * @return the Gson the network layer (de)serialises with
     */
    Gson apiService();

    /**
     * @return the Retrofit of the user SDK endpoints (authenticated client, String and field
     *         converters before Gson)
     */
    Retrofit sdkSession();

    AppConfig appConfig();

    LiveDataStore liveDataStore();

    SignUpViewController signUpViewController();

    Geocoder geocoder();

    PlacesClient placesClient();

    LocaleHolder localeHolder();

    Database database();

    /**
     * @return the base URL of the app's backend, which also serves the directions proxy
     */
    String stringResource();
}
