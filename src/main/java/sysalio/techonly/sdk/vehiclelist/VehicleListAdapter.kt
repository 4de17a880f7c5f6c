/*
 * Renders a list mixing car rows and header rows in a RecyclerView. Each item's type code serves
 * as the view type, so create and bind both map it back through VehicleListItemType.fromCode to
 * pick the matching holder. Callers replace the whole list through updateItems and receive car
 * taps through three nullable listener properties, which are read at tap time and so can be set
 * after holders exist.
 */
package sysalio.techonly.sdk.vehiclelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysalio.minisharing.R
import com.squareup.picasso.Picasso

class VehicleListAdapter(
    context: Context,
    private val picasso: Picasso
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Only updateItems replaces this list, and the click handlers index into it, so it must match
     * what the RecyclerView last displayed.
     */
    var items: List<VehicleListItem> = emptyList()
        private set
    var itemClickListener: ((VehicleListItem.CarItem) -> Unit)? = null
    var primaryClickListener: ((VehicleListItem.CarItem) -> Unit)? = null
    var secondaryClickListener: ((VehicleListItem.CarItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * The code must map back through fromCode, because an unknown code makes both create and bind
     * throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.code

    fun updateItems(data: List<VehicleListItem>) {
        this.items = data
        // Every row is rebound, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (VehicleListItemType.fromCode(getItemViewType(position))
            ?: throw IllegalArgumentException("Acme Throw if null. ")) {
            VehicleListItemType.CAR_ITEM -> (holder as CarItemViewHolder).bind(items[position] as VehicleListItem.CarItem)
            VehicleListItemType.HEADER_ITEM -> (holder as HeaderItemViewHolder).bind(items[position] as VehicleListItem.HeaderItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (VehicleListItemType.fromCode(viewType)
            ?: throw IllegalArgumentException("Acme Throw if null. ")) {
            VehicleListItemType.CAR_ITEM -> {
                val view = inflater.inflate(R.layout.app_mini_vehicle_list_item_car_item, parent, false)
                CarItemViewHolder(view, picasso).apply {
                    // Listeners are attached once per holder here rather than on each bind, and
                    // the item is looked up from adapterPosition only when tapped.
                    infoButton.setOnClickListener {
                        val position = adapterPosition
                        // NO_POSITION means the holder no longer maps to an item, so the tap is
                        // dropped rather than indexing items with -1.
                        if (position != RecyclerView.NO_POSITION) primaryClickListener?.invoke(items[position] as VehicleListItem.CarItem)
                    }
                    carKeyView.setOnClickListener {
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) secondaryClickListener?.invoke(items[position] as VehicleListItem.CarItem)
                    }
                    itemView.setOnClickListener {
                        val position = adapterPosition
                        if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(items[position] as VehicleListItem.CarItem)
                    }
                }
            }
            VehicleListItemType.HEADER_ITEM -> {
                val view = inflater.inflate(R.layout.app_mini_vehicle_list_item_header_item, parent, false)
                HeaderItemViewHolder(view)
            }
        }
    }
}
