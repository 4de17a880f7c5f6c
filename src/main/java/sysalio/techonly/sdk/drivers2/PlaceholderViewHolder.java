package sysalio.techonly.sdk.drivers2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.internal.Intrinsics;

/**
 * Placeholder for a driver list item that shows no data.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
        Intrinsics.e(view, "view");
    }

    /**
     * Binds this view holder to the given {@link DriverListItem.DriversAdapterItem}.
     *
     * @param item The item to bind to, has no influence in this implementation.
     */
    public final void bind(DriverListItem.DriversAdapterItem item) {
        // Nothing is drawn from the item; only the non-null check runs, so any item can be bound.
        Intrinsics.e(item, "item");
    }
}
