/*
 * Builds a TimeRange from the list's first two elements, each cast to Long.
 */
package sysalio.techonly.sdk.range

internal object ListToRange : (List<*>) -> TimeRange {
    override fun invoke(list: List<*>): TimeRange = TimeRange(list[0] as Long, list[1] as Long)
}
