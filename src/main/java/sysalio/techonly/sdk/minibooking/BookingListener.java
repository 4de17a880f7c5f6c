/*
 * Forwards the overview screen's navigation events to its presenter. Booking time goes to the
 * booking callback, details open the end-booking check, and editing zooms the map to the last
 * known location. Clearing navigation calls the close callback, and a follow-vehicle change opens
 * the secure lock dialog.
 */
package sysalio.techonly.sdk.minibooking;

import sysalio.techonly.sdk.activebooking2.ActiveBookingOverviewFragment;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.functions.Function1;
import kotlin.Unit;
import sysalio.techonly.sdk.map2.GeneralMapFragment;

import com.garvevik.minisharing.businesslayer.model.MiniBooking;

public final class BookingListener extends ActiveBookingOverviewFragment.Navigator {
   /**
    * The presenter that created this listener; every event is delegated to it.
    */
   final ActiveBookingPresenter this$0;

   BookingListener(ActiveBookingPresenter presenter) {
      this.this$0 = presenter;
   }

   @Override
   public void onBookingTimeRetrieved(MiniBooking booking) {
      Function1<MiniBooking, Unit> callback = this.this$0.getBookingCallback();
      if (callback != null) {
         callback.invoke(booking);
      }

   }

   @Override
   public void onBookingDetailsDisplayed(MiniBooking booking) {
      ActiveBookingPresenter.access$showBookingDetails(this.this$0, booking);
   }

   @Override
   public void onEditBooking(ActiveBookingOverviewFragment fragment) {
      GeneralMapFragment mapFragment = fragment.getMapFragment();
      // Editing is ignored when the overview has no map fragment, so no location is requested.
      if (mapFragment != null) {
         ActiveBookingPresenter.access$requestLocation(this.this$0, new LocationCallback(mapFragment, this));
      }

   }

   @Override
   public void onNavigationCleared() {
      Function0<Unit> callback = this.this$0.getCloseCallback();
      if (callback != null) {
         callback.invoke();
      }

   }

   @Override
   public void onFollowVehicleChanged() {
      ActiveBookingPresenter.access$showSecureLockDialog(this.this$0);
   }
}
