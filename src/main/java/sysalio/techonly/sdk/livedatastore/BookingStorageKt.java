/*
 * Reads and writes one boolean flag saying whether a booking is active. The flag lives in the
 * AppConfig behind a BookingStorage under one fixed key.
 */
package sysalio.techonly.sdk.livedatastore;

import sysalio.techonly.sdk.mf.Intrinsics;

public final class BookingStorageKt {
  public static final boolean getHasActiveBooking(BookingStorage BookingStorage$this$hasActiveBooking) {
            Intrinsics.checkNotNullParameter(BookingStorage$this$hasActiveBooking, "$this$hasActiveBooking");
            // The getter and setter must use the identical key string. Changing only one of them
            // would make reads miss what was written.
            return BookingStorage$this$hasActiveBooking.getSharedPrefs().getBoolean("mToolsCore::Bmw::MiniSharing::HasActiveBooking");
  }

  public static final void setHasActiveBooking(BookingStorage BookingStorage$this$setHasActiveBooking, boolean z) {
            Intrinsics.checkNotNullParameter(BookingStorage$this$setHasActiveBooking, "$this$setHasActiveBooking");
            BookingStorage$this$setHasActiveBooking.getSharedPrefs().putBoolean("mToolsCore::Bmw::MiniSharing::HasActiveBooking", z);
  }
}
