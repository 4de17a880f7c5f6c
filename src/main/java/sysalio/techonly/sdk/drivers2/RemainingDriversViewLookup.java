/*
 * Finds the remaining-invitations TextView inside the view it was given. InvitationsViewHolder
 * wraps it in a lazy, so the lookup runs only when that text is first set.
 */
package sysalio.techonly.sdk.drivers2;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sysalio.minisharing.R;

final class RemainingDriversViewLookup extends Lambda<TextView> implements Function0<TextView> {
    final  View view;

    /**
     * View Lookup.
     */
    @Override
    public final TextView invoke() {
        return (TextView) view.findViewById(R.id.app_mini_vehicle_drivers_remaining_drivers_text_view);
    }

    RemainingDriversViewLookup(View view) {
        // The 0 is the arity passed to Kotlin's Lambda, matching the no-argument invoke.
        super(0);
        this.view = view;
    }
}
