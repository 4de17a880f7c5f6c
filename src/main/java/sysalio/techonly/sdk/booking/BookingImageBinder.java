/*
 * Assigns a Picasso instance directly to the fragment's picasso field.
 */
package sysalio.techonly.sdk.booking;

import com.squareup.picasso.Picasso;

public final class BookingImageBinder {
  public static void setPicasso(OwnerBookingRequestFragment view, Picasso picasso) {
    view.picasso = picasso;
  }
}
