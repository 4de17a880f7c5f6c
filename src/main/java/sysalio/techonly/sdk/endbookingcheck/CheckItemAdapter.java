/*
 * Feeds a list of CheckItem objects to a RecyclerView. updateItems replaces the adapter's own
 * list, each row is inflated from layout_vehicle_check_item, and each bound holder receives the
 * item at its position.
 */
package sysalio.techonly.sdk.endbookingcheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.mf.k;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.screens.bookingcheck.model.CheckItem;

import java.util.ArrayList;
import java.util.List;

public final class CheckItemAdapter extends RecyclerView.Adapter<CheckItemViewHolder> {

    /**
     * The adapter owns this list: it takes in the elements of callers' lists but does not hold the
     * caller lists themselves, so later changes to them do not reach the rows.
     */
    private final List<CheckItem> items;

    public CheckItemAdapter() {
        this.items = new ArrayList<CheckItem>();
    }

    @Override
    public void onBindViewHolder(CheckItemViewHolder viewHolder, int position) {
        k.e(viewHolder, "holder");
        viewHolder.bind(this.items.get(position));
    }

    @Override
    public CheckItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k.e(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layoutId = R.layout.layout_vehicle_check_item;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(layoutId, parent, false);
        k.d(view, "view");
        return new CheckItemViewHolder(view);
    }

    public final void updateItems(List<CheckItem> newItems) {
        k.e(newItems, "newItems");
        List<CheckItem> list = this.items;
        list.clear();
        list.addAll(newItems);
        // Because the list is cleared before the new items are added, an empty newItems leaves no
        // rows; notifyDataSetChanged then redraws every row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
