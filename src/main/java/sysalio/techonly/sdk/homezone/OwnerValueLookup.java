/*
 * Supplies the TextView with the owner value id under rootView, or null if none matches; ViewStore
 * wraps it in LazyKt.lazy and shows the owner's name in it.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

final class OwnerValueLookup extends Lambda<TextView> implements Function0<TextView> {
    final View rootView;

    OwnerValueLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final TextView invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_owner_value);
    }
}
