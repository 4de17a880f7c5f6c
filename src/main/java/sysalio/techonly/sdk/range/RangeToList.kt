/*
 * Flattens a TimeRange into a list of start then end, matching ListToRange's element order.
 */
package sysalio.techonly.sdk.range

internal object RangeToList : (TimeRange) -> List<*> {
    override fun invoke(it: TimeRange): List<*> = listOf(it.start, it.end)
}
