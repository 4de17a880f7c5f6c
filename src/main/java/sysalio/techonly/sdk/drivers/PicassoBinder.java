package sysalio.techonly.sdk.drivers;

import com.squareup.picasso.t;

/**
 * Writes the image loader straight into the fragment's field. The field therefore has to stay
 * visible within this package.
 */
public final class PicassoBinder {

    public static void setPicasso(VehicleDriversListFragment fragment, t picasso) {
        fragment.picasso = picasso;
    }

}
