/*
 * Holds one calendar day cell view and gives access to its text, background view and dot
 * indicator. Each child is found by id on its first getter call and then reused, through lazies
 * built from DayTextLazy, DayBackViewLazy and DotIndicatorLazy. CalendarDayBinder.applyDayModel
 * fills them.
 */
package sysalio.techonly.sdk.calendar;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.internal.Intrinsics;
import kotlin.Lazy;
import sysalio.techonly.sdk.kotlin.LazyKt;

import com.kizitonwose.calendarview.ui.ViewContainer;

public final class DayViewHolder extends ViewContainer {
    private final Lazy dayText;
    private final Lazy backView;
    private final Lazy dotIndicator;

    public DayViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.dayText = LazyKt.lazy(new DayTextLazy(view));
        this.backView = LazyKt.lazy(new DayBackViewLazy(view));
        this.dotIndicator = LazyKt.lazy(new DotIndicatorLazy(view));
    }

    public final View getBackView() {
        return (View) this.backView.getValue();
    }

    public final TextView getDayText() {
        return (TextView) this.dayText.getValue();
    }

    public final View getDotIndicator() {
        return (View) this.dotIndicator.getValue();
    }
}
