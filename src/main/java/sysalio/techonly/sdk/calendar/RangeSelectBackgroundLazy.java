/*
 * Loads the calendar_range_select_background drawable from the held context. DayModelFactory loads
 * it once through a lazy and uses it for range select models and for selected background-only
 * models.
 */
package sysalio.techonly.sdk.calendar;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sysalio.minisharing.R;

@SuppressWarnings("all")
final class RangeSelectBackgroundLazy extends Lambda<Drawable> implements Function0<Drawable>{
    final  android.content.Context context;
     RangeSelectBackgroundLazy(android.content.Context context){
        super(0);
        this.context = context;
    }

    @Override
    public final Drawable invoke() {
        return ContextCompat.getDrawable(this.context, R.drawable.calendar_range_select_background);
    }
}
