/*
 * Holds a selection whose equality ignores the order of active item strings while duplicates still
 * count: equals compares sorted copies pairwise together with the former-items flag.
 */
package com.garvevik.minisharing.screens.bookingexport.model

data class SelectedItems(val activeItems: List<String>, val isFormerItemsSelected: Boolean) {

    // Compares both lists regardless of item order
    private fun isActiveVehiclesSame(firstList: List<String>, secondList: List<String>): Boolean {
        if (firstList.size != secondList.size) {
            return false
        }
        return firstList.sortedBy { it }.zip(secondList.sortedBy { it }).all { (first, second) ->
            first == second
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherSelectedItems = other as? SelectedItems ?: return false
        return otherSelectedItems.isFormerItemsSelected == isFormerItemsSelected && isActiveVehiclesSame(otherSelectedItems.activeItems, activeItems)
    }

    override fun hashCode(): Int {
        // Hashing the sorted list keeps hashCode consistent with equals, so ["b","a"] and
        // ["a","b"] hash alike.
        return 31 * activeItems.sortedBy { it }.hashCode() + isFormerItemsSelected.hashCode()
    }

}
