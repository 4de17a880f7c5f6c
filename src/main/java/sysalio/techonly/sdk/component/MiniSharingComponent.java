package sysalio.techonly.sdk.component;

import android.content.Context;
import android.location.Geocoder;

import sysalio.techonly.sdk.activityholder.MainActivityClassHolder;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.garvevik.minisharing.MiniSharingApp;
import com.garvevik.minisharing.notification.PushNotificationService;
import com.garvevik.mtools.core.businesslayer.common.model.LocaleHolder;
import com.garvevik.mtools.signup.SignUpViewController;

/**
 * Injection component for the mini sharing app.
 */
public interface MiniSharingComponent extends SignupComponent {

    /**
     * Injects into the instance of basic application class.
     *
     * @param input the instance to inject into
     */
    void inject(MiniSharingApp input);

    /**
     * Injects into the instance of push notification service class.
     *
     * @param input the instance to inject into
     */
    void inject(PushNotificationService input);

    /**
     * Component builder interface.
     */
    interface Builder {

        /**
         * Sets the base url.
         *
         * @param baseUrl the base url instance
         *
         * @return the component builder
         */
        Builder baseUrl(String baseUrl);

        /**
         * Sets the client id.
         *
         * @param cientId the string client id
         *
         * @return the component builder
         */
        Builder clientId(String cientId);

        /**
         * Sets the client secret.
         *
         * @param clientSecret the string client secret
         *
         * @return the component builder
         */
        Builder clientSecret(String clientSecret);

        /**
         * Sets the language.
         *
         * @param language the language instance
         *
         * @return the component builder
         */
        Builder language(String language);

        /**
         * Sets the context.
         *
         * @param context the context instance to set
         *
         * @return the component builder
         */
        Builder context(Context context);

        /**
         * Sets the application context.
         *
         * @param context the context instance to set
         *
         * @return the component builder
         */
        Builder appContext(Context context);

        /**
         * Sets the main activity class holder.
         *
         * @param mainActivityClassHolder the main activity holder instance
         *
         * @return the component builder
         */
        Builder setDriverRepository(MainActivityClassHolder mainActivityClassHolder);

        /**
         * Sets the mtools sign up module.
         *
         * @param signUpModule the sign up module instance
         *
         * @return the component builder
         */
        Builder signUpModule(SignUpViewController signUpModule);

        /**
         * Sets whether this is a debug build.
         *
         * @param inDebugBuild true if this is an debug build
         *
         * @return the component builder
         */
        Builder debugMode(boolean inDebugBuild);

        /**
         * Sets the api key.
         *
         * @param apiKey the string api-key
         *
         * @return the component builder
         */
        Builder apiKey(String apiKey);

        /**
         * Sets the locale holder instance.
         *
         * @param localeHolder the locale holder instance
         *
         * @return the component builder
         */
        Builder localeHolder(LocaleHolder localeHolder);

        /**
         * Sets the places  instance.
         *
         * @param placesClient the places client instance
         *
         * @return the component builder
         */
        Builder placesClient(PlacesClient placesClient);

        /**
         * Sets the geocoder instance.
         *
         * @param geocoder the geocoder instance
         *
         * @return the component builder
         */
        Builder geocoder(Geocoder geocoder);

        /**
         * Create the new component instance with the internal builder instance.
         *
         * @return a new injection component instance
         */
        MiniSharingComponent build();

        /**
         * Sets the application instance.
         *
         * @param app the application instance to set
         *
         * @return the component builder
         */
        Builder app(MiniSharingApp app);
    }

}
