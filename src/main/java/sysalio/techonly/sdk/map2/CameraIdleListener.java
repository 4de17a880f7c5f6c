/*
 * Turns a callback into a camera-idle listener for the map: whenever the camera stops moving,
 * onCameraIdle calls a() on that callback.
 */
package sysalio.techonly.sdk.map2;

import sysalio.techonly.sdk.mf.k;

import com.google.android.gms.maps.GoogleMap;

final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
   private final sysalio.techonly.sdk.lf.a callback;

   CameraIdleListener(sysalio.techonly.sdk.lf.a callback) {
      this.callback = callback;
   }

   @Override
   public final void onCameraIdle() {
      k.d(this.callback.a(), "invoke(...)");
   }
}
