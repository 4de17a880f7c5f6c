/*
 * Finds the day_text child of a day cell view and casts it to TextView. DayViewHolder wraps it in
 * a lazy, so the lookup runs on the first getDayText call.
 */
package sysalio.techonly.sdk.calendar;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

@SuppressWarnings("all")
final class DayTextLazy extends Lambda<TextView> implements Function0<TextView> {
    final View view;
     DayTextLazy(View view){
        super(0);
        this.view = view;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.view.findViewById(ViewIds.day_text);
    }
}
