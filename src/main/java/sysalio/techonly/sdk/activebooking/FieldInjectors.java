/*
 * Sets ActiveBookingDetailsFragment's package-visible Picasso and LiveDataStore fields directly,
 * so the fragment receives them by field injection.
 */
package sysalio.techonly.sdk.activebooking;

import sysalio.techonly.sdk.livedatastore.LiveDataStore;

import com.squareup.picasso.Picasso;

public final class FieldInjectors {

    public static void injectPicasso(final ActiveBookingDetailsFragment instance, final Picasso value) {
        instance.picasso = value;
    }

    public static void injectAbDependency(final ActiveBookingDetailsFragment instance, final LiveDataStore value) {
        instance.mToolsInMemoryCache = value;
    }

}
