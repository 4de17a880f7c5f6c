package sysalio.techonly.sdk.map2;

import sysalio.techonly.sdk.route.RouteProvider;

/**
 * Builds a new RouteViewModel on each get(). Each time it asks the provider for a RouteProvider,
 * rather than holding one instance.
 */
public final class RouteViewModelFactory implements sysalio.techonly.sdk.td.c<RouteViewModel> {
   private final sysalio.techonly.sdk.ze.a<RouteProvider> routeProviderProvider;

   public RouteViewModelFactory(sysalio.techonly.sdk.ze.a<RouteProvider> routeProviderProvider) {
      this.routeProviderProvider = routeProviderProvider;
   }

   public static RouteViewModelFactory create(sysalio.techonly.sdk.ze.a<RouteProvider> routeProviderProvider) {
      return new RouteViewModelFactory(routeProviderProvider);
   }

   @Override
   public RouteViewModel get() {
      return new RouteViewModel(this.routeProviderProvider.get());
   }
}
