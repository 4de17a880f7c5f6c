/*
 * Feeds a RecyclerView from a list of DetailsItem values: getItemViewType turns each item's class
 * into a type number, onCreateViewHolder inflates the matching layout and holder for that number,
 * and onBindViewHolder casts the holder back and hands it the item. The adapter owns the list and
 * replaces it wholesale through setItems, which then asks for a full redraw. The Picasso instance
 * goes only to multi-line holders, for loading profile images.
 */
package sysalio.techonly.sdk.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Picasso picasso;
    /**
     * Adapter-owned list; setItems fills it from the caller's list, so later edits to that list
     * are not seen until setItems is called again.
     */
    private final List<DetailsItem> items;

    public DetailsAdapter(Picasso picasso) {
        Intrinsics.e(picasso, "picasso");
        this.picasso = picasso;
        this.items = new ArrayList<>();
    }

    public final void setItems(List<? extends DetailsItem> newItems) {
        Intrinsics.e(newItems, "newItems");
        // Clearing first makes this a full replacement, not an append, and an empty newItems
        // leaves zero rows. notifyDataSetChanged comes last so RecyclerView rereads the count and
        // rebinds visible rows only after the list is updated.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // View types: 0 = single line, 1 = multi line, 2 = map.
    @Override
    public int getItemViewType(int position) {
        DetailsItem detailsItem = this.items.get(position);

        if (detailsItem instanceof DetailsItem.SingleLineItem) {
            return 0;
        }
        if (detailsItem instanceof DetailsItem.MultiLineItem) {
            return 1;
        }

        if (detailsItem instanceof DetailsItem.MapItem) {
            return 2;
        }

        // Any other DetailsItem subclass gets no type number and fails here.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.e(holder, "holder");
        DetailsItem item = this.items.get(position);

        // Each cast holds because RecyclerView binds a holder created for this position's view
        // type; if getItemViewType and onCreateViewHolder stopped agreeing, this would throw a
        // ClassCastException. An item of none of the three classes binds nothing.
        if (item instanceof DetailsItem.SingleLineItem) {
            SingleLineViewHolder viewHolder = (SingleLineViewHolder) holder;
            viewHolder.bind((DetailsItem.SingleLineItem) item);
        } else if (item instanceof DetailsItem.MultiLineItem) {
            MultiLineViewHolder viewHolder = (MultiLineViewHolder) holder;
            viewHolder.bind((DetailsItem.MultiLineItem) item);
        } else if (item instanceof DetailsItem.MapItem) {
            MapItemViewHolder viewHolder = (MapItemViewHolder) holder;
            viewHolder.bind((DetailsItem.MapItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row view itself; parent is
                // still passed so the layout's params are resolved against it.
                View view = inflater.inflate(
                        R.layout.app_mini_layout_details_single_line_item,
                        parent,
                        false
                );

                Intrinsics.d(view, "inflater.inflate(\n      …lse\n                    )");

                return new SingleLineViewHolder(view);
            }
            case 1: {
                View view = inflater.inflate(
                        R.layout.app_mini_layout_details_multi_line_item,
                        parent,
                        false
                );

                Intrinsics.d(view, "inflater.inflate(\n      …lse\n                    )");

                return new MultiLineViewHolder(view, this.picasso);
            }
            case 2: {
                View view = inflater.inflate(
                        R.layout.app_mini_layout_details_map_item,
                        parent,
                        false
                );

                Intrinsics.d(view, "inflater.inflate(\n      …lse\n                    )");

                return new MapItemViewHolder(view);
            }
            // getItemViewType returns only 0, 1 or 2 or throws, so this is reached only for a type
            // number that did not come from it.
            default: {
                throw new IllegalArgumentException("Unknown item type");
            }
        }
    }
}
