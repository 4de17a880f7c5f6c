/*
 * Formats a whole-number distance as text in kilometres, or in miles for the UK locale.
 */
package sysalio.techonly.sdk.vehicleui;

import sysalio.techonly.sdk.mf.Intrinsics;

import java.util.Locale;

public final class DistanceFormatter {
    public static final DistanceFormatter instance = new DistanceFormatter();

    private DistanceFormatter() {
    }

    public final String formatMileage(int mileage, Locale locale) {
        Intrinsics.e(locale, "locale");
        // The UK locale shows the kilometre value converted to miles.
        if (Intrinsics.a(locale, Locale.UK)) {
            // Example: 160 is divided by 1.6 to give 100.0, which goes to the helper whose result
            // precedes " ml".
            return String.valueOf(sysalio.techonly.sdk.of.a.a(mileage / 1.6)) + " ml";
        }
        return String.valueOf(mileage) + " km";
    }
}
