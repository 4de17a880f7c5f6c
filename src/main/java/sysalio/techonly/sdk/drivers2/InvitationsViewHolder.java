package sysalio.techonly.sdk.drivers2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;

import com.sysalio.minisharing.R;

/**
 * Presents the number of remaining driver invitations.
 */
public final class InvitationsViewHolder extends RecyclerView.ViewHolder {

    private final Lazy remainingDriversView;

    public InvitationsViewHolder(View view) {
        super(view);
        Intrinsics.e(view, "view");
        // The text view is looked up on first use, not in the constructor.
        this.remainingDriversView = LazyKt.lazy(new RemainingDriversViewLookup(view));
    }

    /**
     * Binds this view holder to the given {@link DriverListItem.DriversAdapterItem.RemainingInvites}.
     *
     * @param item The rest of the available invitations to show in the holder.
     */
    public final void bind(DriverListItem.DriversAdapterItem.RemainingInvites item) {
        Intrinsics.e(item, "item");
        // The count is passed as the format argument of the invitations string. For example, a
        // count of 3 fills that string's placeholder with 3.
        getRemainingDriversView().setText(this.itemView.getContext().getString(R.string.app_mini_driver_list_label_invitations, Integer.valueOf(item.getCount())));
    }

    private TextView getRemainingDriversView() {
        return (TextView) this.remainingDriversView.getValue();
    }
}
