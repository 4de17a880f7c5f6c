/*
 * Finds the day_back_view child of a day cell view. DayViewHolder runs this through a lazy, and
 * applyDayModel sets the day's background on the result.
 */
package sysalio.techonly.sdk.calendar;

import android.view.View;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

@SuppressWarnings("all")
final class DayBackViewLazy extends Lambda<View> implements Function0<View>{
    final View view;
     DayBackViewLazy(View view){
        super(0);
        this.view = view;
    }

    @Override
    public final View invoke() {
        return this.view.findViewById(ViewIds.day_back_view);
    }
}
