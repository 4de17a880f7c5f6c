/*
 * Binds Vehicle state to views: icons for fuel or battery, door locks and windows, and text for
 * fuel percentage and remaining range. The string helpers feed the TextView setters.
 * mileageRemainingString goes through DistanceFormatter with the device's default locale, so the
 * unit follows the system locale at call time.
 */
package sysalio.techonly.sdk.vehicleui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.rf.IntRange;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleFuelType;

import java.util.Locale;

public final class VehicleViewKt {
    public static final boolean hasFuelRemainingInfo(Vehicle hasFuelRemainingInfo) {
        boolean z = false;
        Intrinsics.e(hasFuelRemainingInfo, "$this$hasFuelRemainingInfo");
        VehicleFuelType fuelType = hasFuelRemainingInfo.getFuelType();

        // Switching on a null fuel type throws NullPointerException; FOSSIL and ELECTRIC share one
        // branch, so either reports info only when a fuel level is present.
        switch (fuelType) {
            case FOSSIL:
            case ELECTRIC:
                if (hasFuelRemainingInfo.getFuelLevel() != null) {
                    z = true;
                }
                break;
            case UNKNOWN:
                break;
            // Not reached for the three constants listed; any further constant lands here and
            // throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return z;
    }

    public static final String mileageRemainingString(Resources mileageRemainingString, Vehicle vehicle) {
        Intrinsics.e(mileageRemainingString, "$this$mileageRemainingString");
        Intrinsics.e(vehicle, "vehicle");
        DistanceFormatter distanceFormatter = DistanceFormatter.instance;
        Integer mileageRemaining = vehicle.getMileageRemaining();
        // A missing mileage is shown as 0, e.g. "0 km" outside the UK, rather than omitted.
        int remainingMiles = mileageRemaining != null ? mileageRemaining : 0;
        // Read on every call, so a change to the default locale takes effect on the next binding.
        Locale locale = Locale.getDefault();
        Intrinsics.d(locale, "Locale.getDefault()");
        return distanceFormatter.formatMileage(remainingMiles, locale);
    }

    public static final String remainingFuelInfo(Vehicle remainingFuelInfo) {
        String str = null;
        Intrinsics.e(remainingFuelInfo, "$this$remainingFuelInfo");
        VehicleFuelType fuelType = remainingFuelInfo.getFuelType();

        switch (fuelType) {
            case FOSSIL:
            case ELECTRIC:
                Integer fuelLevel = remainingFuelInfo.getFuelLevel();
                if (fuelLevel != null) {
                    // A level of 42 gives "42%"; UNKNOWN or a missing level returns null.
                    str = fuelLevel + "%";
                }
                break;
            case UNKNOWN:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    public static final void setFuelImage(ImageView setFuelImage, Vehicle vehicle) {
        Intrinsics.e(setFuelImage, "$this$setFuelImage");
        Intrinsics.e(vehicle, "vehicle");
        // Fossil vehicles, and any vehicle that is not electric, keep this half-battery icon.
        int imageResource = R.drawable.app_mini_ic_battery_half;
        // For electric vehicles the plugged-in check comes first, so a charging vehicle shows the
        // charging icon whatever its level.
        if (vehicle.getFuelType() == VehicleFuelType.ELECTRIC) {
            if (Intrinsics.a(vehicle.getPluggedIn(), Boolean.TRUE)) {
                imageResource = R.drawable.app_mini_ic_battery_charging;
            } else {
                Integer fuelLevel = vehicle.getFuelLevel();
                // The low icon is picked for a level in IntRange(0, 10), and the half icon is kept
                // for one in IntRange(11, 89).
                if (fuelLevel != null && new IntRange(0, 10).f(fuelLevel.intValue())) {
                    imageResource = R.drawable.app_mini_ic_battery_low;
                } else if (!(fuelLevel != null && new IntRange(11, 89).f(fuelLevel.intValue()))) {
                    imageResource = R.drawable.app_mini_ic_battery_full;
                }
            }
        }
        setFuelImage.setImageResource(imageResource);
        // The black tint is applied on every call, whichever icon was chosen.
        setFuelImage.setImageTintList(ColorStateList.valueOf(Color.BLACK));
    }

    public static final void setLockedImage(ImageView setLockedImage, Vehicle vehicle) {
        Intrinsics.e(setLockedImage, "$this$setLockedImage");
        Intrinsics.e(vehicle, "vehicle");
        setLockedImage.setImageResource(Intrinsics.a(vehicle.getDoorLocked(), Boolean.TRUE) ? R.drawable.ic_lock : R.drawable.ic_unlock);
    }

    public static final void setMileageRemaining(TextView setMileageRemaining, Vehicle vehicle) {
        Intrinsics.e(setMileageRemaining, "$this$setMileageRemaining");
        Intrinsics.e(vehicle, "vehicle");
        Resources resources = setMileageRemaining.getResources();
        Intrinsics.d(resources, "resources");
        setMileageRemaining.setText(mileageRemainingString(resources, vehicle));
    }

    public static final void setVehicleListItemFuelTextForOwner(TextView setVehicleListItemFuelTextForOwner, Vehicle vehicle) {
        Intrinsics.e(setVehicleListItemFuelTextForOwner, "$this$setVehicleListItemFuelTextForOwner");
        Intrinsics.e(vehicle, "vehicle");
        // Without a range only the percentage is shown; otherwise level 60 with 250 remaining
        // reads "60% ~ 250 km" outside the UK.
        if (vehicle.getMileageRemaining() == null) {
            setVehicleListItemFuelTextForOwner.setText(vehicle.getFuelLevel() + "%");
            return;
        }
        String fuelLevel = String.valueOf(vehicle.getFuelLevel());
        Resources resources = setVehicleListItemFuelTextForOwner.getResources();
        Intrinsics.d(resources, "resources");
        // The range part uses the same locale-dependent unit as setMileageRemaining.
        setVehicleListItemFuelTextForOwner.setText(fuelLevel + "% ~ " + mileageRemainingString(resources, vehicle));
    }

    public static final void setWindowsImage(ImageView setWindowsImage, Vehicle vehicle) {
        Intrinsics.e(setWindowsImage, "$this$setWindowsImage");
        Intrinsics.e(vehicle, "vehicle");
        setWindowsImage.setImageResource(Intrinsics.a(vehicle.getWindowsClosed(), Boolean.TRUE) ? R.drawable.app_mini_ic_window_closed : R.drawable.app_mini_ic_window_open);
    }
}
