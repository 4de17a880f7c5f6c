/*
 * Gives DiffUtil the old and new suggestion lists so it can turn a full replacement into per-row
 * change notifications. Rows are matched by place id in areItemsTheSame, then checked as whole
 * objects in areContentsTheSame, both through Intrinsics.a.
 */
package sysalio.techonly.sdk.addresssearch;

import androidx.recyclerview.widget.DiffUtil;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.List;

public final class AddressDiffCallback extends DiffUtil.Callback {
    private final List<PredictedAddress> newItems;
    private final List<PredictedAddress> oldItems;

    public AddressDiffCallback(List<PredictedAddress> oldList, List<PredictedAddress> newList) {
        Intrinsics.e(oldList, "oldList");
        Intrinsics.e(newList, "newList");
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.a(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The leading ! and the ^ true cancel out, so the result is just what Intrinsics.a returns
        // for the two place ids.
        return !(Intrinsics.a(this.oldItems.get(oldItemPosition).getPlaceId(), this.newItems.get(newItemPosition).getPlaceId()) ^ true);
    }

    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
