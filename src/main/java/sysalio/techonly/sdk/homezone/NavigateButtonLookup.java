/*
 * Supplies the MaterialButton with the navigate button id under rootView, or null if none matches;
 * ViewStore wraps it in LazyKt.lazy and exposes it as a plain View.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.button.MaterialButton;
import com.garvevik.minisharing.ViewIds;

final class NavigateButtonLookup extends Lambda<MaterialButton> implements Function0<MaterialButton> {
    final View rootView;

    NavigateButtonLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final MaterialButton invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_button_navigate);
    }
}
