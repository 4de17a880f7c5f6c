// Stand-in for kizitonwose CalendarView's DayBinder (not served by the registry): how the app makes and fills day cells.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/** Makes a container for an inflated day cell, and shows a day in it (containers are reused for other days). */
public interface DayBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarDay day);
}
