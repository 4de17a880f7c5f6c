/*
 * Finds the dot_indicator child of a day cell view for DayViewHolder's lazy; applyDayModel shows,
 * hides and selects that view.
 */
package sysalio.techonly.sdk.calendar;

import android.view.View;

import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.garvevik.minisharing.ViewIds;

@SuppressWarnings("all")
final class DotIndicatorLazy extends Lambda<View> implements Function0<View> {
    final View view;
     DotIndicatorLazy(View view){
        super(0);
        this.view = view;
    }

    @Override
    public final View invoke() {
        return this.view.findViewById(ViewIds.dot_indicator);
    }
}
