/*
 * Shows a home address as a single line of street, postal code and city. When the item carries an
 * onBind callback, it also reveals the map container and passes that container's view id to the
 * callback. Both views are looked up lazily, on the first bind.
 */
package sysalio.techonly.sdk.miniprofile

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.profile.ProfileDetailsFragment.ProfileItem.HomeAddressItem
import com.sysalio.minisharing.R

internal class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView by lazy { view.findViewById<TextView>(R.id.app_mini_profile_screen_home_address_layout_subtitle) }
    private val mapContainer: FrameLayout by lazy { view.findViewById<FrameLayout>(R.id.app_mini_profile_screen_home_address_layout_map_item_container) }

    fun bind(item: HomeAddressItem) {
        // Missing parts become empty strings, so the comma always appears; with street null,
        // postalCode "1000" and city "X" the raw text is ", 1000 X", which the trimming below
        // turns into "1000 X".
        val title = StringBuilder().apply {
            append(item.street ?: "")
            append(",").append(" ")
            append(item.postalCode ?: "")
            append(" ")
            append(item.city ?: "")
        }.toString()

        // Drop a dangling separator left by missing address parts
        titleView.text = title
            .trim()
            .removeSuffix(",")
            .removePrefix(",")
            .trim()

        // When onBind is null the container's visibility is left as it was.
        item.onBind?.let {
            mapContainer.visibility = View.VISIBLE
            it.invoke(R.id.app_mini_profile_screen_home_address_layout_map_item_container)
        }
    }
}
