/*
 * Supplies the TextView with the parking lot name id under rootView, or null if none matches;
 * ViewStore wraps it in LazyKt.lazy so the search waits until first use.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

final class ParkingLotNameLookup extends Lambda<TextView> implements Function0<TextView> {
    final View rootView;

    ParkingLotNameLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final TextView invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_parking_lot_name);
    }
}
