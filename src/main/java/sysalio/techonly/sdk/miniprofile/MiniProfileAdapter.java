/*
 * Backs a RecyclerView of profile items that come in four kinds. setItems replaces the adapter's
 * own list, and getItemViewType maps each item's class to a ViewType value. RecyclerView passes
 * that value back to onCreateViewHolder, which inflates the matching layout and holder.
 * onBindViewHolder then casts the holder by the item's class. So the class checks in
 * getItemViewType and in onBindViewHolder must stay in step, or a cast fails.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.af.m;
import kotlin.jvm.internal.DefaultConstructorMarker;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment.ProfileItem;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class MiniProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Picasso picasso;
    private final List<ProfileItem> items;

    /**
     * Each value matches its constant's ordinal (STANDARD 0 up to SINGLE_LINE 3), and
     * onCreateViewHolder switches on the ordinal. Reordering or inserting constants changes which
     * layout a type gets.
     */
    public enum ViewType {
        STANDARD(0),
        MAP(1),
        AVATAR(2),
        SINGLE_LINE(3);


        public static final Factory FACTORY = new Factory(null);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public static final class Factory {
            private Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            // Returns the view type with the given value, or null if there is none.
            public final ViewType fromValue(int value) {
                ViewType[] values = ViewType.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    // The match is reset on each pass, so a candidate is returned only when its
                    // own value equals the argument. For example, 3 walks the four constants and
                    // returns SINGLE_LINE, while 7 runs past the end and returns null.
                    ViewType match = null;
                    if (i >= length) {
                        return null;
                    }
                    ViewType candidate = values[i];
                    if (candidate.getValue() == value) {
                        match = candidate;
                    }
                    if (match != null) {
                        return candidate;
                    }
                    i++;
                }
            }
        }
    }

    public MiniProfileAdapter(Picasso picasso) {
        k.e(picasso, "picasso");
        this.picasso = picasso;
        this.items = new ArrayList();
    }

    /**
     * The items are copied into the adapter's own ArrayList, so later changes to the caller's list
     * are not seen. notifyDataSetChanged then rebinds every row. An empty list leaves zero rows.
     */
    public final void setItems(List<? extends ProfileItem> newItems) {
        k.e(newItems, "newItems");
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The order of the checks matters only if an item is an instance of more than one of these
        // classes. Any item of another class throws, so an unknown kind fails here before a holder
        // is created.
        ProfileItem profileItem = this.items.get(position);
        if (profileItem instanceof ProfileItem.StandardItem) {
            return ViewType.STANDARD.getValue();
        }
        if (profileItem instanceof ProfileItem.AvatarItem) {
            return ViewType.AVATAR.getValue();
        }
        if (profileItem instanceof ProfileItem.HomeAddressItem) {
            return ViewType.MAP.getValue();
        }
        if (profileItem instanceof ProfileItem.SingleLineItem) {
            return ViewType.SINGLE_LINE.getValue();
        }
        throw new m();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k.e(holder, "holder");
        ProfileItem profileItem = this.items.get(position);
        // The cast is sound only because RecyclerView pairs a holder with items of the view type
        // that made it. An item of an unlisted class falls through and binds nothing.
        if (profileItem instanceof ProfileItem.StandardItem) {
            ((StandardViewHolder) holder).bind((ProfileItem.StandardItem) profileItem);
        } else if (profileItem instanceof ProfileItem.AvatarItem) {
            ((AvatarViewHolder) holder).bind((ProfileItem.AvatarItem) profileItem);
        } else if (profileItem instanceof ProfileItem.HomeAddressItem) {
            ((AddressViewHolder) holder).bind((ProfileItem.HomeAddressItem) profileItem);
        } else if (profileItem instanceof ProfileItem.SingleLineItem) {
            ((SingleLineViewHolder) holder).bind((ProfileItem.SingleLineItem) profileItem);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        k.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The int from getItemViewType is turned back into a ViewType. A value with no constant
        // gives null and ends in the IllegalArgumentException below. For example, viewType 2 gives
        // AVATAR with ordinal 2, which inflates the avatar layout and builds an AvatarViewHolder
        // with the shared Picasso.
        ViewType type = ViewType.FACTORY.fromValue(viewType);
        if (type != null) {
            int ordinal = type.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // The layout is inflated against the parent for its layout params, and
                    // attachToRoot is false because RecyclerView attaches item views itself.
                    View view = inflater.inflate(R.layout.app_mini_profile_screen_list_item_map, parent, false);
                    k.d(view, "inflater.inflate(\n      …lse\n                    )");
                    viewHolder = new AddressViewHolder(view);
                } else if (ordinal == 2) {
                    View view = inflater.inflate(R.layout.app_mini_profile_screen_list_item_avatar, parent, false);
                    k.d(view, "inflater.inflate(\n      …lse\n                    )");
                    viewHolder = new AvatarViewHolder(view, this.picasso);
                } else if (ordinal == 3) {
                    View view = inflater.inflate(R.layout.app_mini_profile_screen_list_item_single_line, parent, false);
                    k.d(view, "inflater.inflate(\n      …lse\n                    )");
                    viewHolder = new SingleLineViewHolder(view);
                } else {
                    throw new m();
                }
                return viewHolder;
            }
            // Ordinal 0, STANDARD, is handled after the other branches and uses the standard
            // layout.
            View view = inflater.inflate(R.layout.app_mini_profile_screen_list_item_standard, parent, false);
            k.d(view, "inflater.inflate(\n      …lse\n                    )");
            viewHolder = new StandardViewHolder(view);
            return viewHolder;
        }
        throw new IllegalArgumentException("Unknown item type");
    }
}
