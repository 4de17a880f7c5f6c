/*
 * Supplies the Group with the address group id under rootView, or null if none matches; ViewStore
 * wraps it in LazyKt.lazy, and super(0) gives the lambda zero arity.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

final class AddressGroupLookup extends Lambda<Group> implements Function0<Group> {
    final View rootView;

    AddressGroupLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final Group invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_group_address);
    }
}
