/*
 * Looks up the title TextView of the standard row by id; StandardViewHolder wraps an instance with
 * i.b to fill its titleView field.
 */
package sysalio.techonly.sdk.miniprofile;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.mf.l;

import com.sysalio.minisharing.R;

final class StandardTitleFinder extends l<TextView> implements sysalio.techonly.sdk.lf.a<TextView> {
    final View $view;

    StandardTitleFinder(View view) {
        super(0);
        this.$view = view;
    }

    @Override
    public final TextView a() {
        return (TextView) this.$view.findViewById(R.id.app_mini_profile_screen_standard_layout_title);
    }
}
