// Stand-in for kizitonwose CalendarView (not served by the registry): a RecyclerView of months whose day cells and headers the app's binders fill.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Months listed top to bottom. Each month shows the header layout {@code app:cv_monthHeaderResource} (if set), filled by
 * the month header binder, and its weeks as rows of seven cells of the layout {@code app:cv_dayViewResource}, filled by
 * the day binder. The member names k, i, m and h are the names the app's Kotlin code calls.
 */
public class CalendarView extends RecyclerView {
    private static final int MAX_WEEKS = 6;

    private int dayViewResource;
    private int monthHeaderResource;
    private DayBinder<ViewContainer> dayBinder;
    private MonthHeaderFooterBinder<ViewContainer> monthHeaderBinder;
    private final List<CalendarMonth> months = new ArrayList<>();
    private LinearLayoutManager monthLayout;

    public CalendarView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0);
        try {
            // Only these two attributes are read. The library's other attributes, such as
            // cv_orientation, cv_scrollMode and cv_monthFooterResource, have no effect in this
            // stub.
            dayViewResource = values.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
            monthHeaderResource = values.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0);
        } finally {
            values.recycle();
        }
        // Months always stack vertically and scroll freely. The library can also lay them out
        // horizontally and page through them one at a time.
        monthLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(monthLayout);
        setAdapter(new MonthAdapter());
    }

    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
        notifyCalendarChanged();
    }

    @SuppressWarnings("unchecked")
    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = (MonthHeaderFooterBinder<ViewContainer>) monthHeaderBinder;
        notifyCalendarChanged();
    }

    /** Rebinds every shown day and header, e.g. after the selection changed. */
    public void notifyCalendarChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Setup: shows the months from startMonth to endMonth, weeks starting on firstDayOfWeek, then runs completion. */
    public void k(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek, Function0<Unit> completion) {
        if (endMonth.isBefore(startMonth)) {
            throw new IllegalArgumentException("endMonth " + endMonth + " is before startMonth " + startMonth);
        }
        months.clear();
        for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
            months.add(new CalendarMonth(month, firstDayOfWeek));
        }
        notifyCalendarChanged();
        if (completion != null) {
            completion.invoke();
        }
    }

    /** Scrolls so that the month is at the top; a month outside the set-up range is ignored. */
    public void i(YearMonth month) {
        int index = indexOf(month);
        if (index >= 0) {
            monthLayout.scrollToPositionWithOffset(index, 0);
        }
    }

    /** Scrolls so that the week holding the date is at the top; a date outside the set-up range is ignored. */
    public void m(LocalDate date) {
        final int index = indexOf(YearMonth.from(date));
        if (index < 0) {
            return;
        }
        monthLayout.scrollToPositionWithOffset(index, 0);
        final int week = weekOf(months.get(index), date);
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(index);
                if (holder instanceof MonthHolder && week > 0) {
                    scrollBy(0, ((MonthHolder) holder).weekRows.get(week).getTop());
                }
            }
        });
    }

    /** Same as {@link #notifyCalendarChanged()}. */
    public void h() {
        notifyCalendarChanged();
    }

    private int indexOf(YearMonth month) {
        if (months.isEmpty()) {
            return -1;
        }
        long index = ChronoUnit.MONTHS.between(months.get(0).getYearMonth(), month);
        return index >= 0 && index < months.size() ? (int) index : -1;
    }

    private static int weekOf(CalendarMonth month, LocalDate date) {
        List<List<CalendarDay>> weeks = month.getWeekDays();
        for (int week = 0; week < weeks.size(); week++) {
            for (CalendarDay day : weeks.get(week)) {
                if (day.getOwner() == DayOwner.THIS_MONTH && day.getDate().equals(date)) {
                    return week;
                }
            }
        }
        return 0;
    }

    /** One month: the header (if any) and up to six rows of seven day cells. */
    private static final class MonthHolder extends ViewHolder {
        final View header;
        ViewContainer headerContainer;
        MonthHeaderFooterBinder<ViewContainer> headerBinder;
        final List<LinearLayout> weekRows = new ArrayList<>();
        final List<View> dayViews = new ArrayList<>();
        final List<ViewContainer> dayContainers = new ArrayList<>();
        DayBinder<ViewContainer> containersBinder;

        MonthHolder(LinearLayout monthView, View header) {
            super(monthView);
            this.header = header;
        }
    }

    private final class MonthAdapter extends Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (dayViewResource == 0) {
                throw new IllegalStateException("No value set for `cv_dayViewResource` attribute.");
            }
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View header = null;
            if (monthHeaderResource != 0) {
                header = inflater.inflate(monthHeaderResource, monthView, false);
                monthView.addView(header);
            }
            MonthHolder holder = new MonthHolder(monthView, header);
            for (int week = 0; week < MAX_WEEKS; week++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int day = 0; day < 7; day++) {
                    View dayView = inflater.inflate(dayViewResource, row, false);
                    ViewGroup.LayoutParams inflated = dayView.getLayoutParams();
                    int height = inflated != null && inflated.height > 0 ? inflated.height : ViewGroup.LayoutParams.WRAP_CONTENT;
                    row.addView(dayView, new LinearLayout.LayoutParams(0, height, 1f));
                    holder.dayViews.add(dayView);
                }
                monthView.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.weekRows.add(row);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            CalendarMonth month = months.get(position);
            // Only a header binder exists here. Unlike the library, this stub has no month footer
            // binder, so no footer is ever shown.
            if (holder.header != null && monthHeaderBinder != null) {
                if (holder.headerBinder != monthHeaderBinder) {
                    holder.headerContainer = monthHeaderBinder.create(holder.header);
                    holder.headerBinder = monthHeaderBinder;
                }
                monthHeaderBinder.bind(holder.headerContainer, month);
            }
            if (dayBinder != null && holder.containersBinder != dayBinder) {
                holder.dayContainers.clear();
                for (View dayView : holder.dayViews) {
                    holder.dayContainers.add(dayBinder.create(dayView));
                }
                holder.containersBinder = dayBinder;
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            for (int week = 0; week < MAX_WEEKS; week++) {
                boolean shown = week < weeks.size();
                holder.weekRows.get(week).setVisibility(shown ? View.VISIBLE : View.GONE);
                if (!shown || dayBinder == null) {
                    continue;
                }
                for (int day = 0; day < 7; day++) {
                    dayBinder.bind(holder.dayContainers.get(week * 7 + day), weeks.get(week).get(day));
                }
            }
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }
}
