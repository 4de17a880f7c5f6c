/*
 * Runs route searches and holds the latest result as LiveData. findRoute passes the settings'
 * origin, destination, route type and waypoints to RouteProvider.find. On success it stores a
 * RouteSearchResult, pairing those settings with the found route, in routeLiveData. On failure
 * RouteErrorLogger receives the error along with the same settings. Each search's Disposable is
 * passed to ve.a.a together with the disposables composite, and onCleared clears that composite.
 * Overlapping searches can run at once, and the value that stays is the one from whichever success
 * handler ran last.
 */
package sysalio.techonly.sdk.map2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import sysalio.techonly.sdk.be.g;
import sysalio.techonly.sdk.helpers.FragmentExtensionsKt;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.q;
import sysalio.techonly.sdk.route.RouteProvider;

import com.garvevik.mtools.map.businesslayer.route.model.Route;
import com.garvevik.mtools.map.ui.generalmap.model.RouteSettings;

import io.reactivex.disposables.Disposable;

public final class RouteViewModel extends ViewModel {
   /**
    * Computed once from the class with getClassTag. It is shared by the log calls in this class
    * and, through getTag, by RouteErrorLogger.
    */
   private static final String TAG = FragmentExtensionsKt.getClassTag(q.b(RouteViewModel.class));
   private final RouteProvider routeProvider;
   private final io.reactivex.disposables.CompositeDisposable disposables;
   private final MutableLiveData<RouteViewModel.RouteSearchResult> routeLiveData;

   public RouteViewModel(RouteProvider routeProvider) {
      k.e(routeProvider, "routeProvider");
      this.routeProvider = routeProvider;
      this.disposables = new io.reactivex.disposables.CompositeDisposable();
      this.routeLiveData = new MutableLiveData<>();
   }

   public static final String getTag() {
      return TAG;
   }

   /**
    * Static accessor that returns the mutable LiveData as a raw type. getSearchResult, by
    * contrast, exposes the same object only as read-only LiveData.
    */
   public static final MutableLiveData getRouteLiveData(RouteViewModel viewModel) {
      return viewModel.routeLiveData;
   }

   public final void findRoute(final RouteSettings routeSettings) {
      k.e(routeSettings, "routeSettings");
      sysalio.techonly.sdk.mh.a.i(TAG).a("findRoute: " + routeSettings);
      Disposable disposable = this.routeProvider.find(routeSettings.getRouteOrigin(), routeSettings.getRouteDestination(), routeSettings.getRouteType(), routeSettings.getWayPoints()).D(sysalio.techonly.sdk.zd.a.a()).K(new g<Route>() {
         @Override
         public final void e(Route route) {
            sysalio.techonly.sdk.mh.a.i(RouteViewModel.TAG).a("found route for settings: " + routeSettings);
            MutableLiveData<RouteViewModel.RouteSearchResult> liveData = RouteViewModel.this.routeLiveData;
            RouteSettings settings = routeSettings;
            k.d(route, "it");
            // LiveData.setValue throws unless it is called on the main thread, so this success
            // path depends on the handler running there.
            liveData.setValue(new RouteViewModel.RouteSearchResult(settings, route));
         }
      }, new RouteErrorLogger<>(routeSettings));
      k.d(disposable, "routeProvider.find(\n    …Settings\")\n            })");
      sysalio.techonly.sdk.ve.a.a(disposable, this.disposables);
   }

   public final LiveData<RouteViewModel.RouteSearchResult> getSearchResult() {
      return this.routeLiveData;
   }

   @Override
   protected void onCleared() {
      sysalio.techonly.sdk.mh.a.i(TAG).a("onCleared");
      // clear disposes everything the composite currently holds but leaves the composite usable.
      // Disposed searches can no longer reach the success or failure handlers.
      this.disposables.clear();
   }

   /**
    * Immutable pair of the settings that were searched and the route that was found. equals and
    * hashCode both use the two fields.
    */
   public static final class RouteSearchResult {
      private final RouteSettings routeSettings;
      private final Route route;

      public RouteSearchResult(RouteSettings routeSettings, Route route) {
         k.e(routeSettings, "routeSettings");
         k.e(route, "route");
         this.routeSettings = routeSettings;
         this.route = route;
      }

      public final Route getRoute() {
         return this.route;
      }

      public final RouteSettings getRouteSettings() {
         return this.routeSettings;
      }

      @Override
      public boolean equals(Object other) {
         // Returns true for the same instance, or for another RouteSearchResult whose settings and
         // route both pass k.a. Every other input, including null or another type, reaches return
         // false.
         if (this != other) {
            label32: {
               if (other instanceof RouteViewModel.RouteSearchResult) {
                  RouteViewModel.RouteSearchResult result = (RouteViewModel.RouteSearchResult)other;
                  if (k.a(this.routeSettings, result.routeSettings) && k.a(this.route, result.route)) {
                     break label32;
                  }
               }

               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         RouteSettings settings = this.routeSettings;
         int routeHash = 0;
         int settingsHash;
         if (settings != null) {
            settingsHash = settings.hashCode();
         } else {
            settingsHash = 0;
         }

         Route route = this.route;
         if (route != null) {
            routeHash = route.hashCode();
         }

         // Combines the two hashes with 31 as the multiplier. For example, a settings hash of 2
         // and a route hash of 5 give 2*31+5 = 67.
         return settingsHash * 31 + routeHash;
      }

      @Override
      public String toString() {
         return "RouteSearchResult(routeSettings=" + this.routeSettings + ", route=" + this.route + ")";
      }
   }
}
