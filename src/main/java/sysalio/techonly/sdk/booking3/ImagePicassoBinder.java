/*
 * Lets code outside the fragment assign the Picasso instance to VehicleDetailsFragment's picasso
 * field.
 */
package sysalio.techonly.sdk.booking3;

import com.squareup.picasso.Picasso;

public final class ImagePicassoBinder {
    public static void setPicasso(VehicleDetailsFragment fragment, Picasso picasso) {
        fragment.picasso = picasso;
    }
}
