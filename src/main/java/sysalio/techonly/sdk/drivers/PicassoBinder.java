/*
 * Assigns a given Picasso instance to a VehicleDriversListFragment's picasso field.
 */
package sysalio.techonly.sdk.drivers;

import com.squareup.picasso.Picasso;

public final class PicassoBinder {

    public static void setPicasso(VehicleDriversListFragment fragment, Picasso picasso) {
        fragment.picasso = picasso;
    }

}
