/*
 * Ties the lifecycle of a MapView to the lifecycle of this fragment, using the view that the
 * subclass returns from getMapView. Every callback calls getMapView again, so it must return the
 * same non-null view from onCreateView through onDestroyView. Each callback except onCreateView
 * first runs the superclass version and then the matching MapView method. onCreateView only hands
 * the saved state to the map view and returns null.
 */
package sysalio.techonly.sdk.map2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import sysalio.techonly.sdk.navigation.Availability;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.minifragment.BaseMiniFragment;

import com.google.android.gms.maps.MapView;

public abstract class BaseMapFragment<V extends ViewModel, L extends Availability> extends BaseMiniFragment<V, L> {
   public abstract MapView getMapView();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      k.e(inflater, "inflater");
      this.getMapView().onCreate(savedInstanceState);
      return null;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.getMapView().onDestroy();
      // clearState runs last, after the superclass teardown and after the map view has been
      // destroyed.
      this.clearState();
   }

   @Override
   public void onLowMemory() {
      super.onLowMemory();
      this.getMapView().onLowMemory();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.getMapView().onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getMapView().onResume();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      k.e(outState, "outState");
      super.onSaveInstanceState(outState);

      // Any failure while saving the map's state is caught, because the fragment's own state has
      // already been written by super. The failure goes to mh.a.l, together with the fragment and
      // its isStateSaved() flag, instead of being thrown.
      try {
         this.getMapView().onSaveInstanceState(outState);
      } catch (Throwable failure) {
         sysalio.techonly.sdk.mh.a.l(failure, this + " " + this.isStateSaved() + " Caught exception in onSaveInstanceState");
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      this.getMapView().onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
      this.getMapView().onStop();
   }
}
