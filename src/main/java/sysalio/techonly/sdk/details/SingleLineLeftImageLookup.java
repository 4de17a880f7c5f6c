/*
 * Looks up the left image view of a single-line row by id in the captured row view;
 * SingleLineViewHolder wraps one in a Lazy for its left image getter.
 */
package sysalio.techonly.sdk.details;

import android.view.View;
import android.widget.ImageView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sysalio.minisharing.R;

final class SingleLineLeftImageLookup extends Lambda<ImageView> implements Function0<ImageView> {
    final View view;

    SingleLineLeftImageLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) this.view.findViewById(R.id.app_mini_layout_details_single_line_item_left_image);
    }
}
