/*
 * Shows the avatar row of the mini profile list. The avatar ImageView is reached through a kotlin
 * Lazy built from an AvatarImageFinder over the row view, and bind hands that view, the item's
 * URL, a placeholder drawable and a circle transformation to ImageLoader.load.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import sysalio.techonly.sdk.af.i;
import sysalio.techonly.sdk.circle.CircleTransformation;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.profile.ProfileDetailsFragment.ProfileItem;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    private final Lazy avatarImage;
    private final Picasso picasso;

    public AvatarViewHolder(View view, Picasso picasso) {
        super(view);
        k.e(view, "view");
        k.e(picasso, "picasso");
        // MiniProfileAdapter passes its own Picasso here, so every avatar holder it creates shares
        // one instance.
        this.picasso = picasso;
        this.avatarImage = i.b(new AvatarImageFinder(view));
    }

    private final ImageView getAvatarImage() {
        return (ImageView) this.avatarImage.getValue();
    }

    public final void bind(ProfileItem.AvatarItem item) {
        k.e(item, "item");
        // A fresh CircleTransformation is created on every bind, including when a recycled holder
        // is rebound.
        ImageLoader.load(getAvatarImage(), this.picasso, item.getAvatarUrl(), R.drawable.app_mini_profile_image_placeholder, new CircleTransformation());
    }
}
