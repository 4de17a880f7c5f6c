/*
 * Shows one driver row in the drivers list: bind writes the name, picks a status label from the
 * driver's status, and loads the avatar through ImageLoader with the Picasso instance given at
 * construction. The three child views are looked up lazily from the row's root view on first use
 * and reused on later binds, so a recycled holder repeats no lookups.
 */
package sysalio.techonly.sdk.drivers2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.circle.CircleTransformation;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.functions.Function0;
import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.squareup.picasso.Picasso;

/**
 * Presents a single driver in the drivers list.
 */
public final class DriverViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    /**
     * Each lazy lookup calls getRootView(), which reads rootView; this is sound because the lookup
     * only runs on first getValue(), from bind, after the constructor has set rootView.
     */
    private final Lazy userNameView = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) getRootView().findViewById(R.id.app_mini_vehicle_drivers_list_item_user_name);
        }
    });
    private final Lazy statusView = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) getRootView().findViewById(R.id.app_mini_vehicle_drivers_list_item_user_status);
        }
    });
    /**
     * Kept only so bind can pass it to ImageLoader.load for each avatar.
     */
    private final Picasso picasso;
    private final Lazy avatarView = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return (ImageView) getRootView().findViewById(R.id.app_mini_vehicle_drivers_list_item_avatar);
        }
    });

    public DriverViewHolder(View view, Picasso picasso) {
        super(view);
        Intrinsics.e(view, "view");
        Intrinsics.e(picasso, "picasso");
        this.rootView = view;
        this.picasso = picasso;
    }

    /**
     * Binds this view holder to the given {@link DriverListItem.DriversAdapterItem.DriverData}.
     *
     * @param item The driver data to show in the holder.
     */
    public final void bind(DriverListItem.DriversAdapterItem.DriverData item) {
        Intrinsics.e(item, "item");
        getUserNameView().setText(item.getName());
        Integer num;
        // Maps the status to a label resource, for example ACTIVE to the peer label and PENDING to
        // the invited label; UNKNOWN gives null so the label is hidden, any other constant throws
        // NoWhenBranchMatchedException, and a null status throws NullPointerException from the
        // switch.
        switch (item.getStatus()) {
            case VIP:
                num = Integer.valueOf(R.string.app_mini_driver_detail_label_status_vip);
                break;
            case ACTIVE:
                num = Integer.valueOf(R.string.app_mini_driver_detail_label_status_peer);
                break;
            case PENDING:
                num = Integer.valueOf(R.string.app_mini_driver_detail_label_status_invited);
                break;
            case UNKNOWN:
                num = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Both branches are needed because holders are recycled: a row hidden for UNKNOWN must be
        // shown again when it is later bound to a driver with a known status.
        if (num != null) {
            getStatusView().setText(num.intValue());
            ViewExtensionsKt.show(getStatusView());
        } else {
            ViewExtensionsKt.hide(getStatusView());
        }

        // Passes the avatar URL with a placeholder drawable and a CircleTransformation; the same
        // transformation type is created fresh on every bind.
        ImageLoader.load(getAvatarView(), picasso, item.getAvatarUrl(), R.drawable.app_mini_profile_image_placeholder, new CircleTransformation());
    }

    public final View getRootView() {
        return this.rootView;
    }

    private ImageView getAvatarView() {
        return (ImageView) this.avatarView.getValue();
    }

    private TextView getUserNameView() {
        return (TextView) this.userNameView.getValue();
    }

    private TextView getStatusView() {
        return (TextView) this.statusView.getValue();
    }
}
