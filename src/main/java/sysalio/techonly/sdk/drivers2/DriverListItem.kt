package sysalio.techonly.sdk.drivers2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvevik.minisharing.businesslayer.model.DriverStatus
import com.squareup.picasso.Picasso
import com.sysalio.minisharing.R

/**
 * Adapter of the drivers list: a row with the remaining invitations, one row per driver, or
 * placeholder rows while the car has no drivers. A tap on a driver row is reported with its data.
 */
class DriverListItem(private val picasso: Picasso) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows of the drivers list. */
    sealed class DriversAdapterItem {

        /** An empty row standing for a driver that has not been invited yet. */
        object Placeholder : DriversAdapterItem()

        /** One driver; [model] is the driver's e-mail, which identifies the driver when tapped. */
        data class DriverData(
            val avatarUrl: String?,
            val name: String,
            val status: DriverStatus,
            val model: String
        ) : DriversAdapterItem()

        /** How many more drivers may still be invited. */
        data class RemainingInvites(val count: Int) : DriversAdapterItem()
    }

    private var items: List<DriversAdapterItem> = emptyList()
    private var driverClickListener: ((DriversAdapterItem.DriverData) -> Unit)? = null

    fun setOnDriverClickListener(listener: (DriversAdapterItem.DriverData) -> Unit) {
        driverClickListener = listener
    }

    /** Shows [newItems] in place of the current rows. */
    fun updateItems(newItems: List<DriversAdapterItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DriversAdapterItem.RemainingInvites -> VIEW_TYPE_INVITATIONS
        is DriversAdapterItem.DriverData -> VIEW_TYPE_DRIVER
        DriversAdapterItem.Placeholder -> VIEW_TYPE_PLACEHOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_INVITATIONS -> InvitationsViewHolder(
                inflater.inflate(R.layout.app_mini_vehicle_drivers_list_item_invitations, parent, false)
            )
            VIEW_TYPE_DRIVER -> DriverViewHolder(
                inflater.inflate(R.layout.app_mini_vehicle_drivers_list_item_driver, parent, false),
                picasso
            ).apply {
                itemView.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        driverClickListener?.invoke(items[position] as DriversAdapterItem.DriverData)
                    }
                }
            }
            else -> PlaceholderViewHolder(
                inflater.inflate(R.layout.app_mini_vehicle_drivers_list_item_placeholder, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is DriversAdapterItem.RemainingInvites -> (holder as InvitationsViewHolder).bind(item)
            is DriversAdapterItem.DriverData -> (holder as DriverViewHolder).bind(item)
            DriversAdapterItem.Placeholder -> (holder as PlaceholderViewHolder).bind(item)
        }
    }

    private companion object {
        const val VIEW_TYPE_INVITATIONS = 0
        const val VIEW_TYPE_DRIVER = 1
        const val VIEW_TYPE_PLACEHOLDER = 2
    }
}
