/*
 * Binds one end-of-booking checklist row. The check's VehicleCheckItemType picks a title string
 * and an icon, and whether the check is met picks the font weight. The constructor looks up the
 * row's image and title views once and prepares two lazily resolved typefaces tied to the row's
 * own view. bind then reads the item and sets the typeface, text and icon every time. Because each
 * bind overwrites all three, a recycled holder keeps nothing from the item it showed before.
 */
package sysalio.techonly.sdk.endbookingcheck;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import sysalio.techonly.sdk.af.i;
import sysalio.techonly.sdk.af.m;
import sysalio.techonly.sdk.mf.k;
import sysalio.techonly.sdk.mf.l;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.businesslayer.model.VehicleCheckItemType;
import com.garvevik.minisharing.screens.bookingcheck.model.CheckItem;

public final class CheckItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kotlin Lazy values: each font is resolved on its first getValue call, and that result is
     * reused for later binds of this holder.
     */
    private final Lazy boldTypefaceLazy;
    private final Lazy regularTypefaceLazy;
    private final ImageView checkImageView;
    private final TextView titleView;

    /**
     * Maps each of the six check types to its drawable. Any other value throws, and a null type
     * fails with NullPointerException at the switch.
     */
    private int iconResId(VehicleCheckItemType itemType) {
        int drawableId;
        switch (itemType) {
            case PARKING_ZONE:
                drawableId = R.drawable.app_mini_icon_parking;
                break;
            case ENGINE:
                drawableId = R.drawable.ic_check_engine;
                break;
            case WINDOWS:
                drawableId = R.drawable.ic_check_windows;
                break;
            case DOORS_AND_TRUNK:
                drawableId = R.drawable.ic_check_door;
                break;
            case ROOF:
                drawableId = R.drawable.app_mini_ic_rooftop;
                break;
            case PERSONAL_ITEMS:
                drawableId = R.drawable.ic_check_bag;
                break;
            default:
                throw new m();
        }
        return drawableId;
    }

    /**
     * Met checks render in the regular font and unmet ones in bold. For example, isCheckMet false
     * returns getBoldTypeface().
     */
    private Typeface selectTypeface(boolean isCheckMet) {
        if (isCheckMet) {
            return getRegularTypeface();
        }
        if (isCheckMet) {
            throw new m();
        } else {
            return getBoldTypeface();
        }
    }

    /**
     * Covers the same six cases as iconResId, giving the title string. Both switches must gain a
     * case for a new type, or bind throws for it.
     */
    private int titleResId(VehicleCheckItemType itemType) {
        int stringId;
        switch (itemType) {
            case PARKING_ZONE:
                stringId = R.string.app_mini_end_booking_label_check_parking_zone;
                break;
            case ENGINE:
                stringId = R.string.app_mini_end_booking_label_check_engine;
                break;
            case WINDOWS:
                stringId = R.string.app_mini_end_booking_label_check_windows;
                break;
            case DOORS_AND_TRUNK:
                stringId = R.string.app_mini_end_booking_label_check_doors_and_trunk;
                break;
            case ROOF:
                stringId = R.string.app_mini_end_booking_label_check_roof;
                break;
            case PERSONAL_ITEMS:
                stringId = R.string.app_mini_end_booking_label_check_personal_belongings;
                break;
            default:
                throw new m();
        }
        return stringId;
    }

    /**
     * The typeface, text and icon all come from this item, and the type is read twice through
     * item.getCheck().
     */
    public final void bind(CheckItem item) {
        k.e(item, "item");
        TextView textView = this.titleView;
        textView.setTypeface(selectTypeface(item.isCheckMet()));
        this.titleView.setText(titleResId(item.getCheck().getType()));
        this.checkImageView.setImageResource(iconResId(item.getCheck().getType()));
    }

    private Typeface getBoldTypeface() {
        return (Typeface) this.boldTypefaceLazy.getValue();
    }

    private Typeface getRegularTypeface() {
        return (Typeface) this.regularTypefaceLazy.getValue();
    }

    public CheckItemViewHolder(View view) {
        super(view);
        k.e(view, "view");
        // Fonts are loaded lazily from the item's context on first use
        final class BoldTypefaceLoader extends l<Typeface> implements sysalio.techonly.sdk.lf.a<Typeface> {
            @Override
            public final Typeface a() {
                // Reads itemView when the font is first needed, so the font comes from the context
                // of the view this holder wraps.
                View itemView = CheckItemViewHolder.this.itemView;
                k.d(itemView, "itemView");
                return sysalio.techonly.sdk.j0.f.c(itemView.getContext(), R.font.mini_sans_serif_bold);
            }

            BoldTypefaceLoader() {
                super(0);
            }
        }
        this.boldTypefaceLazy = i.b(new BoldTypefaceLoader());
        final class RegularTypefaceLoader extends l<Typeface> implements sysalio.techonly.sdk.lf.a<Typeface> {
            @Override
            public final Typeface a() {
                View itemView = CheckItemViewHolder.this.itemView;
                k.d(itemView, "itemView");
                return sysalio.techonly.sdk.j0.f.c(itemView.getContext(), R.font.mini_sans_serif_regular);
            }

            RegularTypefaceLoader() {
                super(0);
            }
        }
        this.regularTypefaceLazy = i.b(new RegularTypefaceLoader());
        // Views are looked up once and cached. The casts throw ClassCastException if the layout's
        // check_image is not an ImageView or check_title is not a TextView.
        View findViewById = this.itemView.findViewById(R.id.check_image);
        k.d(findViewById, "itemView.findViewById(R.id.check_image)");
        this.checkImageView = (ImageView) findViewById;
        View findViewById2 = this.itemView.findViewById(R.id.check_title);
        k.d(findViewById2, "itemView.findViewById(R.id.check_title)");
        this.titleView = (TextView) findViewById2;
    }
}
