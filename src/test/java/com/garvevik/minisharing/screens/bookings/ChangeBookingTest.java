/*
 * Drives the signed-in app through changing a booking's dates and checks each step against the
 * backend state the harness exposes. Every test gets a fresh harness in setUp and stops it in
 * tearDown, so bookings seeded by one test never reach the next. The book and at helpers turn a
 * local day and hour in the device zone into the instant the harness books with and into the
 * string form the backend returns, so assertions compare exact timestamps. Calendar, summary and
 * list steps reuse NewBookingTest and BookingDetailsTest helpers. The two running-booking tests
 * share extendFromActiveBooking and differ in who books and whether the booking is confirmed
 * first.
 */
package com.garvevik.minisharing.screens.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.helpers.DateUtil;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;

/** New dates for a booking from its details menu, a later end for a running booking. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangeBookingTest {
    /**
     * Set anew before each test; every backend call and state read in this class goes through it.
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

    /** Books the demo car for that account from hour to hour + hours on the day (device zone); returns its id. */
    private String book(String email, String password, LocalDate day, int hour, int hours) throws Exception {
        // The hour is wall-clock time in the system zone, so in a UTC+1 zone 10:00 becomes 09:00Z;
        // the end is that instant plus hours converted to seconds as a long.
        Instant start = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant();
        return harness.book(email, password, start, start.plusSeconds(hours * 3600L));
    }

    /** The backend's form of that hour on the day (device zone). */
    static String at(LocalDate day, int hour) {
        // Instant.toString prints a whole hour without fractions, such as ...T09:00:00Z; inserting
        // .000 before the Z gives ...T09:00:00.000Z, the millisecond form the backend's timestamps
        // are compared in.
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toString().replace("Z", ".000Z");
    }

    @Test
    public void editDatesFromTheDetailsMenu() throws Exception {
        // Two days ahead, so both seeded bookings and the moved one lie in the future whatever the
        // current time is.
        LocalDate day = LocalDate.now().plusDays(2);
        // The ANNA account's own one-hour booking at 10:00; its id is what later assertions read
        // back.
        String id = book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, day, 10, 1);
        // A competing BEN booking on the next day, 11:00 to 15:00, which the first new date
        // collides with.
        book(AppHarness.BEN, AppHarness.BEN_PASSWORD, day.plusDays(1), 11, 4);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // Opens the listed booking's details through BookingDetailsTest; its toolbar menu's edit
        // item then opens the date picker.
        View details = BookingDetailsTest.openDetails(main, BookingDetailsTest.bookingsPage(main, 1, 2), 1);
        ((Toolbar) details.findViewById(R.id.app_mini_booking_details_fragment_toolbar)).getMenu()
                .performIdentifierAction(R.id.app_mini_upcoming_booking_details_edit_booking, 0);

        // Over Ben's request (the calendar offers noon first): the owner may try, the backend refuses with its reason.
        NewBookingTest.pickDay(main, day.plusDays(1));
        // The overlap dialog's primary button lets the owner go on to the summary despite the
        // conflict.
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "InfoWithActionsDialogFragment")
                .findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        NewBookingTest.book(main);
        // The refusal quotes the conflicting booking's bounds in backend form, so at() must yield
        // exactly 11:00 and 15:00 of the next day.
        String refusal = "The vehicle is booked from " + at(day.plusDays(1), 11) + " to " + at(day.plusDays(1), 15);
        AppHarness.waitFor("refusal", () -> AppHarness.withText(main.getWindow().getDecorView(), refusal) != null);
        // The refused edit left the stored start untouched.
        assertEquals(at(day, 10), harness.booking(id).get("starts_at").getAsString());

        // Back from the summary to the calendar to try a free day.
        main.onBackPressed();
        NewBookingTest.pickDay(main, day.plusDays(2));
        NewBookingTest.book(main);
        View done = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "InfoWithActionsDialogFragment");
        assertEquals(main.getString(R.string.app_mini_booking_summary_label_edit_success),
                ((TextView) done.findViewById(R.id.fragment_dialog_info_with_actions_subtitle_text)).getText().toString());
        // The new start is noon two days after the original day, the first time the calendar
        // offers, and the booking stays scheduled.
        assertEquals(at(day.plusDays(2), 12), harness.booking(id).get("starts_at").getAsString());
        assertEquals("scheduled", harness.booking(id).get("status").getAsString());
        done.findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        // Waits for the overlay to empty, so the bookings list read next is the one shown after
        // the edit.
        AppHarness.waitFor("edit closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);
        // The expected title prefix: the new start formatted as MONTH_DAY_TIME in the device zone.
        String newStart = DateUtil.INSTANCE.formatDate(Date.from(Instant.parse(at(day.plusDays(2), 12))),
                DateUtil.DateFormatType.MONTH_DAY_TIME, TimeZone.getDefault());
        RecyclerView upcoming = BookingDetailsTest.bookingsPage(main, 1, 2);
        // Polled, because the row only has to start with the new start once the list has caught
        // up.
        AppHarness.waitFor("new start listed", () -> BookingDetailsTest.rowText(upcoming, 1, R.id.app_mmt_bookings_list_booking_item_title)
                .startsWith(newStart));
    }

    /**
     * From the running booking's screen: "edit booking", today as the return day, the first offered end (an hour from
     * now, so later than the half-hour bookings below), book. Returns the success text.
     */
    private static String extendFromActiveBooking(MainActivity main) {
        // Runs from the running booking's overview, and returns only after that overview is back,
        // so callers read state after the dialog closed.
        View overview = AppHarness.activeBookingOverview(main);
        AppHarness.waitFor("edit booking", () -> overview.findViewById(R.id.app_mini_active_booking_details_edit_booking_button) != null);
        overview.findViewById(R.id.app_mini_active_booking_details_edit_booking_button).performClick();
        View picker = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "SelectDateRangeFragment");
        // The calendar is tapped only after the loading indicator stops showing.
        AppHarness.waitFor("intervals", () -> picker.findViewById(R.id.app_mini_fragment_select_date_range_loading_indicator).getVisibility() != View.VISIBLE);
        // A single tap on today, unlike pickDay's two taps: here it chooses the return day.
        NewBookingTest.tapDay(picker.findViewById(R.id.calendar_view), LocalDate.now());
        AppHarness.waitFor("time slots", () -> picker.findViewById(R.id.app_mini_fragment_select_date_range_time_slot_view).getVisibility() == View.VISIBLE);
        picker.findViewById(R.id.confirm_selected).performClick();
        NewBookingTest.book(main);
        // The success dialog's subtitle is read before its button closes it.
        View done = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "InfoWithActionsDialogFragment");
        String text = ((TextView) done.findViewById(R.id.fragment_dialog_info_with_actions_subtitle_text)).getText().toString();
        done.findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "ActiveBookingOverviewFragment");
        return text;
    }

    @Test
    public void ownerExtendsHerRunningBookingAtOnce() throws Exception {
        // Uses the harness's other book overload, which takes two numbers rather than instants.
        String id = harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, 5, 30);
        // The START transition makes the booking running; its end is read before the extension to
        // compare with afterwards.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + id + "/transitions", BookingDetailsTest.START);
        String end = harness.booking(id).get("ends_at").getAsString();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        // An owner's extension applies at once: the extended-success text, status still started,
        // and a later ends_at.
        assertEquals(main.getString(R.string.app_mini_booking_summary_label_extended_success), extendFromActiveBooking(main));
        JsonObject booking = harness.booking(id);
        assertEquals("started", booking.get("status").getAsString());
        assertTrue(Instant.parse(booking.get("ends_at").getAsString()).isAfter(Instant.parse(end)));
        // The booking JSON is a snapshot read once; the app's ActiveBookingCache is polled until
        // its end equals that snapshot's new end.
        AppHarness.waitFor("new end on the running booking", () -> Instant.parse(booking.get("ends_at").getAsString()).equals(
                ActiveBookingCache.getActiveBooking(main.inMemoryUserDataStore).getEndsAt().toInstant()));
    }

    @Test
    public void driverExtensionBecomesARequest() throws Exception {
        String id = harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, 5, 30);
        // ANNA confirms BEN's booking before BEN starts it.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + id + "/transitions", "{\"event\": {\"name\": \"confirm\"}}");
        harness.api(AppHarness.BEN, AppHarness.BEN_PASSWORD, "POST", "bookings/" + id + "/transitions", BookingDetailsTest.START);
        String end = harness.booking(id).get("ends_at").getAsString();
        MainActivity main = AppHarness.signInToMain(AppHarness.BEN, AppHarness.BEN_PASSWORD);

        // A driver's extension shows the peer success text rather than the extended one.
        assertEquals(main.getString(R.string.app_mini_booking_summary_label_edit_success_peer), extendFromActiveBooking(main));
        JsonObject booking = harness.booking(id);
        // The extension becomes a request: ends_at stays as before and the asked-for end is kept
        // in changed_ends_at.
        assertEquals("extension_requested", booking.get("status").getAsString());
        assertEquals(end, booking.get("ends_at").getAsString());
        assertTrue(Instant.parse(booking.get("changed_ends_at").getAsString()).isAfter(Instant.parse(end)));
        // The latest mail to ANNA, at index size minus one, must be the extension_requested
        // notice.
        JsonArray mails = harness.backend.state().mails(AppHarness.ANNA);
        assertEquals("extension_requested", mails.get(mails.size() - 1).getAsJsonObject().get("kind").getAsString());
    }
}
