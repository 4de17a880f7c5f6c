/*
 * Feeds a RecyclerView of driver detail rows built from three ListItem kinds: standard rows with a
 * title, subtitle and icons, a VIP checkbox row, and an avatar row. setItems replaces the whole
 * list, getItemViewType maps each item class to a ViewType value, onCreateViewHolder inflates the
 * matching layout and wires its click handlers once, and onBindViewHolder casts the holder back
 * and fills it. Every click path ends in the single itemClickListener, which receives the item,
 * its adapter position and a ClickArea: null for row taps and checkbox changes, RIGHT_1 or RIGHT_2
 * for the two right icons of a standard row. Avatar rows report no clicks.
 */
package sysalio.techonly.sdk.driverdetails2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.driverdetails.DriverDetailsFragment;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DriverDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Picasso picasso;
    /**
     * The adapter's own list; setItems clears and refills it instead of keeping the caller's list,
     * so later changes to the caller's list do not reach the adapter.
     */
    private final List<ListItem> items;
    /**
     * Optional. Every click handler reads it at click time, so it can be set before or after the
     * items, and while it is null every click is ignored.
     */
    private Function3<? super ListItem, ? super Integer, ? super DriverDetailsFragment.ClickArea, Unit> itemClickListener;

    public DriverDetailsAdapter(Picasso picasso) {
        Intrinsics.checkNotNullParameter(picasso, "picasso");
        this.picasso = picasso;
        // Starts empty, so getItemCount is 0 until setItems is called.
        this.items = new ArrayList<>();
    }

    /**
     * Row models; the RowType passed to each subclass constructor is stored both here and in the
     * subclass, and each subclass overrides getDataType to return its own copy of the same value.
     */
    public static abstract class ListItem {
        private final DriverDetailsFragment.RowType dataType;

        public static final class Avatar extends ListItem {
            private final DriverDetailsFragment.RowType dataType;
            private final String avatarUrl;
            private final String name;
            private final String status;

            /**
             * Only name and dataType are checked for null; avatarUrl and status may be null, and a
             * null status makes AvatarViewHolder hide the status line.
             */
            public Avatar(String str, String str2, String str3, DriverDetailsFragment.RowType rowType) {
                super(rowType, null);
                Intrinsics.checkNotNullParameter(str2, "name");
                Intrinsics.checkNotNullParameter(rowType, "dataType");
                this.avatarUrl = str;
                this.name = str2;
                this.status = str3;
                this.dataType = rowType;
            }

            @Override
            public DriverDetailsFragment.RowType getDataType() {
                return this.dataType;
            }

            public final String getAvatarUrl() {
                return this.avatarUrl;
            }

            public final String getName() {
                return this.name;
            }

            public final String getStatus() {
                return this.status;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Avatar) {
                        Avatar avatar = (Avatar) obj;
                        // Value equality over all four fields, so two Avatar rows built from the
                        // same data compare equal even when they are different objects.
                        if (Intrinsics.areEqual(this.avatarUrl, avatar.avatarUrl) && Intrinsics.areEqual(this.name, avatar.name) && Intrinsics.areEqual(this.status, avatar.status) && Intrinsics.areEqual(getDataType(), avatar.getDataType())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String str = this.avatarUrl;
                int i = 0;
                // Folds the field hashes with multiplier 31, counting null as 0, to match equals;
                // for example field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
                int hashCode = (str != null ? str.hashCode() : 0) * 31;
                String str2 = this.name;
                int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
                String str3 = this.status;
                int hashCode3 = str3 != null ? str3.hashCode() : 0;
                DriverDetailsFragment.RowType dataType = getDataType();
                if (dataType != null) {
                    i = dataType.hashCode();
                }
                return ((hashCode2 + hashCode3) * 31) + i;
            }

            @Override
            public String toString() {
                return "Avatar(avatarUrl=" + this.avatarUrl + ", name=" + this.name + ", status=" + this.status + ", dataType=" + getDataType() + ")";
            }
        }

        public static final class SetAsVip extends ListItem {
            private final DriverDetailsFragment.RowType dataType;
            private final boolean isVip;

            /**
             * dataType must be non-null; isVip is the checked state VipToggleViewHolder shows.
             */
            public SetAsVip(boolean z, DriverDetailsFragment.RowType rowType) {
                super(rowType, null);
                Intrinsics.checkNotNullParameter(rowType, "dataType");
                this.isVip = z;
                this.dataType = rowType;
            }

            @Override
            public DriverDetailsFragment.RowType getDataType() {
                return this.dataType;
            }

            public final boolean isVip() {
                return this.isVip;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof SetAsVip) {
                        SetAsVip setAsVip = (SetAsVip) obj;
                        if (this.isVip == setAsVip.isVip && Intrinsics.areEqual(getDataType(), setAsVip.getDataType())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // true counts as 1 and false as 0, so isVip true with a dataType hash of 5 gives
                // 1*31+5 = 36, and false with the same dataType gives 5.
                boolean z = this.isVip;
                int i = 0;
                if (z) {
                    i = 1;
                }
                int i2 = i * 31;
                DriverDetailsFragment.RowType dataType = getDataType();
                return i2 + (dataType != null ? dataType.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "SetAsVip(isVip=" + this.isVip + ", dataType=" + getDataType() + ")";
            }
        }

        public static final class Standard extends ListItem {
            private final DriverDetailsFragment.RowType dataType;
            private final int leftDrawableResId;
            private final Integer rightDrawableResId1;
            private final Integer rightDrawableResId2;
            private final String subtitle;
            private final String title;

            /**
             * title, subtitle and dataType must be non-null; the two right drawable ids are
             * nullable, and a null id hides that icon when StandardViewHolder binds the row.
             */
            public Standard(int i, String str, String str2, Integer num, Integer num2, DriverDetailsFragment.RowType rowType) {
                super(rowType, null);
                Intrinsics.checkNotNullParameter(str, "title");
                Intrinsics.checkNotNullParameter(str2, "subtitle");
                Intrinsics.checkNotNullParameter(rowType, "dataType");
                this.leftDrawableResId = i;
                this.title = str;
                this.subtitle = str2;
                this.rightDrawableResId1 = num;
                this.rightDrawableResId2 = num2;
                this.dataType = rowType;
            }

            @Override
            public DriverDetailsFragment.RowType getDataType() {
                return this.dataType;
            }

            public final int getLeftDrawableResId() {
                return this.leftDrawableResId;
            }

            public final Integer getRightDrawableResId1() {
                return this.rightDrawableResId1;
            }

            public final Integer getRightDrawableResId2() {
                return this.rightDrawableResId2;
            }

            public final String getSubtitle() {
                return this.subtitle;
            }

            public final String getTitle() {
                return this.title;
            }

            // The flag bits mark which of the optional right drawables fall back to null.
            public Standard(int i, String str, String str2, Integer num, Integer num2, DriverDetailsFragment.RowType rowType, int i2, DefaultConstructorMarker defaultConstructorMarker) {
                this(i, str, str2, (i2 & 8) != 0 ? null : num, (i2 & 16) != 0 ? null : num2, rowType);
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof Standard) {
                        Standard standard = (Standard) obj;
                        if (this.leftDrawableResId == standard.leftDrawableResId && Intrinsics.areEqual(this.title, standard.title) && Intrinsics.areEqual(this.subtitle, standard.subtitle) && Intrinsics.areEqual(this.rightDrawableResId1, standard.rightDrawableResId1) && Intrinsics.areEqual(this.rightDrawableResId2, standard.rightDrawableResId2) && Intrinsics.areEqual(getDataType(), standard.getDataType())) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Same 31 fold as Avatar, starting from the raw left drawable id and counting each
                // null field as 0.
                int i = this.leftDrawableResId * 31;
                String str = this.title;
                int i2 = 0;
                int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
                String str2 = this.subtitle;
                int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
                Integer num = this.rightDrawableResId1;
                int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 31;
                Integer num2 = this.rightDrawableResId2;
                int hashCode4 = (hashCode3 + (num2 != null ? num2.hashCode() : 0)) * 31;
                DriverDetailsFragment.RowType dataType = getDataType();
                if (dataType != null) {
                    i2 = dataType.hashCode();
                }
                return hashCode4 + i2;
            }

            @Override
            public String toString() {
                return "Standard(leftDrawableResId=" + this.leftDrawableResId + ", title=" + this.title + ", subtitle=" + this.subtitle + ", rightDrawableResId1=" + this.rightDrawableResId1 + ", rightDrawableResId2=" + this.rightDrawableResId2 + ", dataType=" + getDataType() + ")";
            }
        }

        /**
         * Subclasses pass null for the marker; it is ignored and only the RowType is stored
         * through the private constructor.
         */
        public ListItem(DriverDetailsFragment.RowType rowType, DefaultConstructorMarker defaultConstructorMarker) {
            this(rowType);
        }

        public DriverDetailsFragment.RowType getDataType() {
            return this.dataType;
        }

        private ListItem(DriverDetailsFragment.RowType rowType) {
            this.dataType = rowType;
        }
    }

    /**
     * Installed as a StandardViewHolder's first right-icon callback; it reports a tap on that icon
     * with ClickArea.RIGHT_1.
     */
    final class RightImage1ClickAction extends Lambda<Unit> implements Function0<Unit> {
        private final RecyclerView.ViewHolder holder;

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        public final void onClick() {
            Function3 function3 = DriverDetailsAdapter.this.getItemClickListener();
            // The position is read at tap time, not when the action is created, because the holder
            // is reused for other rows; NO_POSITION, given while the holder has no current adapter
            // position, skips the call so items.get is never asked for -1.
            if (function3 != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                function3.invoke(DriverDetailsAdapter.access$getItems$p(DriverDetailsAdapter.this).get(this.holder.getAdapterPosition()), Integer.valueOf(this.holder.getAdapterPosition()), DriverDetailsFragment.ClickArea.RIGHT_1);
            }
        }

        RightImage1ClickAction(RecyclerView.ViewHolder holder) {
            super(0);
            this.holder = holder;
        }
    }

    /**
     * Same as RightImage1ClickAction, but reports a tap on the second right icon with
     * ClickArea.RIGHT_2.
     */
    final class RightImage2ClickAction extends Lambda<Unit> implements Function0<Unit> {
        private final RecyclerView.ViewHolder holder;

        RightImage2ClickAction(RecyclerView.ViewHolder holder) {
            super(0);
            this.holder = holder;
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        public final void onClick() {
            Function3 function3 = DriverDetailsAdapter.this.getItemClickListener();
            if (function3 != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                function3.invoke(DriverDetailsAdapter.access$getItems$p(DriverDetailsAdapter.this).get(this.holder.getAdapterPosition()), Integer.valueOf(this.holder.getAdapterPosition()), DriverDetailsFragment.ClickArea.RIGHT_2);
            }
        }
    }

    /**
     * The constant values double as RecyclerView view type ints: getItemViewType returns them and
     * onCreateViewHolder maps them back with fromValue.
     */
    public enum ViewType {
        STANDARD(0),
        TOGGLE_VIP_STATUS(1),
        AVATAR(2);

        public static final Companion factory = new Companion(null);
        private final int value;

        public static final class Companion {
            private Companion() {
            }

            /**
             * Scans the constants in order and returns the first whose getDataType equals i, or
             * null when none does; fromValue(2) gives AVATAR, while fromValue(3) gives null, which
             * onCreateViewHolder turns into an IllegalArgumentException.
             */
            public final ViewType fromValue(int i) {
                ViewType viewType;
                ViewType[] values = ViewType.values();
                int length = values.length;
                int i2 = 0;
                while (true) {
                    if (i2 < length) {
                        viewType = values[i2];
                        if (viewType.getDataType() == i) {
                            break;
                        }
                        i2++;
                    } else {
                        viewType = null;
                        break;
                    }
                }
                return viewType;
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        private ViewType(int i) {
            this.value = i;
        }

        public final int getDataType() {
            return this.value;
        }
    }

    /**
     * Lets the inner click handlers read the item list to look up the item at a clicked position.
     */
    public static final List access$getItems$p(DriverDetailsAdapter driverDetailsAdapter) {
        return driverDetailsAdapter.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final Function3<ListItem, Integer, DriverDetailsFragment.ClickArea, Unit> getItemClickListener() {
        Function3 function3 = this.itemClickListener;
        return function3;
    }

    /**
     * Replaces every row and calls notifyDataSetChanged, so all visible rows rebind with no
     * per-item change animations; an empty list leaves the screen with no rows.
     */
    public final void setItems(List<? extends ListItem> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        List<ListItem> list = this.items;
        list.clear();
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void setItemClickListener(Function3<? super ListItem, ? super Integer, ? super DriverDetailsFragment.ClickArea, Unit> function3) {
        this.itemClickListener = function3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Dispatches on the item class; each cast holds because getItemViewType gave this position
        // the view type that onCreateViewHolder used to build this holder.
        ListItem listItem = this.items.get(i);
        if (listItem instanceof ListItem.Standard) {
            ((StandardViewHolder) viewHolder).bind((ListItem.Standard) listItem);
        } else if (listItem instanceof ListItem.Avatar) {
            ((AvatarViewHolder) viewHolder).bind((ListItem.Avatar) listItem);
        } else if (listItem instanceof ListItem.SetAsVip) {
            ((VipToggleViewHolder) viewHolder).bind((ListItem.SetAsVip) listItem);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The inflater comes from the parent's context so inflated rows use the same theme as the
        // list.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // An unknown view type yields null here and ends in the IllegalArgumentException below.
        ViewType viewType = ViewType.factory.fromValue(i);
        if (viewType != null) {
            switch (viewType) {
                case STANDARD:
                    // attachToRoot is false because RecyclerView adds the row view to the parent
                    // itself.
                    View inflate = from.inflate(R.layout.app_mini_driver_details_screen_list_item_standard, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(\n      …lse\n                    )");
                    final StandardViewHolder standardViewHolder = new StandardViewHolder(inflate);
                    // A tap anywhere on the row reports the Standard item with a null ClickArea,
                    // which keeps it apart from the two icon areas.
                    standardViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Function3 function3 = DriverDetailsAdapter.this.getItemClickListener();
                            if (function3 != null && standardViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                function3.invoke(DriverDetailsAdapter.access$getItems$p(DriverDetailsAdapter.this).get(standardViewHolder.getAdapterPosition()), Integer.valueOf(standardViewHolder.getAdapterPosition()), null);
                            }
                        }
                    });
                    // The right icons get their own callbacks, which StandardViewHolder calls from
                    // its icon click listeners, so a tap on an icon reports RIGHT_1 or RIGHT_2.
                    standardViewHolder.setRightClickListener1(new RightImage1ClickAction(standardViewHolder));
                    standardViewHolder.setRightClickListener2(new RightImage2ClickAction(standardViewHolder));
                    return standardViewHolder;
                case TOGGLE_VIP_STATUS:
                    View inflate2 = from.inflate(R.layout.app_mini_driver_details_screen_list_item_toggle_vip_status, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate2, "inflater.inflate(\n      …lse\n                    )");
                    final VipToggleViewHolder vipToggleViewHolder2 = new VipToggleViewHolder(inflate2);
                    // A tap on the row and a change of the checkbox both report the SetAsVip item
                    // with a null ClickArea, so the two events reach the listener in the same
                    // form.
                    vipToggleViewHolder2.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Function3 function3 = DriverDetailsAdapter.this.getItemClickListener();
                            if (function3 != null && vipToggleViewHolder2.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                function3.invoke(DriverDetailsAdapter.access$getItems$p(DriverDetailsAdapter.this).get(vipToggleViewHolder2.getAdapterPosition()), Integer.valueOf(vipToggleViewHolder2.getAdapterPosition()), null);
                            }
                        }
                    });
                    vipToggleViewHolder2.setToggleListener(new VipToggleAction(vipToggleViewHolder2));
                    return vipToggleViewHolder2;
                case AVATAR:
                    View inflate3 = from.inflate(R.layout.app_mini_driver_details_screen_list_item_avatar, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(inflate3, "inflater.inflate(\n      …lse\n                    )");
                    // Avatar rows get no click wiring, so they never reach itemClickListener.
                    return new AvatarViewHolder(inflate3, this.picasso);
                default:
                    // Guards the switch over the three constants, each of which returns above.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            throw new IllegalArgumentException("Unknown item type");
        }
    }

    /**
     * Installed as a VipToggleViewHolder's toggle listener; on each checkbox change it reports the
     * item at the holder's current position with a null ClickArea, skipping NO_POSITION as the
     * icon actions do.
     */
    final class VipToggleAction extends Lambda<Unit> implements Function0<Unit> {
        private final RecyclerView.ViewHolder holder;

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        public final void onClick() {
            Function3 function3 = DriverDetailsAdapter.this.getItemClickListener();
            if (function3 != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                function3.invoke(DriverDetailsAdapter.access$getItems$p(DriverDetailsAdapter.this).get(this.holder.getAdapterPosition()), Integer.valueOf(this.holder.getAdapterPosition()), null);
            }
        }

        VipToggleAction(RecyclerView.ViewHolder holder) {
            super(0);
            this.holder = holder;
        }
    }

    /**
     * Maps each item class to its ViewType int; any other ListItem subclass throws
     * NoWhenBranchMatchedException, so new row kinds need a branch here, in onCreateViewHolder and
     * in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        ListItem listItem = this.items.get(i);
        if (listItem instanceof ListItem.Standard) {
            return ViewType.STANDARD.getDataType();
        }
        if (listItem instanceof ListItem.Avatar) {
            return ViewType.AVATAR.getDataType();
        }
        if (listItem instanceof ListItem.SetAsVip) {
            return ViewType.TOGGLE_VIP_STATUS.getDataType();
        }
        throw new NoWhenBranchMatchedException();
    }
}
