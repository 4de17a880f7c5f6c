/*
 * Tests of creating bookings through the UI, plus static helpers that ChangeBookingTest and other
 * tests reuse to drive the car list, the date-range calendar, the booking summary and the success
 * screen. Each test signs in through AppHarness and walks the screens by waiting for a fragment of
 * a given simple class name in the home or overlay container. It then reads the backend state as
 * JSON to check the customer, the status and the start. The helpers follow screen order: carRow
 * opens the car, pickDay expects SelectDateRangeFragment, book expects BookingDetailsFragment, and
 * viewBooking expects the full-screen success screen.
 */
package com.garvevik.minisharing.screens.bookings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.gson.JsonObject;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.sysalio.minisharing.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.pickup.BookingRangeSelector;

/** An owner's instant booking from the Vehicles tab, scheduled bookings from the car's details. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewBookingTest {
    /**
     * Set anew before each test and stopped after it, so the backend starts each test with the
     * same seeded data.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** The one booking the backend holds. */
    private JsonObject onlyBooking() {
        // Asserts exactly one booking first, so a missing or duplicate booking fails here rather
        // than returning the wrong one.
        assertEquals(1, harness.backend.state().state().getAsJsonArray("bookings").size());
        return harness.backend.state().state().getAsJsonArray("bookings").get(0).getAsJsonObject();
    }

    /** Clicks the row of a details list that shows the title. */
    static void clickRow(RecyclerView rows, String title) {
        // Only rows currently attached as children are searched; a title on a row outside the
        // laid-out range is not found and ends in the AssertionError.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.app_mini_layout_details_single_line_item_title);
            // Rows without the single-line title view give null and are skipped.
            if (text != null && title.equals(text.getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps a day in the booking calendar (months from this one on, weeks as the app's calendar lays them out). */
    static void tapDay(View calendar, LocalDate date) {
        RecyclerView months = (RecyclerView) calendar;
        // The adapter position counts months from the current one, so a date in next month gives
        // index 1.
        int index = (int) ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(date));
        months.scrollToPosition(index);
        // scrollToPosition only requests the scroll, so this waits until a view holder exists at
        // that position.
        AppHarness.waitFor("month", () -> months.findViewHolderForAdapterPosition(index) != null);
        // Rebuilds the calendar library's week grid for the date's month with the app's first
        // weekday, to find the row and column the date sits in.
        List<List<CalendarDay>> weeks = new CalendarMonth(YearMonth.from(date), BookingRangeSelector.getFirstDayOfWeek()).getWeekDays();
        for (int week = 0; week < weeks.size(); week++) {
            for (int day = 0; day < 7; day++) {
                CalendarDay cell = weeks.get(week).get(day);
                // Cells owned by the neighbouring months also appear in the grid, so only
                // THIS_MONTH cells can match.
                if (cell.getOwner() == DayOwner.THIS_MONTH && cell.getDate().equals(date)) {
                    ViewGroup month = (ViewGroup) months.findViewHolderForAdapterPosition(index).itemView;
                    // The month view's last six children are taken as its week rows: with 7
                    // children, week 0 is child 1 and week 5 is child 6.
                    ViewGroup row = (ViewGroup) month.getChildAt(month.getChildCount() - 6 + week);
                    row.getChildAt(day).performClick();
                    return;
                }
            }
        }
    }

    /** From the Vehicles tab, the demo car's row: its details (row tap) or the owner's instant booking (key). */
    static View carRow(MainActivity main) {
        View vehicles = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        RecyclerView list = vehicles.findViewById(R.id.app_mmt_vehicles_fragment_recycler_view);
        // A one-element array lets the lambda hand back the row it finds.
        View[] car = new View[1];
        AppHarness.waitFor("car row", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The car row is recognised by its key button; when several rows have one, the
                // last match is kept.
                if (list.getChildAt(i).findViewById(R.id.app_mmt_vehicle_list_car_item_car_key) != null) {
                    car[0] = list.getChildAt(i);
                }
            }
            return car[0] != null;
        });
        return car[0];
    }

    /** Picks one day in the calendar as start and end, waits for the time slots and confirms the offered times. */
    static void pickDay(MainActivity main, LocalDate day) {
        View picker = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "SelectDateRangeFragment");
        AppHarness.waitFor("intervals", () -> picker.findViewById(R.id.app_mini_fragment_select_date_range_loading_indicator).getVisibility() != View.VISIBLE);
        // Tapping the same day twice makes it both the start and the end of the range.
        tapDay(picker.findViewById(R.id.calendar_view), day);
        tapDay(picker.findViewById(R.id.calendar_view), day);
        AppHarness.waitFor("time slots", () -> picker.findViewById(R.id.app_mini_fragment_select_date_range_time_slot_view).getVisibility() == View.VISIBLE);
        // Confirms the times the slot view offers without changing them.
        picker.findViewById(R.id.confirm_selected).performClick();
    }

    /** The summary's Book button; returns the summary. */
    static View book(MainActivity main) {
        // Clicks Book and returns the summary view at once, without waiting for any result.
        View summary = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "BookingDetailsFragment");
        summary.findViewById(R.id.app_mini_booking_details_button).performClick();
        return summary;
    }

    /** The success screen's "view booking": the overlay closes, the Bookings tab shows. */
    static String viewBooking(MainActivity main) {
        // A full-screen InfoWithActionsFragment, unlike the InfoWithActionsDialogFragment shown
        // for overlaps and edits.
        View success = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "InfoWithActionsFragment");
        String subtitle = ((TextView) success.findViewById(R.id.fragment_info_with_actions_subtitle_text)).getText().toString();
        success.findViewById(R.id.fragment_info_with_actions_primary_button).performClick();
        // Returns the subtitle only after the Bookings list page is in the home container.
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "BookingListPageFragment");
        return subtitle;
    }

    @Test
    public void ownerBooksAndStartsFromTheVehiclesTab() throws Exception {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // The key button starts the owner's instant booking, which first asks for the password.
        carRow(main).findViewById(R.id.app_mmt_vehicle_list_car_item_car_key).performClick();
        View verify = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "VerifyUserFragment");
        MiniInputField password = verify.findViewById(R.id.app_mini_verify_user_password);

        // A wrong password: the sign-in check refuses it, nothing is booked and the session stays.
        password.setText("Wrong1234");
        verify.findViewById(R.id.app_mini_verify_user_cta_button).performClick();
        View dialog = AppHarness.infoDialog(main);
        assertEquals(main.getString(R.string.mmt_usermodule_signin_error_unauthorized_message),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_title)).getText().toString());
        dialog.findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        // The refused check created no booking.
        assertEquals(0, harness.backend.state().state().getAsJsonArray("bookings").size());

        password.setText(AppHarness.ANNA_PASSWORD);
        verify.findViewById(R.id.app_mini_verify_user_cta_button).performClick();
        // Polls until there is exactly one booking and it is started, since an instant booking
        // goes straight to started.
        AppHarness.waitFor("booking started", () -> harness.backend.state().state().getAsJsonArray("bookings").size() == 1
                && "started".equals(onlyBooking().get("status").getAsString()));
        assertEquals(AppHarness.ANNA, onlyBooking().get("customer_email").getAsString());
        // The running booking's overview has to appear.
        AppHarness.activeBookingOverview(main);
    }

    @Test
    public void ownerReservesFromVehicleDetailsPastTheOverlap() throws Exception {
        // Ben asks for the car the day after tomorrow from 11:00 to 15:00, over the noon the calendar offers first.
        LocalDate day = LocalDate.now().plusDays(2);
        // 11:00 on that day in the device zone; the BEN booking lasts four hours, to 15:00.
        Instant eleven = day.atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant();
        harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, eleven, eleven.plusSeconds(4 * 3600));
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // A plain row tap opens the car's details, not the instant booking.
        carRow(main).performClick();
        View details = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "VehicleDetailsFragment");
        clickRow(details.findViewById(R.id.app_mini_vehicle_details_recycler), main.getString(R.string.app_mini_vehicle_detail_button_reserve));

        // The owner may book over it: the overlap dialog, "book anyway", the summary; the backend refuses the overlap.
        pickDay(main, day);
        // The owner is warned of the overlap in a dialog whose title is checked before going on.
        View overlap = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "InfoWithActionsDialogFragment");
        assertEquals(main.getString(R.string.app_mini_calendar_label_overlap_title),
                ((TextView) overlap.findViewById(R.id.fragment_dialog_info_with_actions_title_text)).getText().toString());
        overlap.findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        book(main);
        // The backend's refusal surfaces as an info dialog carrying the two-bookings text.
        View dialog = AppHarness.infoDialog(main);
        assertEquals(main.getString(R.string.app_mini_two_bookings_same_time_subtitle),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.mtc_info_dialog_positive_button).performClick();

        // Back to the calendar, the next day: booked at once.
        main.onBackPressed();
        pickDay(main, day.plusDays(1));
        // The summary's first row holds the dates; its text is read before booking leaves the
        // screen.
        RecyclerView rows = book(main).findViewById(R.id.app_mini_booking_details_recycler);
        String dates = ((TextView) rows.getChildAt(0).findViewById(R.id.app_mini_layout_details_multi_line_item_subtitle)).getText().toString();
        assertEquals(main.getString(R.string.app_mini_booking_success_label_owner_subtitle), viewBooking(main));
        // Index 1, because the seeded BEN booking is the first entry.
        JsonObject booking = harness.backend.state().state().getAsJsonArray("bookings").get(1).getAsJsonObject();
        assertEquals(AppHarness.ANNA, booking.get("customer_email").getAsString());
        assertEquals("scheduled", booking.get("status").getAsString());
        // The new booking starts at noon of the next day, the first time the calendar offers.
        assertEquals(ChangeBookingTest.at(day.plusDays(1), 12), booking.get("starts_at").getAsString());
        RecyclerView upcoming = BookingDetailsTest.bookingsPage(main, 1, 2);
        // The list row title must repeat the summary's dates exactly.
        assertEquals(dates, BookingDetailsTest.rowText(upcoming, 1, R.id.app_mmt_bookings_list_booking_item_title));
    }

    @Test
    public void driverRequestsFromVehicleDetails() throws Exception {
        MainActivity main = AppHarness.signInToMain(AppHarness.BEN, AppHarness.BEN_PASSWORD);
        carRow(main).performClick();
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "VehicleDetailsFragment")
                .findViewById(R.id.app_mini_vehicle_details_button).performClick();
        pickDay(main, LocalDate.now().plusDays(2));
        book(main);
        // A driver's booking gives the peer success text and a requested status instead of
        // scheduled.
        assertEquals(main.getString(R.string.app_mini_booking_success_label_peer_subtitle), viewBooking(main));
        assertEquals(AppHarness.BEN, onlyBooking().get("customer_email").getAsString());
        assertEquals("requested", onlyBooking().get("status").getAsString());
        // Only waits for the bookings page through BookingDetailsTest.
        BookingDetailsTest.bookingsPage(main, 0, 2);
    }
}
