/*
 * Reports whether location is switched on, preferring the secure LOCATION_MODE setting and falling
 * back to checking the network and GPS providers.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import sysalio.techonly.sdk.logging.Logger;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LocationEnabledChecker {
    private final ContentResolver contentResolver;
    private final LocationManager locationManager;

    /**
     * Package-private, so other packages obtain instances through LocationEnabledCheckerFactory.
     */
    LocationEnabledChecker(ContentResolver contentResolver, LocationManager locationManager) {
        this.contentResolver = contentResolver;
        this.locationManager = locationManager;
    }

    public boolean isLocationEnabled() {
        // If the setting is missing, the exception is logged and the legacy provider check below
        // runs instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                Logger.warn(e, "Could not use LOCATION_MODE check. Falling back to legacy method.");
            }
        }

        // Either provider being enabled counts as location on; both off yields false.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
