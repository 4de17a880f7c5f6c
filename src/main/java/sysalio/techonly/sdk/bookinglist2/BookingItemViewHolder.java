/*
 * Fills one booking row of a list: bind turns a BookingDataItem into a title, a vehicle
 * description, the other party's name and a car image. The row's child views sit behind Lazy
 * wrappers and are reached through the getters, so each findViewById runs on first use rather than
 * in the constructor. The title is either a fixed extension-request label or a start-to-end date
 * range formatted in the time zone supplied at construction. The name shown depends on whether the
 * booking is the user's own and on whether the vehicle's owner is the current user.
 */
package sysalio.techonly.sdk.bookinglist2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.helpers.DateUtil;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import sysalio.techonly.sdk.kotlininternal.Intrinsics;
import sysalio.techonly.sdk.vehicleui.ImageLoader;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.BookingStatus;
import com.garvevik.minisharing.businesslayer.model.MiniBooking;
import com.garvevik.minisharing.businesslayer.model.MiniCustomer;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.garvevik.minisharing.screens.bookinglist.model.BookingDataItem;

import java.util.TimeZone;

public final class BookingItemViewHolder extends RecyclerView.ViewHolder {
    private final TimeZone timeZone;

    /**
     * Each Lazy wraps a findViewById on the item view. The view is resolved when the matching
     * getter first reads the value, and the result is cast to the expected widget type.
     */
    private final Lazy<TextView> titleView = LazyKt.lazy(new Function0<TextView>() {
        @Override // sysalio.techonly.sdk.kotlinfunctions.Function0
        public final TextView invoke() {
            return (TextView) BookingItemViewHolder.this.itemView.findViewById(R.id.app_mmt_bookings_list_booking_item_title);
        }
    });
    private final Lazy<TextView> carNameView = LazyKt.lazy(new Function0<TextView>() {
        @Override // sysalio.techonly.sdk.kotlinfunctions.Function0
        public final TextView invoke() {
            return (TextView) BookingItemViewHolder.this.itemView.findViewById(R.id.app_mmt_booking_list_booking_item_car_name);
        }
    });
    private final Lazy<ImageView> infoButton = LazyKt.lazy(new Function0<ImageView>() {
        @Override // sysalio.techonly.sdk.kotlinfunctions.Function0
        public final ImageView invoke() {
            return (ImageView) BookingItemViewHolder.this.itemView.findViewById(R.id.app_mmt_booking_list_booking_item_info_button);
        }
    });
    private final Lazy<ImageView> carImageView = LazyKt.lazy(new Function0<ImageView>() {
        @Override // sysalio.techonly.sdk.kotlinfunctions.Function0
        public final ImageView invoke() {
            return (ImageView) BookingItemViewHolder.this.itemView.findViewById(R.id.app_mmt_booking_list_booking_item_car_image);
        }
    });
    private final Lazy<TextView> ownerNameView = LazyKt.lazy(new Function0<TextView>() {
        @Override // sysalio.techonly.sdk.kotlinfunctions.Function0
        public final TextView invoke() {
            return (TextView) BookingItemViewHolder.this.itemView.findViewById(R.id.app_mmt_booking_list_booking_item_owner_name);
        }
    });

    public BookingItemViewHolder(View view, TimeZone timeZone) {
        super(view);
        this.timeZone = timeZone;
        Intrinsics.e(view, "view");
        Intrinsics.e(timeZone, "timeZone");
    }

