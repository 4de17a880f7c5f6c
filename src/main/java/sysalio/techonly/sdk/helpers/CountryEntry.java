/*
 * An immutable pair of a country name and its code, with value-based equality, hashing and a
 * readable toString. Two entries built from equal strings compare equal and hash alike.
 */
package sysalio.techonly.sdk.helpers;

import sysalio.techonly.sdk.mf.Intrinsics;

/**
 * A country entry that contains the country name and the ISO3166-2 country code
 */
public final class CountryEntry {

    private final String countryName;

    private final String iso3166v2Code;

    /**
     * @param countryName    the country name
     * @param iso3166v2Code the ISO3166-2 country code.
     */
    public CountryEntry(
            final String countryName,
            final String iso3166v2Code
    ) {
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(iso3166v2Code, "iso3166v2Code");
        this.countryName = countryName;
        this.iso3166v2Code = iso3166v2Code;
    }

    public final String getCountryName() {
        return countryName;
    }

    public final String getIso3166v2Code() {
        return iso3166v2Code;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise another object is equal only if it is a
        // CountryEntry whose name and code both match according to Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof CountryEntry) {
                CountryEntry other = (CountryEntry) obj;
                if (Intrinsics.areEqual(countryName, other.countryName)
                        && Intrinsics.areEqual(iso3166v2Code, other.iso3166v2Code)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = countryName;
        int codeHash = 0;
        // Combines the fields as 31 * name hash + code hash, so swapping name and code usually
        // changes the result. For example, a name hash of 1 and a code hash of 2 give 31 + 2 = 33.
        // A null field contributes 0.
        int result = 31 * (name != null ? name.hashCode() : 0);
        String code = iso3166v2Code;
        if (code != null) {
            codeHash = code.hashCode();
        }

        return result + codeHash;
    }

    @Override
    public String toString() {
        return "CountryEntry(countryName=" + countryName + ", iso3166v2Code=" + iso3166v2Code + ")";
    }
}
