// Stand-in for kizitonwose CalendarView's DayOwner (not served by the registry): which month a shown day belongs to.
package com.kizitonwose.calendarview.model;

/** A month's grid also shows the end of the month before (first row) and the start of the month after (last row). */
public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
