/*
 * Renders a booking-list section header. The constructor finds the date TextView in the item view
 * once, and bind writes the header item's date into it as month name and year, in the time zone
 * passed at construction.
 */
package sysalio.techonly.sdk.bookinglist2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.kotlininternal.Intrinsics;

import com.sysalio.minisharing.R;
import com.garvevik.minisharing.screens.bookinglist.model.BookingHeaderItem;

import java.util.TimeZone;

public final class BookingHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TimeZone timeZone;
    private final TextView dateText;

    public BookingHeaderViewHolder(View view, TimeZone timeZone) {
        super(view);
        this.timeZone = timeZone;
        Intrinsics.e(view, "view");
        Intrinsics.e(timeZone, "timeZone");
        // Looked up once per holder, so each bind only replaces the text.
        View findViewById = this.itemView.findViewById(R.id.app_mmt_booking_list_header_item_date_text);
        Intrinsics.d(findViewById, "itemView.findViewById(R.…st_header_item_date_text)");
        TextView textView = (TextView) findViewById;
        dateText = textView;
    }

    public final void bind(BookingHeaderItem item) {
        Intrinsics.e(item, "item");
        dateText.setText(DateUtil.INSTANCE.formatDate(item.getDate(), DateUtil.DateFormatType.MONTH_NAME_YEAR, this.timeZone));
    }

}
