/*
 * Static helper that writes a Picasso instance into a VehiclesListFragment's picasso field.
 */
package sysalio.techonly.sdk.vehiclelist;

import com.squareup.picasso.Picasso;

public final class PicassoInjector {
    public static void injectPicasso(VehiclesListFragment vehiclesListFragment, Picasso picasso) {
        vehiclesListFragment.picasso = picasso;
    }
}