    /**
     * Picks the name for the second text line. For the user's own booking it returns the vehicle
     * owner's name: by a direct chain when the owner's id equals myUserId, and by null-checked
     * steps otherwise. For any other booking it returns the customer's name only when myUserId is
     * the vehicle owner's id. A missing link falls back to the empty string. Example: a booking
     * that is not the user's own, whose owner id equals myUserId and whose customer user is named
     * X, gives X; if the owner id differs, it gives the empty string.
     */
    private final CharSequence resolveOtherPartyName(String myUserId, MiniBooking miniBooking) {
        CharSequence charSequence = "";
        if (miniBooking.getOwnBooking()) {
            Vehicle vehicle = miniBooking.getVehicle();
            String ownerId = null;
            VehicleOwner owner = vehicle == null ? null : vehicle.getOwner();
            User user = owner == null ? null : owner.getUser();
            if (user != null) {
                ownerId = user.getId();
            }
            if (Intrinsics.areEqual(ownerId, myUserId)) {
                return miniBooking.getVehicle().getOwner().getUser().getName();
            }
            Vehicle vehicle2 = miniBooking.getVehicle();
            VehicleOwner owner2 = vehicle2 == null ? null : vehicle2.getOwner();
            if (owner2 == null) {
                return charSequence;
            }
            User user2 = owner2.getUser();
            if (user2 == null) {
                return charSequence;
            }
            String name = user2.getName();
            return name == null ? charSequence : name;
        }
        Vehicle vehicle3 = miniBooking.getVehicle();
        String ownerUserId = null;
        VehicleOwner owner3 = vehicle3 == null ? null : vehicle3.getOwner();
        User user3 = owner3 == null ? null : owner3.getUser();
        if (user3 != null) {
            ownerUserId = user3.getId();
        }
        if (!Intrinsics.areEqual(ownerUserId, myUserId)) {
            return charSequence;
        }
        MiniCustomer customer = miniBooking.getCustomer();
        User user4 = customer == null ? null : customer.getUser();
        if (user4 == null) {
            return charSequence;
        }
        String name2 = user4.getName();
        return name2 == null ? charSequence : name2;
    }

    public final void bind(BookingDataItem item) {
        String title;
        Intrinsics.e(item, "item");
        MiniBooking booking = item.getBooking();
        // An extension request replaces the date range with a label read from resources through
        // the title view's context.
        if (booking.getStatus() == BookingStatus.EXTENSION_REQUESTED) {
            title = getTitleView().getContext().getString(R.string.app_mini_bookings_list_label_extension_request);
        } else {
            // Start and end are each formatted as month, day and time in this.timeZone and joined
            // as "start - end".
            title = DateUtil.INSTANCE.formatDate(booking.getStartsAt(), DateUtil.DateFormatType.MONTH_DAY_TIME, this.timeZone) + " - " + DateUtil.INSTANCE.formatDate(booking.getEndsAt(), DateUtil.DateFormatType.MONTH_DAY_TIME, this.timeZone);
        }
        Intrinsics.d(title, "if (booking.status == Bo…Date - $toDate\"\n        }");
        getTitleView().setText(title);
        TextView carNameView = getCarNameView();
        Vehicle vehicle = booking.getVehicle();
        String vehicleDescription = vehicle == null ? null : vehicle.getVehicleDescription();
        // A missing vehicle or description sets an empty string, so a recycled row does not keep
        // the previous booking's car name.
        if (vehicleDescription == null) {
            vehicleDescription = "";
        }
        carNameView.setText(vehicleDescription);
        getOwnerNameView().setText(resolveOtherPartyName(item.getMyUserId(), booking));
        Vehicle vehicle2 = booking.getVehicle();
        // imageUrl is null when the vehicle is absent; ImageLoader receives it as is, along with
        // the placeholder drawable.
        String imageUrl = vehicle2 == null ? null : vehicle2.getImageUrl();
        ImageLoader.load(getCarImageView(), imageUrl, R.drawable.ic_car_placeholder);
    }

    /**
     * Each getter reads its Lazy and casts the stored value; the first call on a holder triggers
     * the findViewById.
     */
    public final ImageView getCarImageView() {
        Object value = this.carImageView.getValue();
        return (ImageView) value;
    }

    public final TextView getCarNameView() {
        Object value = this.carNameView.getValue();
        return (TextView) value;
    }

    public final TextView getOwnerNameView() {
        Object value = this.ownerNameView.getValue();
        return (TextView) value;
    }

    public final ImageView getInfoButton() {
        Object value = this.infoButton.getValue();
        return (ImageView) value;
    }

    public final TextView getTitleView() {
        Object value = this.titleView.getValue();
        return (TextView) value;
    }
}
