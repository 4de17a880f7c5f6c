/*
 * Writes the given Picasso into the given fragment's picasso field and does nothing else.
 */
package sysalio.techonly.sdk.driverdetails;

import com.squareup.picasso.Picasso;

public final class ImageTargetBinder {
    public static void setTarget(DriverDetailsFragment driverDetailsFragment, Picasso picasso) {
        driverDetailsFragment.picasso = picasso;
    }
}
