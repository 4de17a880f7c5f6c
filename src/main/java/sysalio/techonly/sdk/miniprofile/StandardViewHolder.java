/*
 * Shows a standard profile row with a title, a subtitle and left and right images. Each child view
 * is held in a kotlin Lazy built from its Standard*Finder over the row view, and the private
 * getters read those values. bind copies the item's text and drawables into them and wires one
 * click handler.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import sysalio.techonly.sdk.af.i;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment.ProfileItem;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

public final class StandardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each Lazy wraps a finder that holds the row view, and per Lazy's contract the value does not
     * change once it has been initialized.
     */
    private final Lazy leftImageView;
    private final Lazy rightImageView;
    private final Lazy subtitleView;
    private final Lazy titleView;

    public StandardViewHolder(View view) {
        super(view);
        k.e(view, "view");
        this.titleView = i.b(new StandardTitleFinder(view));
        this.subtitleView = i.b(new StandardSubtitleFinder(view));
        this.leftImageView = i.b(new StandardLeftImageFinder(view));
        this.rightImageView = i.b(new StandardRightImageFinder(view));
    }

    private final ImageView getLeftImage() {
        return (ImageView) this.leftImageView.getValue();
    }

    private final ImageView getRightImage() {
        return (ImageView) this.rightImageView.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) this.subtitleView.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.titleView.getValue();
    }

    public final void bind(ProfileItem.StandardItem item) {
        k.e(item, "item");
        // getTitle and the other getters are called on every bind, so reading through the Lazy
        // happens on each rebind of a recycled holder.
        getTitle().setText(item.getTitle());
        getSubtitle().setText(item.getSubtitle());
        ImageLoader.showDrawable(getLeftImage(), item.getLeftDrawableResId());
        // The same onClick goes on the left image, the right image and the whole row, so a tap on
        // either image or elsewhere in the row gives the same handler.
        ImageLoader.setClickListener(getLeftImage(), item.getOnClick());
        ImageLoader.showDrawable(getRightImage(), item.getRightDrawableResId());
        ImageLoader.setClickListener(getRightImage(), item.getOnClick());
        View view = this.itemView;
        k.d(view, "itemView");
        ImageLoader.setClickListener(view, item.getOnClick());
    }
}
