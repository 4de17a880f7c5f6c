/*
 * Shows one avatar row of the driver details list: a round profile image, a name and an optional
 * status line. The three views are looked up in the row layout on first use and then cached. bind
 * fills them from an Avatar item and loads the image through the Picasso instance given at
 * construction. The holder handles no clicks; the adapter creates it for avatar rows and calls
 * bind for each position it is shown at.
 */
package sysalio.techonly.sdk.driverdetails2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.circle.CircleTransformation;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final Picasso picasso;
    /**
     * Each Lazy runs its lookup lambda once, on the first getter call, so findViewById runs only
     * during the first bind and later binds of this recycled holder reuse the same view.
     */
    private final Lazy avatarImage$delegate;
    private final Lazy nameView$delegate;
    private final Lazy statusView$delegate;

    final class AvatarImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
        AvatarImageLookup() {
            super(0);
        }

        @Override
        public final ImageView invoke() {
            return (ImageView) AvatarViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_avatar_item_image);
        }
    }

    final class NameViewLookup extends Lambda<TextView> implements Function0<TextView> {
        NameViewLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) AvatarViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_avatar_item_name);
        }
    }

    final class StatusViewLookup extends Lambda<TextView> implements Function0<TextView> {
        StatusViewLookup() {
            super(0);
        }

        @Override
        public final TextView invoke() {
            return (TextView) AvatarViewHolder.this.getItemView().findViewById(R.id.app_mini_driver_details_avatar_item_status);
        }
    }

    /**
     * Only stores the view, Picasso and the three Lazy delegates; no view lookup happens until
     * bind first calls a getter.
     */
    public AvatarViewHolder(View view, Picasso picasso) {
        super(view);
        Lazy lazy;
        Lazy lazy2;
        Lazy lazy3;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(picasso, "picasso");
        this.itemView = view;
        this.picasso = picasso;
        lazy = LazyKt.lazy(new AvatarImageLookup());
        this.avatarImage$delegate = lazy;
        lazy2 = LazyKt.lazy(new NameViewLookup());
        this.nameView$delegate = lazy2;
        lazy3 = LazyKt.lazy(new StatusViewLookup());
        this.statusView$delegate = lazy3;
    }

    public final void bind(DriverDetailsAdapter.ListItem.Avatar item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // avatarUrl may be null, since Avatar does not check it; the URL, the placeholder drawable
        // and a fresh CircleTransformation are all handed to ImageLoader, which does the loading
        // into the avatar view.
        ImageLoader.load(getAvatarImage(), this.picasso, item.getAvatarUrl(), R.drawable.app_mini_profile_image_placeholder, new CircleTransformation());
        getNameView().setText(item.getName());
        // A recycled holder keeps the text and visibility of the row it showed before, so both
        // branches are needed: a non-null status is written and the view shown, even when the
        // status is an empty string, and a null status hides the view so old text cannot show.
        if (item.getStatus() != null) {
            getStatusView().setText(item.getStatus());
            ViewExtensionsKt.show(getStatusView());
        } else {
            ViewExtensionsKt.hide(getStatusView());
        }
    }

    public final View getItemView() {
        return this.itemView;
    }

    private final ImageView getAvatarImage() {
        return (ImageView) this.avatarImage$delegate.getValue();
    }

    private final TextView getStatusView() {
        return (TextView) this.statusView$delegate.getValue();
    }

    private final TextView getNameView() {
        return (TextView) this.nameView$delegate.getValue();
    }
}
