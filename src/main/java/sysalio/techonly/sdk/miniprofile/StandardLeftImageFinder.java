/*
 * Looks up the left ImageView of the standard row by id; StandardViewHolder wraps an instance with
 * i.b to fill its leftImageView field.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.View;
import android.widget.ImageView;

import sysalio.techonly.sdk.mf.l;

import com.sysalio.minisharing.R;

final class StandardLeftImageFinder extends l<ImageView> implements sysalio.techonly.sdk.lf.a<ImageView> {
    final View $view;

    StandardLeftImageFinder(View view) {
        super(0);
        this.$view = view;
    }

    @Override
    public final ImageView a() {
        return (ImageView) this.$view.findViewById(R.id.app_mini_profile_screen_standard_layout_left_image);
    }
}
