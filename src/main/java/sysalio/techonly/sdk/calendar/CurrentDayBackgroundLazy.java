/*
 * Loads the calendar_current_day_select_background drawable from the held context when invoked.
 * DayModelFactory wraps it in a lazy, so one loaded drawable is shared by every current-day model.
 */
package sysalio.techonly.sdk.calendar;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sysalio.minisharing.R;

@SuppressWarnings("all")
final class CurrentDayBackgroundLazy extends Lambda<Drawable> implements Function0<Drawable>{
    final  android.content.Context context;
     CurrentDayBackgroundLazy(android.content.Context context){
        super(0);
        this.context = context;
    }

    @Override
    public final Drawable invoke() {
        return ContextCompat.getDrawable(this.context, R.drawable.calendar_current_day_select_background);
    }
}
