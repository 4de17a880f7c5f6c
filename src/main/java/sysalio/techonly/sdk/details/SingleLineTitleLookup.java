/*
 * Looks up the title text view of a single-line row by id in the captured row view;
 * SingleLineViewHolder wraps one in a Lazy for its title getter.
 */
package sysalio.techonly.sdk.details;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sysalio.minisharing.R;

final class SingleLineTitleLookup extends Lambda<TextView> implements Function0<TextView> {
    final View view;

    SingleLineTitleLookup(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.view.findViewById(R.id.app_mini_layout_details_single_line_item_title);
    }
}
