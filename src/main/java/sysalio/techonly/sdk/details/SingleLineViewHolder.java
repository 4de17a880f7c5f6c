/*
 * Fills a single-line details row from a SingleLineItem: title text, left and right icons, and a
 * click handler for the row. Its three child views come from Lazy values built around the lookup
 * classes, read through the private getters.
 */
package sysalio.techonly.sdk.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

public final class SingleLineViewHolder extends RecyclerView.ViewHolder {
    private final Lazy title$delegate;
    private final Lazy leftImage$delegate;
    private final Lazy rightImage$delegate;

    public SingleLineViewHolder(View view) {
        super(view);
        Intrinsics.e(view, "view");
        // The lookups search the view passed in, which is the same view stored as itemView.
        this.title$delegate = LazyKt.b(new SingleLineTitleLookup(view));
        this.leftImage$delegate = LazyKt.b(new SingleLineLeftImageLookup(view));
        this.rightImage$delegate = LazyKt.b(new SingleLineRightImageLookup(view));
    }

    public final void bind(DetailsItem.SingleLineItem item) {
        Intrinsics.e(item, "item");
        getTitle().setText(item.getTitle());
        ImageLoader.setImageResource(getLeftImage(), item.getLeftImageResId());
        ImageLoader.setImageResource(getRightImage(), item.getRightImageResId());
        View view = this.itemView;
        Intrinsics.d(view, "itemView");
        // The handler is set on the row's root view itself rather than on one of its children.
        ImageLoader.setOnClick(view, item.getOnClick());
    }

    private final ImageView getLeftImage() {
        return (ImageView) this.leftImage$delegate.getValue();
    }

    private final ImageView getRightImage() {
        return (ImageView) this.rightImage$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }
}
