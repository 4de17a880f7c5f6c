package sysalio.techonly.sdk.addresssearch;

import androidx.recyclerview.widget.h;

import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

import java.util.List;

/**
 * Compares old and new suggestion lists by position; both lists are kept by reference, not copied.
 */
public final class AddressDiffCallback extends h.b {
    private final List<PredictedAddress> newItems;
    private final List<PredictedAddress> oldItems;

    public AddressDiffCallback(List<PredictedAddress> oldList, List<PredictedAddress> newList) {
        Intrinsics.e(oldList, "oldList");
        Intrinsics.e(newList, "newList");
        this.oldItems = oldList;
        this.newItems = newList;
    }

    @Override // androidx.recyclerview.widget.h.b
    public boolean a(int oldItemPosition, int newItemPosition) {
        // Whole-item equality of the two elements via Intrinsics.a.
        return Intrinsics.a(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.h.b
    public boolean b(int oldItemPosition, int newItemPosition) {
        // !(x ^ true) equals x, so this is true exactly when both items' a() values match.
        return !(Intrinsics.a(this.oldItems.get(oldItemPosition).getPlaceId(), this.newItems.get(newItemPosition).getPlaceId()) ^ true);
    }

    @Override // androidx.recyclerview.widget.h.b
    public int d() {
        return this.newItems.size();
    }

    @Override // androidx.recyclerview.widget.h.b
    public int e() {
        return this.oldItems.size();
    }
}
