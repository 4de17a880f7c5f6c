/*
 * Holds the text view of a section header row and sets it from the header item's string resource
 * id.
 */
package sysalio.techonly.sdk.vehiclelist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.mf.k;

import com.sysalio.minisharing.R;

public final class HeaderItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView headerText;

    public HeaderItemViewHolder(View view) {
        super(view);
        k.e(view, "view");
        this.headerText = (TextView) view.findViewById(R.id.app_mmt_vehicle_list_header_item_text);
    }

    public final void bind(VehicleListItem.HeaderItem headerItem) {
        k.e(headerItem, "item");
        // setText with an int treats it as a string resource id, so stringRes must name an
        // existing resource.
        this.headerText.setText(headerItem.getStringRes());
    }
}
