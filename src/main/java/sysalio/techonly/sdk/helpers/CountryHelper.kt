/*
 * Finds a two-letter country code for the device and builds a list of countries from the platform
 * locales. Each country name appears once, and the list is sorted with CountryNameComparator.
 */
package sysalio.techonly.sdk.helpers

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

internal object CountryHelper {

    /**
     * The network country is skipped on CDMA phones. Telephony codes usually come back in lower
     * case, while the locale fallback gives upper case.
     */
    fun detectCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return when {
            // Try the SIM country ISO.
            tm.simCountryIso.isNullOrEmpty().not() -> tm.simCountryIso
            // If is not available. Try the network country ISO.
            tm.networkCountryIso.isNullOrEmpty()
                .not() && tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA -> tm.networkCountryIso
            // If everything else fails, try getting the country ISO from the locale
            else -> Locale.getDefault().country
        }
    }

    fun listCountries(): ArrayList<CountryEntry> {
        val countriesList = arrayListOf<CountryEntry>()
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            val countryName = locale.displayCountry
            val countryCode = locale.country
            // Duplicates are matched by display name, so the first locale with a given name wins.
            // The length check drops blank codes and three-digit region codes.
            if (countryName.trim().isNotEmpty()
                && countriesList.any { it.countryName == countryName }.not() && countryCode.length == 2
            ) {
                countriesList.add(CountryEntry(countryName, countryCode))
            }
        }
        countriesList.sortWith(CountryNameComparator)
        return countriesList
    }
}
