/*
 * Dagger factory that builds a new RouteViewModel on every get(). Each call asks the injected
 * provider for a RouteProvider at that moment. create is a static shortcut for the constructor.
 */
package sysalio.techonly.sdk.map2;

import sysalio.techonly.sdk.route.RouteProvider;

public final class RouteViewModelFactory implements dagger.internal.Factory<RouteViewModel> {
   private final javax.inject.Provider<RouteProvider> routeProviderProvider;

   public RouteViewModelFactory(javax.inject.Provider<RouteProvider> routeProviderProvider) {
      this.routeProviderProvider = routeProviderProvider;
   }

   public static RouteViewModelFactory create(javax.inject.Provider<RouteProvider> routeProviderProvider) {
      return new RouteViewModelFactory(routeProviderProvider);
   }

   @Override
   public RouteViewModel get() {
      return new RouteViewModel(this.routeProviderProvider.get());
   }
}
