/*
 * Feeds a RecyclerView one flat list that mixes header rows and data rows, giving each kind its
 * own layout and view holder and passing the time zone to both. setItems replaces the whole list
 * and redraws every row. A click on a data row or on its info button finds the row by the holder's
 * current position and hands that item to the matching optional callback. The empty-view observer
 * is registered only while the adapter is attached to a RecyclerView, so it sees data changes only
 * during that time.
 */
package sysalio.techonly.sdk.bookinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.bookinglist2.BookingHeaderViewHolder
import sysalio.techonly.sdk.bookinglist2.BookingItemViewHolder
import sysalio.techonly.sdk.emptyview.EmptyViewObserver
import com.sysalio.minisharing.R
import com.garvevik.minisharing.screens.bookinglist.model.BookingDataItem
import com.garvevik.minisharing.screens.bookinglist.model.BookingHeaderItem
import com.garvevik.minisharing.screens.bookinglist.model.BookingListItem
import java.util.TimeZone

class BookingListAdapter(private val timeZone: TimeZone, private val emptyViewObserver: EmptyViewObserver) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mapClickListener: ((BookingDataItem) -> Unit)? = null
    var itemClickListener: ((BookingDataItem) -> Unit)? = null

    private val items = mutableListOf<BookingListItem>()

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not show until setItems runs again; notifyDataSetChanged rebinds all rows and also
     * notifies the registered empty-view observer.
     */
    fun setItems(list: List<BookingListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An item that is neither a header nor a data item throws here, so the list may hold only
     * these two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BookingHeaderItem -> TYPE_HEADER_ITEM
            is BookingDataItem -> TYPE_DATA_ITEM
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Registering here and unregistering on detach keeps the observer tied to one attachment, so
     * it is not added twice.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        registerAdapterDataObserver(emptyViewObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        unregisterAdapterDataObserver(emptyViewObserver)
    }

    /**
     * The casts depend on onCreateViewHolder pairing each view type with its holder class, so a
     * header holder always gets a BookingHeaderItem; any other holder type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookingHeaderViewHolder -> holder.bind(items[position] as BookingHeaderItem)
            is BookingItemViewHolder -> holder.bind(items[position] as BookingDataItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER_ITEM -> {
                val view = layoutInflater.inflate(R.layout.layout_booking_list_header_item, parent, false)
                BookingHeaderViewHolder(view, timeZone)
            }
            TYPE_DATA_ITEM -> {
                val view = layoutInflater.inflate(R.layout.layout_booking_list_item, parent, false)
                val itemHolder = BookingItemViewHolder(view, timeZone)
                itemHolder.itemView.setOnClickListener {
                    // The position is read when the click happens, not when the holder is created,
                    // because holders are reused across rows; NO_POSITION means the holder maps to
                    // no row, so the click is dropped.
                    val position = itemHolder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(items[position] as BookingDataItem)
                }

                itemHolder.infoButton
                    .setOnClickListener {
                        val position = itemHolder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) mapClickListener?.invoke(items[position] as BookingDataItem)
                    }

                return itemHolder
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    private companion object {
        /**
         * These values only tell the two row kinds apart between getItemViewType and
         * onCreateViewHolder, so they just need to differ.
         */
        const val TYPE_DATA_ITEM = 1
        const val TYPE_HEADER_ITEM = 2
    }
}
