/*
 * Supplies the bold typeface for calendar day cells. When invoked it loads
 * R.font.mini_sans_serif_bold through FontResources with the stored context, and DayModelFactory
 * runs it once through a lazy.
 */
package sysalio.techonly.sdk.calendar;

import android.graphics.Typeface;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;
import sysalio.techonly.sdk.util.FontResources;

import com.sysalio.minisharing.R;

@SuppressWarnings("all")
final class BoldFontLazy extends Lambda<Typeface> implements Function0<Typeface>{
    final  android.content.Context context;
     BoldFontLazy(android.content.Context context){
        super(0);
        this.context = context;
    }

    @Override
    public final Typeface invoke() {
        return FontResources.getFont(this.context, R.font.mini_sans_serif_bold);
    }
}
