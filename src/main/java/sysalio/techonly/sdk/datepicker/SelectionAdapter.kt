/*
 * Binds a list of strings to RecyclerView rows and marks the chosen row through the text view's
 * selected state. A tap changes selectedIndex and repaints only the old and new rows.
 * onBindViewHolder restores the right state for rows that scroll back into view.
 */
package sysalio.techonly.sdk.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.drawable2.R

/**
 * Adapter for [RecyclerView] which holds items for the selection list
 *
 */
class SelectionAdapter(
    context: Context,
    private val recyclerView: RecyclerView,
    private val selectionList: List<String>,
    selectedIndex: Int,
) : RecyclerView.Adapter<ListItemHolder>() {

    // region -- PROPERTIES

    var selectedIndex = selectedIndex
        /**
         * Only row taps change this, and the dialog reads it when confirm is pressed.
         */
        private set

    // endregion

    // region -- FIELDS

    private val layoutInflater = LayoutInflater.from(context)

    // endregion

    // region -- FUNCTIONS

    override fun getItemCount() = selectionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val view = layoutInflater.inflate(R.layout.mtools_selection_dialog_selection_item, parent, false)
        val holder = ListItemHolder(view)
        holder.rootView.setOnClickListener {
            // A repeat tap on the selected row returns early and leaves the highlight as it is.
            if (selectedIndex == holder.adapterPosition) {
                return@setOnClickListener
            }
            val oldIndex = selectedIndex
            selectedIndex = holder.adapterPosition
            updateSelectionHighlight(oldIndex, selectedIndex)
        }

        return holder
    }

    /**
     * If row 2 is selected and row 5 is tapped, row 2 is cleared and row 5 is set. The old row may
     * be off screen, so a missing holder is skipped and onBindViewHolder corrects that row when it
     * is bound again.
     */
    private fun updateSelectionHighlight(oldIndex: Int, newIndex: Int) {
        (recyclerView.findViewHolderForAdapterPosition(oldIndex) as? ListItemHolder)?.let {
            it.listItemText.isSelected = false
        }
        (recyclerView.findViewHolderForAdapterPosition(newIndex) as ListItemHolder).listItemText.isSelected = true
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        holder.listItemText.text = selectionList[position]
        holder.listItemText.isSelected = position == selectedIndex
    }

    // endregion
}
