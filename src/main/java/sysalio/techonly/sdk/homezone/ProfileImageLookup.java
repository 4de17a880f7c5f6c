/*
 * Supplies the ImageView with the profile image id under rootView, or null if none matches;
 * ViewStore wraps it in LazyKt.lazy and loads the owner's image into it.
 */
package sysalio.techonly.sdk.homezone;

import android.view.View;
import android.widget.ImageView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

final class ProfileImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
    final View rootView;

    ProfileImageLookup(View view) {
        super(0);
        this.rootView = view;
    }

    @Override
    public final ImageView invoke() {
        return this.rootView.findViewById(ViewIds.app_mini_active_booking_dialog_parking_info_item_profile_image);
    }
}
