/*
 * Failure handler for a single route search. RouteViewModel.findRoute creates one with that
 * search's settings, and e(Throwable) hands the error to the view model's tag logger with a
 * message naming those settings.
 */
package sysalio.techonly.sdk.map2;

import sysalio.techonly.sdk.be.g;

import com.garvevik.mtools.map.ui.generalmap.model.RouteSettings;

final class RouteErrorLogger<T> implements g<Throwable> {
   final RouteSettings routeSettings;

   @Override
   public final void e(Throwable error) {
      sysalio.techonly.sdk.mh.a.i(RouteViewModel.getTag()).p(error, "error when fetching route for settings: " + this.routeSettings);
   }

   RouteErrorLogger(RouteSettings routeSettings) {
      this.routeSettings = routeSettings;
   }
}
