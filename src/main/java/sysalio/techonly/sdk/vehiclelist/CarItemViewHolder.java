/*
 * Binds one car row of the vehicle list. The constructor looks up each child view once and keeps
 * the references, and bind then sets text, images and visibility from a CarItem. Rows for the
 * user's own car show the key, door, lock and fuel or range indicators, plus the driver's name,
 * avatar and end time when a current driver is set. Other cars show only the owner's name. Because
 * RecyclerView reuses holders, the branches of bind set the visibility of their groups explicitly.
 */
package sysalio.techonly.sdk.vehiclelist;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.vehicleui.ImageLoader;
import sysalio.techonly.sdk.vehicleui.VehicleViewKt;
import sysalio.techonly.sdk.circle.CircleTransformation;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.User;
import com.garvevik.minisharing.businesslayer.model.VehicleCurrentDriver;
import com.garvevik.minisharing.businesslayer.model.VehicleOwner;
import com.squareup.picasso.Picasso;

public final class CarItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView carImage;
    private final TextView carName;
    private final View carKeyView;
    private final View currentDriverGroup;
    private final TextView bookedUntil;
    private final TextView driverName;
    private final ImageView driverAvatar;
    private final TextView ownerName;
    private final ImageView fuelIndicatorImage;
    private final TextView fuelIndicatorText;
    private final ImageView doorIndicator;
    private final ImageView lockIndicator;
    private final ConstraintLayout vehicleChecksContainer;
    private final ImageView infoButton;
    /**
     * Passed to ImageLoader when the driver avatar is loaded with a circle transformation.
     */
    private final Picasso picasso;

    public CarItemViewHolder(View view, Picasso picasso) {
        super(view);
        k.e(view, "view");
        k.e(picasso, "picasso");
        this.picasso = picasso;
        // Each lookup is cast straight to its widget type, so a layout whose view under one of
        // these ids is of another class fails with ClassCastException when the holder is created.
        View carNameView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_car_name);
        k.d(carNameView, "view.findViewById(R.id.a\u2026e_list_car_item_car_name)");
        this.carName = (TextView) carNameView;
        View infoButtonView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_info_button);
        k.d(infoButtonView, "view.findViewById(R.id.a\u2026ist_car_item_info_button)");
        this.infoButton = (ImageView) infoButtonView;
        View checksContainerView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_vehicle_checks_container);
        k.d(checksContainerView, "view.findViewById(R.id.a\u2026vehicle_checks_container)");
        this.vehicleChecksContainer = (ConstraintLayout) checksContainerView;
        View lockIndicatorView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_lock_and_secure_indicator);
        k.d(lockIndicatorView, "view.findViewById(R.id.a\u2026ock_and_secure_indicator)");
        this.lockIndicator = (ImageView) lockIndicatorView;
        View doorIndicatorView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_door_indicator);
        k.d(doorIndicatorView, "view.findViewById(R.id.a\u2026_car_item_door_indicator)");
        this.doorIndicator = (ImageView) doorIndicatorView;
        View fuelImageView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_fuel_indicator_image);
        k.d(fuelImageView, "view.findViewById(R.id.a\u2026tem_fuel_indicator_image)");
        this.fuelIndicatorImage = (ImageView) fuelImageView;
        View fuelTextView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_fuel_indicator_text);
        k.d(fuelTextView, "view.findViewById(R.id.a\u2026item_fuel_indicator_text)");
        this.fuelIndicatorText = (TextView) fuelTextView;
        k.d(view.findViewById(R.id.app_mmt_vehicle_list_car_item_fuel_indicator_group),
                "view.findViewById(R.id.a\u2026tem_fuel_indicator_group)");
        View carImageView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_car_image);
        k.d(carImageView, "view.findViewById(R.id.a\u2026_list_car_item_car_image)");
        this.carImage = (ImageView) carImageView;
        View ownerNameView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_owner_name);
        k.d(ownerNameView, "view.findViewById(R.id.a\u2026list_car_item_owner_name)");
        this.ownerName = (TextView) ownerNameView;
        View driverAvatarView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_driver_avatar);
        k.d(driverAvatarView, "view.findViewById(R.id.a\u2026t_car_item_driver_avatar)");
        this.driverAvatar = (ImageView) driverAvatarView;
        View driverNameView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_driver_name);
        k.d(driverNameView, "view.findViewById(R.id.a\u2026ist_car_item_driver_name)");
        this.driverName = (TextView) driverNameView;
        View bookedUntilView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_driver_booked_until);
        k.d(bookedUntilView, "view.findViewById(R.id.a\u2026item_driver_booked_until)");
        this.bookedUntil = (TextView) bookedUntilView;
        View driverGroupView = view.findViewById(R.id.app_mmt_vehicle_list_car_item_current_driver_group);
        k.d(driverGroupView, "view.findViewById(R.id.a\u2026tem_current_driver_group)");
        // Kept as a plain View because only its visibility is changed.
        this.currentDriverGroup = driverGroupView;
        View carKey = view.findViewById(R.id.app_mmt_vehicle_list_car_item_car_key);
        k.d(carKey, "view.findViewById(R.id.a\u2026le_list_car_item_car_key)");
        this.carKeyView = carKey;
    }

    /**
     * Exposed to callers; bind itself sets no listener on it.
     */
    public final ImageView getInfoButton() {
        return this.infoButton;
    }

    public final View getCarKeyView() {
        return this.carKeyView;
    }

    /**
     * The layout depends on three facts: whether the car is the user's, whether fuel or range data
     * exists, and whether a current driver with a user is set. Each path returns early after
     * setting its groups, so later statements run only for the remaining cases.
     */
    public final void bind(VehicleListItem.CarItem carItem) {
        String ownerUserName = null;
        k.e(carItem, "item");
        this.carName.setText(carItem.getVehicle().getVehicleDescription());
        // Name and image are set for every item before branching.
        ImageLoader.loadImage(this.carImage, carItem.getVehicle().getImageUrl(), R.drawable.ic_car_placeholder);
        // Own car: owner name hidden, key shown, door and lock indicators filled from the vehicle.
        if (carItem.isMyCar()) {
            ViewExtensionsKt.hide(this.ownerName);
            ViewExtensionsKt.show(this.carKeyView);
            VehicleViewKt.setWindowsImage(this.doorIndicator, carItem.getVehicle());
            VehicleViewKt.setLockedImage(this.lockIndicator, carItem.getVehicle());
            // With fuel info, image and text both show. Without it the image hides and the text
            // falls back to remaining mileage prefixed with "~ ". With neither, both hide.
            if (VehicleViewKt.hasFuelRemainingInfo(carItem.getVehicle())) {
                ViewExtensionsKt.show(this.fuelIndicatorImage);
                ViewExtensionsKt.show(this.fuelIndicatorText);
                VehicleViewKt.setFuelImage(this.fuelIndicatorImage, carItem.getVehicle());
                VehicleViewKt.setVehicleListItemFuelTextForOwner(this.fuelIndicatorText, carItem.getVehicle());
            } else {
                ViewExtensionsKt.hide(this.fuelIndicatorImage);
                if (carItem.getVehicle().getMileageRemaining() != null) {
                    ViewExtensionsKt.show(this.fuelIndicatorText);
                    TextView textView = this.fuelIndicatorText;
                    Resources resources = textView.getResources();
                    k.d(resources, "fuelIndicatorText.resources");
                    textView.setText("~ " + VehicleViewKt.mileageRemainingString(resources, carItem.getVehicle()));
                } else {
                    ViewExtensionsKt.hide(this.fuelIndicatorText);
                }
            }
            VehicleCurrentDriver currentDriver = carItem.getVehicle().getCurrentDriver();
            // All three links must be non-null for the driver section; a driver without a user
            // falls through to the no-driver layout below.
            if (!(currentDriver == null || currentDriver.getDriver() == null || currentDriver.getDriver().getUser() == null)) {
                User user = currentDriver.getDriver().getUser();
                // The key is disabled while a current driver holds the car.
                this.carKeyView.setEnabled(false);
                ViewExtensionsKt.show(this.currentDriverGroup);
                ImageLoader.loadTransformedImage(this.driverAvatar, this.picasso, currentDriver.getDriver().getUser().getImageUrl(), R.drawable.app_mini_profile_image_placeholder, new CircleTransformation());
                TextView driverNameText = this.driverName;
                StringBuilder sb = new StringBuilder();
                // Text is the booked-by label, one space, then the driver's name.
                sb.append(this.driverName.getResources().getString(R.string.app_mini_vehicle_detail_label_booked_by));
                sb.append(" ");
                sb.append(user.getName());
                driverNameText.setText(sb.toString());
                // End time of the current driver's booking in month-day-time format.
                this.bookedUntil.setText(DateUtil.formatDateTimeDefault$default(DateUtil.INSTANCE, currentDriver.getEndsAt(), DateUtil.DateFormatType.MONTH_DAY_TIME, null, 4, null));
                VehicleOwner owner = carItem.getVehicle().getOwner();
                // The owner user is null when the vehicle has no owner or the owner has no user,
                // and that case hides the checks.
                User ownerUser = owner != null ? owner.getUser() : null;
                // Vehicle checks are only shown when the current driver is the owner.
                if (ownerUser == null || (!k.a(user.getId(), ownerUser.getId()) && !k.a(user.getEmail(), ownerUser.getEmail()))) {
                    ViewExtensionsKt.hide(this.vehicleChecksContainer);
                    return;
                } else {
                    ViewExtensionsKt.show(this.vehicleChecksContainer);
                    return;
                }
            }
            // No usable current driver: key enabled, checks shown, driver group hidden.
            this.carKeyView.setEnabled(true);
            ViewExtensionsKt.show(this.vehicleChecksContainer);
            ViewExtensionsKt.hide(this.currentDriverGroup);
            return;
        }
        // Another user's car: the driver group, checks and key are hidden, and only the owner name
        // may appear.
        ViewExtensionsKt.hide(this.currentDriverGroup);
        ViewExtensionsKt.hide(this.vehicleChecksContainer);
        ViewExtensionsKt.hide(this.carKeyView);
        VehicleOwner vehicleOwner = carItem.getVehicle().getOwner();
        if (vehicleOwner != null) {
            User owningUser = vehicleOwner.getUser();
            if (owningUser != null) {
                ownerUserName = owningUser.getName();
            }
        }
        // The name shows only if it is non-null and non-empty; an owner without a user, or with an
        // empty name, hides the field.
        if (!(ownerUserName == null || ownerUserName.length() == 0)) {
            ViewExtensionsKt.show(this.ownerName);
            this.ownerName.setText(ownerUserName);
            return;
        }
        ViewExtensionsKt.hide(this.ownerName);
    }
}
