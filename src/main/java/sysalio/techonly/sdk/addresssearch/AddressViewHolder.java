/*
 * Holds one suggestion row. It looks up the title and subtitle text views once when created. bind
 * fills them from a PredictedAddress and wires a tap on the whole row to the click callback with
 * that same item. Because RecyclerView reuses holders, bind replaces the click listener each time,
 * so a tap reports the item most recently bound.
 */
package sysalio.techonly.sdk.addresssearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import sysalio.techonly.sdk.drawable.R;
import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.mf.Intrinsics;

import com.garvevik.mtools.map.businesslayer.model.PredictedAddress;

public final class AddressViewHolder extends RecyclerView.ViewHolder {
    private final Function1<PredictedAddress, Unit> onItemClick;
    private final TextView subtitleView;
    private final TextView titleView;

    public AddressViewHolder(View view, Function1<? super PredictedAddress, Unit> onItemClick) {
        super(view);
        Intrinsics.e(view, "view");
        // The cast narrows the wildcard type so the callback can be stored and invoked with a
        // PredictedAddress.
        this.onItemClick = (Function1<PredictedAddress, Unit>) onItemClick;
        View title =
                this.itemView.findViewById(R.id.mmt_layout_predicted_address_title);
        this.titleView = (TextView) title;
        View subtitle =
                this.itemView.findViewById(R.id.mmt_layout_predicted_address_subtitle);
        this.subtitleView = (TextView) subtitle;
    }

    /**
     * Lets the anonymous click listener read the private callback field.
     */
    public static final Function1 access$getOnItemClick$p(
            AddressViewHolder addressViewHolder) {
        return addressViewHolder.onItemClick;
    }

    public final void bind(PredictedAddress item) {
        Intrinsics.e(item, "item");
        TextView title = this.titleView;
        Intrinsics.d(title, "title");
        title.setText(item.getPrimaryText());
        TextView subtitle = this.subtitleView;
        Intrinsics.d(subtitle, "subtitle");
        subtitle.setText(item.getSecondaryText());
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = AddressViewHolder.access$getOnItemClick$p(AddressViewHolder.this);
                // The callback field is read when the tap happens rather than at bind time, and
                // the row's item is handed to listener.h only if that field is not null.
                if (listener != null) {
                    listener.h(item);
                }
            }
        });
    }
}
