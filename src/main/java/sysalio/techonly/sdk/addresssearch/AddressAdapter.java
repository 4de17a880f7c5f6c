/*
 * Shows predicted addresses in a RecyclerView and passes taps to a callback supplied by the
 * caller. The adapter owns a private mutable list. submitItems replaces that list wholesale after
 * DiffUtil works out the changes against the old contents. onCreateViewHolder inflates one row
 * layout and gives every holder the same click callback, and onBindViewHolder pushes the item at
 * the bound position into that holder.
 */
package sysalio.techonly.sdk.addresssearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import sysalio.techonly.sdk.drawable.R;
import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.ArrayList;
import java.util.List;

public final class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder. Only submitItems changes it, so it
     * must stay in step with the notifications sent to the RecyclerView.
     */
    private final List<PredictedAddress> items;
    private final Function1<PredictedAddress, Unit> onItemClick;

    public AddressAdapter(Function1<? super PredictedAddress, Unit> onItemClick) {
        Intrinsics.e(onItemClick, "onItemClick");
        this.onItemClick = (Function1<PredictedAddress, Unit>) onItemClick;
        this.items = new ArrayList();
    }

    public final void submitItems(List<PredictedAddress> items) {
        Intrinsics.e(items, "items");
        // The diff is computed while this.items still holds the old entries, so it must run before
        // the clear and addAll below.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AddressDiffCallback(this.items, items));
        Intrinsics.d(diffResult, "DiffUtil.calculateDiff(D…allback(itemList, items))");
        List<PredictedAddress> itemList = this.items;
        // The caller's elements are copied rather than keeping the caller's list, so later changes
        // to the argument do not reach the adapter. Dispatch comes last so the RecyclerView
        // already sees the new size when it reacts.
        itemList.clear();
        itemList.addAll(items);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.e(holder, "holder");
        ((AddressViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mmt_layout_predicted_address, parent, false);
        Intrinsics.d(view, "view");
        // Every holder shares the single callback given to the constructor.
        return new AddressViewHolder(view, this.onItemClick);
    }
}
