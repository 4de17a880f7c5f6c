/*
 * Supplies the ImageButton with the owner SMS id under rootView, or null if none matches;
 * ViewStore wraps it in LazyKt.lazy and exposes it as a plain View.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;
import android.widget.ImageButton;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

final class OwnerSendSmsLookup extends Lambda<ImageButton> implements Function0<ImageButton> {
    final View rootView;

    OwnerSendSmsLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final ImageButton invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_owner_send_sms);
    }
}
