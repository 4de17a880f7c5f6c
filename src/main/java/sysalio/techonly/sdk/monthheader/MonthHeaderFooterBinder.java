package sysalio.techonly.sdk.monthheader;

import android.view.View;
import android.widget.TextView;

import com.garvevik.minisharing.R;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Fills the month header of the booking calendar with the month's name and year, e.g. "March 2024".
 */
public final class MonthHeaderFooterBinder
        implements com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder<MonthHeaderFooterBinder.MonthViewContainer> {

    @Override
    public MonthViewContainer create(View view) {
        return new MonthViewContainer(view);
    }

    @Override
    public void bind(MonthViewContainer container, CalendarMonth month) {
        // Formatted in the default locale when bound, like the weekday labels above the calendar.
        container.getMonthText().setText(
                month.getYearMonth().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
    }

    /** Holds the header's month label. */
    public static final class MonthViewContainer extends ViewContainer {
        private final TextView monthText;

        public MonthViewContainer(View view) {
            super(view);
            this.monthText = view.findViewById(R.id.calendar_month_text);
        }

        public TextView getMonthText() {
            return monthText;
        }
    }
}
