/*
 * Robolectric tests of the Bookings tab and the booking details overlay, each on a fresh
 * AppHarness. Bookings are made and moved between states through the harness API, then the app is
 * signed in to MainActivity and its screens are checked. Three static helpers carry the UI steps:
 * bookingsPage picks a tab and waits for its list to hold a row count, rowText binds a row
 * off-screen to read one text, and openDetails taps a laid-out row and waits for the details
 * fragment. The tests cover the three lists, the details rows and contact intents, an address
 * looked up from coordinates, starting from details while another trip runs and after it ends, and
 * cancelling from the toolbar menu.
 */
package com.garvevik.minisharing.screens.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.sysalio.minisharing.R;

import java.time.Instant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The Bookings tab, a booking's details, starting it and cancelling it from there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BookingDetailsTest {
    /**
     * Event bodies posted to bookings/{id}/transitions; they are static and package-private.
     */
    static final String START = "{\"event\": {\"name\": \"start\"}}";
    static final String COMPLETE = "{\"event\": {\"name\": \"complete\"}}";

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Opens the Bookings tab on a page (0 requested, 1 upcoming, 2 finished) and returns its list once it holds rows rows. */
    static RecyclerView bookingsPage(MainActivity main, int page, int rows) {
        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view)).setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);
        // The home container must show the list page fragment before its tabs and pager can be
        // used.
        View pages = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "BookingListPageFragment");
        ((TabLayout) pages.findViewById(R.id.app_mmt_booking_list_tabs_tab_layout)).getTabAt(page).select();
        ViewPager2 pager = pages.findViewById(R.id.app_mmt_booking_list_tabs_view_pager);
        // A one-element array lets the lambda below hand the found list back out, since a captured
        // local must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        AppHarness.waitFor("bookings page " + page, () -> {
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child, whose holder
            // at adapter position page is that tab's page. Until the page is laid out the holder
            // is null and the wait tries again.
            RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page);
            list[0] = holder == null ? null : holder.itemView.findViewById(R.id.app_mmt_booking_list_screen_items_recycler);
            // The count includes month headers: rows 2 means one header and one booking, and rows
            // 0 waits for a list with no rows at all.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** Row texts of a booking list (a month header, then one row per booking), as the list's adapter binds them. */
    @SuppressWarnings("unchecked")
    static String rowText(RecyclerView list, int position, int id) {
        // The unchecked cast lets the row be created and bound through the adapter's generic
        // ViewHolder methods.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder created and bound this way gives the text for any position, whether or
        // not it is on screen, without scrolling.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Taps a booking row, once the list has laid it out, and returns the details screen it opens. */
    static View openDetails(MainActivity main, RecyclerView list, int position) {
        // A tap needs a real laid-out row, unlike rowText, so this waits until the list has a
        // holder at that position.
        AppHarness.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "BookingDetailsFragment");
    }

    @Test
    public void tabsListRequestedUpcomingAndFinishedBookings() throws Exception {
        // This booking is started and then completed so that it lands in the finished list; the
        // next ANNA booking stays upcoming, and BEN's booking shows in ANNA's requested list.
        String done = harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, 5, 60);
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + done + "/transitions", START);
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + done + "/transitions", COMPLETE);
        harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, 60 * 24, 60 * 26);
        harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, 60 * 48, 60 * 50);

        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // Waiting for the vehicles list makes sure sign-in has reached the home screen before the
        // tab is switched.
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        // Ben's request for Anna's car, Anna's own booking of it, the finished one; each under a month header.
        RecyclerView requested = bookingsPage(main, 0, 2);
        // Position 1 is the first booking row, after the month header at 0.
        assertEquals("Ben Driver", rowText(requested, 1, R.id.app_mmt_booking_list_booking_item_owner_name));
        RecyclerView upcoming = bookingsPage(main, 1, 2);
        assertEquals("Anna Owner", rowText(upcoming, 1, R.id.app_mmt_booking_list_booking_item_owner_name));
        RecyclerView finished = bookingsPage(main, 2, 2);
        assertEquals("Anna Owner", rowText(finished, 1, R.id.app_mmt_booking_list_booking_item_owner_name));
        // The backend confirms the first booking reached done, the state that puts it on the
        // finished page.
        assertEquals("done", harness.booking(done).get("status").getAsString());
    }

    @Test
    public void detailsShowTheBookingAndContactTheOwner() throws Exception {
        harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, 60 * 48, 60 * 50);
        MainActivity main = AppHarness.signInToMain(AppHarness.BEN, AppHarness.BEN_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        RecyclerView list = bookingsPage(main, 0, 2);
        // The dates are read from the list row, so the details' date row is compared with the same
        // formatting.
        String dates = rowText(list, 1, R.id.app_mmt_bookings_list_booking_item_title);
        View details = openDetails(main, list, 1);
        Toolbar toolbar = details.findViewById(R.id.app_mini_booking_details_fragment_toolbar);
        assertEquals(main.getString(R.string.app_mini_booking_detail_label_requested_title), toolbar.getTitle().toString());
        RecyclerView rows = details.findViewById(R.id.app_mini_booking_details_recycler);
        // Waiting for position 2 makes the owner, date and address rows all laid out.
        AppHarness.waitFor("rows", () -> rows.findViewHolderForAdapterPosition(2) != null);
        // The owner row is taken as a laid-out view, because its action buttons are clicked
        // further down.
        View owner = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna Owner", ((TextView) owner.findViewById(R.id.app_mini_layout_details_multi_line_item_subtitle)).getText().toString());
        assertEquals(dates, rowText(rows, 1, R.id.app_mini_layout_details_multi_line_item_subtitle));
        // Here the street and postal code are joined with a space before the comma, unlike the
        // parking dialog's address.
        assertEquals("Hauptstrasse 1 , 80331 Munich", rowText(rows, 2, R.id.app_mini_layout_details_multi_line_item_subtitle));
        // A requested booking can be edited or cancelled, not started.
        assertTrue(toolbar.getMenu().findItem(R.id.app_mini_upcoming_booking_details_edit_booking).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.app_mini_upcoming_booking_details_cancel_booking).isVisible());
        assertFalse(details.findViewById(R.id.app_mini_booking_details_button).getVisibility() == View.VISIBLE);

        // The first owner action sends an SMS intent, the second a dial intent.
        owner.findViewById(R.id.app_mini_layout_details_multi_line_item_action_1).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:+4915112345678", sms.getDataString());
        owner.findViewById(R.id.app_mini_layout_details_multi_line_item_action_2).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // getSchemeSpecificPart returns the decoded number, so an encoded plus sign would still
        // compare equal here.
        assertEquals("+4915112345678", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void detailsNameTheSpotOfACarPlacedWithoutAStreet() throws Exception {
        // The seeded car has coordinates and no address fields.
        harness.backend.state().seedVehicle(JsonParser.parseString("{\"vin\": \"WMVSE178V5IO42214\", \"model\": \"Cooper\","
                + " \"owner_email\": \"anna@example.com\", \"lat\": 52.3763, \"lng\": 4.8982}").getAsJsonObject());
        Instant now = harness.backend.state().now();
        // The booking runs from 86400 s (one day) to 90000 s (25 hours) after the backend's now,
        // so it shows as upcoming.
        harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "WMVSE178V5IO42214", now.plusSeconds(86400), now.plusSeconds(90000));
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        // The backend gives no address, so the details look the coordinates up and name the nearest one
        // (the app drops the space from postal codes).
        View details = openDetails(main, bookingsPage(main, 1, 2), 1);
        RecyclerView rows = details.findViewById(R.id.app_mini_booking_details_recycler);
        // The address row is filled in only after the lookup returns, so the wait needs both a
        // third row and the looked-up street in it.
        AppHarness.waitFor("location", () -> rows.getAdapter().getItemCount() > 2
                && rowText(rows, 2, R.id.app_mini_layout_details_multi_line_item_subtitle).contains("Damrak"));
        assertEquals("Damrak 1, 1012LM Amsterdam", rowText(rows, 2, R.id.app_mini_layout_details_multi_line_item_subtitle));
    }

    @Test
    public void startFromDetailsOnceTheOtherTripEnded() throws Exception {
        // ANNA confirms BEN's booking on her car; her own booking comes later, so the upcoming
        // page holds a header and two bookings, and hers, the later one, sits at position 2.
        String ben = harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, 1, 8);
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + ben + "/transitions", "{\"event\": {\"name\": \"confirm\"}}");
        String anna = harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, 10, 70);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        View details = openDetails(main, bookingsPage(main, 1, 3), 2);
        TextView access = details.findViewById(R.id.app_mini_booking_details_button);
        // The button shows the access label because the booking can be started now.
        assertEquals(main.getString(R.string.app_mini_booking_detail_button_access), access.getText().toString());

        // Ben's trip on the car runs meanwhile: the start is refused with the text the code maps to that error.
        harness.api(AppHarness.BEN, AppHarness.BEN_PASSWORD, "POST", "bookings/" + ben + "/transitions", START);
        access.performClick();
        View dialog = AppHarness.infoDialog(main);
        assertEquals(main.getString(R.string.app_mini_other_trip_in_status_started_subtitle),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        // The refused start leaves ANNA's booking scheduled on the backend.
        assertEquals("scheduled", harness.booking(anna).get("status").getAsString());

        // Once BEN's trip is complete, the same button starts ANNA's booking.
        harness.api(AppHarness.BEN, AppHarness.BEN_PASSWORD, "POST", "bookings/" + ben + "/transitions", COMPLETE);
        access.performClick();
        AppHarness.waitFor("started", () -> "started".equals(harness.booking(anna).get("status").getAsString()));
        // the active booking opens (first with its one-time tutorial)
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "TutorialPagerFragment");
    }

    @Test
    public void cancelFromTheDetailsMenu() throws Exception {
        // A booking a day ahead is too early to start.
        String anna = harness.book(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, 60 * 24, 60 * 26);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        View details = openDetails(main, bookingsPage(main, 1, 2), 1);
        // Too early to start: Access is disabled and says from when.
        TextView access = details.findViewById(R.id.app_mini_booking_details_button);
        assertFalse(access.isEnabled());
        // The expected prefix is the format string filled with an empty argument and trimmed, so
        // only its fixed leading text is matched; the assertion message shows the actual text on
        // failure.
        assertTrue(access.getText().toString(), access.getText().toString().startsWith(
                main.getString(R.string.app_mini_booking_detail_buton_access_disabled, "").trim()));

        Toolbar toolbar = details.findViewById(R.id.app_mini_booking_details_fragment_toolbar);
        // performIdentifierAction fires the cancel item's handler as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.app_mini_upcoming_booking_details_cancel_booking, 0);
        AppHarness.waitFor("cancelled", () -> "cancelled".equals(harness.booking(anna).get("status").getAsString()));
        AppHarness.waitFor("details closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);
        // After cancelling, the upcoming list holds no rows at all, not even a month header.
        bookingsPage(main, 1, 0);
    }
}
