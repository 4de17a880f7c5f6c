/*
 * Shows a single-line profile row. The title and left image views are found once in the
 * constructor, and bind fills them from a SingleLineItem and hooks the item's click handler to the
 * whole row.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment.ProfileItem;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;

public final class SingleLineViewHolder extends RecyclerView.ViewHolder {
    private final ImageView leftImage;
    private final TextView titleText;

    public SingleLineViewHolder(View view) {
        super(view);
        k.e(view, "view");
        // These lookups run eagerly in the constructor, unlike the Lazy lookups in the other
        // holders, so a missing id yields null fields as soon as the holder is built.
        this.titleText = (TextView) this.itemView.findViewById(R.id.app_mini_profile_screen_single_line_layout_title);
        this.leftImage = (ImageView) this.itemView.findViewById(R.id.app_mini_profile_screen_single_line_layout_left_image);
    }

    public final void bind(ProfileItem.SingleLineItem item) {
        k.e(item, "item");
        TextView textView = this.titleText;
        k.d(textView, "titleText");
        textView.setText(item.getTitle());
        ImageView imageView = this.leftImage;
        k.d(imageView, "leftImage");
        ImageLoader.showDrawable(imageView, item.getLeftDrawableResId());
        View view = this.itemView;
        k.d(view, "itemView");
        // The listener goes on itemView, so a tap anywhere on the row reaches the item's onClick.
        ImageLoader.setClickListener(view, item.getOnClick());
    }
}
