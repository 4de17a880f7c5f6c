/*
 * Sorts country entries by display name with a plain, case-sensitive string comparison.
 */
package sysalio.techonly.sdk.helpers

internal object CountryNameComparator : Comparator<CountryEntry> {
    override fun compare(first: CountryEntry, second: CountryEntry): Int {
        return first.countryName.compareTo(second.countryName)
    }
}
