/*
 * Builds LocationEnabledChecker instances from injected providers of a ContentResolver and a
 * LocationManager.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.content.ContentResolver;
import android.location.LocationManager;

import sysalio.techonly.sdk.factories.InstanceFactory;
import javax.inject.Provider;

public final class LocationEnabledCheckerFactory implements InstanceFactory<LocationEnabledChecker> {
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<LocationManager> locationManagerProvider;

    public LocationEnabledCheckerFactory(Provider<ContentResolver> contentResolverProvider, Provider<LocationManager> locationManagerProvider) {
        this.contentResolverProvider = contentResolverProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    /**
     * Static helper equal to calling the constructor.
     */
    public static LocationEnabledCheckerFactory create(Provider<ContentResolver> contentResolverProvider, Provider<LocationManager> locationManagerProvider) {
        return new LocationEnabledCheckerFactory(contentResolverProvider, locationManagerProvider);
    }

    /**
     * Resolves both providers on every call and returns a new checker, so nothing is cached
     * between calls; the checker's constructor is package-private, which this same-package factory
     * can reach.
     */
    @Override
    public LocationEnabledChecker get() {
        return new LocationEnabledChecker(contentResolverProvider.get(), locationManagerProvider.get());
    }
}
