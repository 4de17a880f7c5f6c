/*
 * Fills a multi-line details row from a MultiLineItem: title and subtitle text, either a
 * URL-loaded circular profile picture or a resource icon on the left, and two right-hand action
 * buttons with icons and click handlers. The constructor builds a Lazy around a findViewById
 * lambda on itemView for each child view, and the private getters read the views back from these.
 * The Picasso instance comes from DetailsAdapter and is used only for the profile picture.
 */
package sysalio.techonly.sdk.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.circle.CircleTransformation;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

public final class MultiLineViewHolder extends RecyclerView.ViewHolder {
    /**
     * DetailsAdapter passes its one instance to every multi-line holder rather than creating one
     * per holder.
     */
    private final Picasso picasso;
    private final Lazy title$delegate;
    private final Lazy subtitle$delegate;
    private final Lazy leftImage$delegate;
    private final Lazy profileImage$delegate;
    private final Lazy action1$delegate;
    private final Lazy action2$delegate;

    public MultiLineViewHolder(View view, Picasso picasso) {
        super(view);
        Intrinsics.e(view, "view");
        Intrinsics.e(picasso, "picasso");
        this.picasso = picasso;
        // Each lambda searches this holder's itemView by id and casts the result, so the ids and
        // view types must match the multi-line layout that DetailsAdapter inflates.
        this.title$delegate = LazyKt.b(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_title);
            }
        });
        this.subtitle$delegate = LazyKt.b(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_subtitle);
            }
        });
        this.leftImage$delegate = LazyKt.b(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_left_image);
            }
        });
        this.profileImage$delegate = LazyKt.b(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_profile_image);
            }
        });
        this.action1$delegate = LazyKt.b(new Function0<ImageButton>() {
            @Override
            public final ImageButton invoke() {
                return (ImageButton) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_action_1);
            }
        });
        this.action2$delegate = LazyKt.b(new Function0<ImageButton>() {
            @Override
            public final ImageButton invoke() {
                return (ImageButton) MultiLineViewHolder.this.itemView.findViewById(R.id.app_mini_layout_details_multi_line_item_action_2);
            }
        });
    }

    public final void bind(DetailsItem.MultiLineItem item) {
        Intrinsics.e(item, "item");
        // Every bind touches each child view, because a recycled holder still shows the previous
        // item's content until overwritten.
        getTitle().setText(item.getTitle());
        getSubtitle().setText(item.getSubtitle());
        // A profile image URL takes the place of the left image.
        if (item.getImageUrl() != null) {
            // The profile view is shown and the left icon hidden so only one image occupies the
            // left side; loadImage gets the URL, an account drawable and a CircleTransformation.
            ViewExtensionsKt.show(getProfileImage());
            ImageLoader.loadImage(getProfileImage(), this.picasso, item.getImageUrl(), R.drawable.app_mini_ic_account, new CircleTransformation());
            ViewExtensionsKt.hide(getLeftImage());
        } else {
            // Without a URL the profile view is hidden again, which matters when this holder last
            // showed a row that had one.
            ViewExtensionsKt.hide(getProfileImage());
            ImageLoader.setImageResource(getLeftImage(), item.getLeftImage());
        }
        // Both buttons receive an icon and a click handler on every bind, with the item's values
        // passed through even when they are null.
        ImageLoader.setImageResource(getAction1(), item.getRightImageAction1ResId());
        ImageLoader.setImageResource(getAction2(), item.getRightImageAction2ResId());
        ImageLoader.setOnClick(getAction1(), item.getOnAction1Click());
        ImageLoader.setOnClick(getAction2(), item.getOnAction2Click());
    }

    /**
     * Each getter casts the Lazy value to the view type its lambda returns.
     */
    private final ImageView getLeftImage() {
        return (ImageView) this.leftImage$delegate.getValue();
    }

    private final ImageView getProfileImage() {
        return (ImageView) this.profileImage$delegate.getValue();
    }

    private final ImageButton getAction1() {
        return (ImageButton) this.action1$delegate.getValue();
    }

    private final ImageButton getAction2() {
        return (ImageButton) this.action2$delegate.getValue();
    }

    private final TextView getSubtitle() {
        return (TextView) this.subtitle$delegate.getValue();
    }

    private final TextView getTitle() {
        return (TextView) this.title$delegate.getValue();
    }
}
