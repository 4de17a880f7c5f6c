// Stand-in for kizitonwose CalendarView's ViewContainer (not served by the registry): holds the view of one day or month header.
package com.kizitonwose.calendarview.ui;

import android.view.View;

/** Holds one inflated day cell or month header; binders subclass it to keep their child views. */
public class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }
}
