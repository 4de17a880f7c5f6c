/*
 * Stores the given Picasso instance straight into the fragment's picasso field.
 */
package sysalio.techonly.sdk.booking2;

import com.squareup.picasso.Picasso;

/**
 * Binder for Picasso
 */
final public class PicassoBinder {

	public static void bindPicasso(BookingDetailsFragment activity, Picasso picasso) {
		activity.picasso = picasso;
	}
}
