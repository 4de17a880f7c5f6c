/*
 * Row holder for map items: it binds no views itself and only passes the map container's resource
 * id to the item's onBind; with no onBind, binding leaves the row untouched.
 */
package sysalio.techonly.sdk.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.functions.Function1;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Unit;

import com.sysalio.minisharing.R;

public final class MapItemViewHolder extends RecyclerView.ViewHolder {
    public MapItemViewHolder(View view) {
        super(view);
        Intrinsics.e(view, "view");
    }

    public final void bind(DetailsItem.MapItem item) {
        Intrinsics.e(item, "item");
        Function1<Integer, Unit> onBind = item.getOnBind();
        if (onBind != null) {
            onBind.h(R.id.app_mini_layout_details_map_item_container);
        }
    }
}
