// Stand-in for kizitonwose CalendarView's MonthHeaderFooterBinder (not served by the registry): how the app fills month headers.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarMonth;

/** Makes a container for an inflated month header, and shows a month in it (containers are reused). */
public interface MonthHeaderFooterBinder<T extends ViewContainer> {

    T create(View view);

    void bind(T container, CalendarMonth month);
}
