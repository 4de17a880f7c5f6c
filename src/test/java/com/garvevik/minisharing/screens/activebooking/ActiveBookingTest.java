/*
 * Robolectric tests drive the signed-in app through a running booking against the AppHarness
 * backend. They cover the overlay overview's countdown, plate, map and booking poll, the support
 * call, the parking dialog's contact and navigation intents, and ending the booking through its
 * checks and comment. Each test gets a fresh harness in setUp, changes bookings and vehicles
 * through the harness API, signs in to MainActivity, then alternates UI clicks with backend
 * changes and waits with AppHarness.waitFor for the screens to catch up. The countdown test swaps
 * RxJava's computation scheduler for a TestScheduler so it can move time itself.
 */
package com.garvevik.minisharing.screens.activebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.google.gson.JsonParser;
import com.sysalio.minisharing.R;
import com.sysalio.minisharing.stubs.maps.MapRendererStandIn;
import com.sysalio.minisharing.stubs.maps.StandInMap;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;

/** Anna's running booking on her car, from its overview. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActiveBookingTest {
    /**
     * The car every booking here runs on; vehicle updates go to vehicles/VIN and engine reports
     * are made for it.
     */
    private static final String VIN = AppHarness.DEMO_VIN;

    /**
     * A new harness per test, started in setUp and stopped in tearDown.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    /**
     * RxJavaPlugins.reset runs first, so the TestScheduler handler the countdown test installs is
     * gone before the harness stops and before any later test.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        harness.stop();
    }

    /**
     * A wrong view type fails with ClassCastException, and an id missing under root fails with
     * NullPointerException, either way failing the calling test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewCountsDownAndShowsWhatThePollBrings() throws Exception {
        // The returned id is needed later to post the extension for this booking.
        String bookingId = harness.startBooking();
        // Where the phone is, as its GPS reports it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1400);
        here.setLongitude(11.5600);
        here.setTime(System.currentTimeMillis());
        // The location is simulated before sign-in, so it is already known when the overview's map
        // starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // The first overview is closed, and the wait lets the overlay container empty, so the
        // scheduler handler can be installed before the screen subscribes again.
        AppHarness.activeBookingOverview(main).findViewById(R.id.arrow_down_button).performClick();
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);

        // Opened again from the badge, without the tutorial. From here the countdown and the booking poll wait on a
        // computation scheduler whose clock the test moves.
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava hands out from here is this one TestScheduler, so
        // timers started after this line fire only when triggerActions or advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        main.findViewById(R.id.app_mmt_active_booking_badge).performClick();
        View overview = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "ActiveBookingOverviewFragment");
        // triggerActions runs work already due at the clock's current time without moving it,
        // which gives the first countdown render.
        clock.triggerActions();
        // Only the leading digits are matched, because the rest of the remaining time depends on
        // how long the test has run.
        AppHarness.waitFor("countdown", () -> text(overview, R.id.time_remaining).startsWith("Time left 1 : 5"));
        String before = text(overview, R.id.time_remaining);
        // The real sleep lets wall-clock time pass as well as test time, so a tick that reads the
        // current time yields a different text.
        Thread.sleep(1000);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppHarness.waitFor("countdown ticks", () -> !text(overview, R.id.time_remaining).equals(before));
        assertEquals("M-AB 1001", text(overview, R.id.app_mini_active_booking_details_car_plate_number));
        StandInMap map = MapRendererStandIn.mapIn(overview.findViewById(R.id.mmt_general_map_fragment_map_view));
        // The map shows the user's location and, once the phone knows where it is, the car at its place.
        assertTrue(map.isMyLocationEnabled());
        // The coordinates are compared with ==, so the marker must carry exactly the car's stored
        // position.
        AppHarness.waitFor("car on the map", () -> map.markers().stream()
                .anyMatch(marker -> marker.position().latitude == 48.137 && marker.position().longitude == 11.575));

        // The plate changes only on the backend, so the screen can learn of it only by polling.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "PUT", "vehicles/" + VIN, "{\"vehicle\": {\"licence_plate\": \"M-XY 2002\"}}");
        // Advancing thirty seconds of test time fires the poll that fetches the booking again; the
        // wait below then sees the new plate.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        AppHarness.waitFor("polled booking", () -> text(overview, R.id.app_mini_active_booking_details_car_plate_number).equals("M-XY 2002"));

        // An end moved at the stand-in reaches the countdown with the push message that tells of it.
        String newEnd = harness.backend.state().now().plusSeconds(3 * 3600).toString();
        // The extension is stored on the backend first, so the new end is already there when the
        // app reacts to the push.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "POST", "bookings/" + bookingId + "/extension",
                "{\"booking\": {\"ends_at\": \"" + newEnd + "\"}}");
        // deliver hands the app the push of that type, carrying the new end under reservation_end.
        AppHarness.deliver("AutoextensionByBackendNotificationToOwner", "reservation_end", newEnd);
        // Each retry of the wait moves the test clock one second, so the countdown keeps ticking.
        // The new end is three hours past the backend's now, so once a little time has gone the
        // hours read 2, as in "Time left 2 : 5…".
        AppHarness.waitFor("new end counted down", () -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return text(overview, R.id.time_remaining).startsWith("Time left 2 : 5");
        });
    }

    /** Android hands these views to an app installed for them: here a dialer, an SMS app and Google Maps. */
    private static void installAppFor(String packageName, String action, String scheme) {
        // A fake activity named after the package, with a filter for the action, the DEFAULT
        // category and the scheme, lets an implicit intent of that shape resolve to it;
        // addActivityIfNotPresent keeps a second call from adding it twice.
        ComponentName app = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /**
     * A depth-first search by simple class name through a fragment manager and the child managers
     * of added fragments. It returns the first match in getFragments order, or null when nothing
     * matches.
     */
    private static Fragment find(FragmentManager manager, String simpleName) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName)) {
                return fragment;
            }
            // Only fragments that are added are searched further.
            Fragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), simpleName) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The dialog is looked up once inside the wait and again to return its view; a null view would
     * fail in the caller with NullPointerException.
     */
    private static View parkingDialog(MainActivity main) {
        AppHarness.waitFor("parking dialog", () -> find(main.getSupportFragmentManager(), "NavigateToHomeZoneDialog") != null);
        return find(main.getSupportFragmentManager(), "NavigateToHomeZoneDialog").getView();
    }

    @Test
    public void callSupportDialsTheSupportPhone() throws Exception {
        // The dialer is registered before the click, so the support button's tel intent has an
        // activity to start.
        installAppFor("com.android.dialer", Intent.ACTION_VIEW, "tel");
        harness.startBooking();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        AppHarness.activeBookingOverview(main).findViewById(R.id.app_mini_active_booking_details_call_support).performClick();

        // getNextStartedActivity takes one intent off Robolectric's record of started activities,
        // so each click's intent is read once.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // The support number reaches the URI with its spaces and plus sign as they are, unlike the
        // owner call in the parking test.
        assertEquals("tel:+49 89 1234 5678", call.getData().toString());
    }

    @Test
    public void parkingDialogShowsWhereTheCarBelongsAndReachesTheOwner() throws Exception {
        // A maps app for the google.navigation scheme is registered, because the navigate intent
        // checked below names that package.
        installAppFor("com.google.android.apps.maps", Intent.ACTION_VIEW, "google.navigation");
        harness.startBooking();
        // The parking-lot text is set on the vehicle before sign-in, so the dialog shows it on
        // first opening.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "PUT", "vehicles/" + VIN, "{\"vehicle\": {\"detailed_parking_lot\": \"Level 2, bay 14\"}}");
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.activeBookingOverview(main).findViewById(R.id.app_mini_active_booking_details_park_zone_button).performClick();

        View dialog = parkingDialog(main);
        assertEquals("Level 2, bay 14", text(dialog, R.id.app_mini_active_booking_dialog_parking_info_parking_lot_name));
        assertEquals("Anna Owner", text(dialog, R.id.app_mini_active_booking_dialog_parking_info_owner_value));
        // The address is kept to build the expected navigation URI at the end.
        String address = text(dialog, R.id.app_mini_active_booking_dialog_parking_info_address_value);
        assertEquals("Hauptstrasse 1, 80331 Munich", address);

        dialog.findViewById(R.id.app_mini_active_booking_dialog_parking_info_owner_call).performClick();
        // This owner call encodes the plus sign as %2B, while the SMS URI below keeps it literal.
        assertEquals("tel:%2B4915112345678", shadowOf(main).getNextStartedActivity().getData().toString());
        // The park-zone button is clicked again and the dialog fetched anew before each further
        // action, instead of reusing the first dialog view.
        main.findViewById(R.id.app_mini_active_booking_details_park_zone_button).performClick();
        parkingDialog(main).findViewById(R.id.app_mini_active_booking_dialog_parking_info_owner_send_sms).performClick();
        assertEquals("sms:+4915112345678", shadowOf(main).getNextStartedActivity().getData().toString());
        main.findViewById(R.id.app_mini_active_booking_details_park_zone_button).performClick();
        parkingDialog(main).findViewById(R.id.app_mini_active_booking_dialog_parking_info_button_navigate).performClick();
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
        // The expected query is built with Uri.encode, so the address's spaces and comma are
        // escaped the same way as in the intent's data.
        assertEquals("google.navigation:q=" + Uri.encode(address), navigation.getData().toString());
    }

    @Test
    public void endingTheBookingChecksTheCarKeepsTheCommentAndClosesIt() throws Exception {
        // The id is used to read the booking's status and stored comment from the backend.
        String bookingId = harness.startBooking();
        // The car reports a running engine before sign-in, which makes the first end attempt fail.
        harness.backend.state().reportVehicleState(VIN, JsonParser.parseString("{\"engine_on\": true}").getAsJsonObject());
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.activeBookingOverview(main).findViewById(R.id.app_mini_active_booking_details_end_booking).performClick();

        View check = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "EndBookingCheckFragment");
        RecyclerView checks = check.findViewById(R.id.check_recycler);
        // All six check rows must be there before row 1 is read below as the engine check.
        AppHarness.waitFor("checks", () -> checks.getAdapter().getItemCount() == 6);
        check.findViewById(R.id.end_booking_message_container).performClick();
        View message = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "EndBookingMessageFragment");
        ((EditText) message.findViewById(R.id.app_mini_end_booking_message_input)).setText("Tank is half full");
        ((Toolbar) message.findViewById(R.id.app_mini_end_booking_message_toolbar)).getMenu()
                .performIdentifierAction(R.id.app_mini_end_booking_message_send, 0);
        // The preview is read from the check view found earlier, so sending must bring back that
        // same screen with the comment filled in.
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "EndBookingCheckFragment");
        assertEquals("Tank is half full", text(check, R.id.end_booking_message_line_preview_text));

        // The engine still runs: the backend refuses, and the screen says which hard check is open.
        check.findViewById(R.id.end_booking_button).performClick();
        // infoDialog waits for the refusal dialog to show.
        View refusal = AppHarness.infoDialog(main);
        assertEquals(main.getString(R.string.app_mini_booking_end_fail_popup_label_title), text(refusal, R.id.mtc_info_dialog_title));
        // getChildAt(1) is the second laid-out row; its bold font is how the screen marks the hard
        // check still open.
        TextView engine = (TextView) checks.getChildAt(1).findViewById(R.id.check_title);
        assertEquals(main.getString(R.string.app_mini_end_booking_label_check_engine), engine.getText().toString());
        assertSame(ResourcesCompat.getFont(main, R.font.mini_sans_serif_bold), engine.getTypeface());
        // After the refusal the backend still has the booking started.
        assertEquals("started", harness.booking(bookingId).get("status").getAsString());
        // The refusal is dismissed before the engine is switched off and the end tried again.
        refusal.findViewById(R.id.mtc_info_dialog_positive_button).performClick();

        // Engine off: the booking ends with the comment, the finished dialog shows, and closing it leaves no active booking.
        harness.backend.state().reportVehicleState(VIN, JsonParser.parseString("{\"engine_on\": false}").getAsJsonObject());
        check.findViewById(R.id.end_booking_button).performClick();
        View finished = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "BookingDetailsFragment");
        assertEquals(main.getString(R.string.app_mini_booking_finished_label_title),
                ((Toolbar) finished.findViewById(R.id.app_mini_booking_details_fragment_toolbar)).getTitle().toString());
        // The comment went to the backend with the end request and is stored on the booking.
        assertEquals("done", harness.booking(bookingId).get("status").getAsString());
        assertEquals("Tank is half full", harness.booking(bookingId).get("end_booking_message").getAsString());
        // The owner's finished booking shows the driver's last message, which the car keeps.
        RecyclerView rows = finished.findViewById(R.id.app_mini_booking_details_recycler);
        // Scrolling to the last row makes the list lay out its bottom rows, where withText can
        // then find the message.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppHarness.waitFor("driver's message", () -> AppHarness.withText(rows, "Tank is half full") != null);
        finished.findViewById(R.id.app_mini_booking_details_button).performClick();
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);
        View badge = main.findViewById(R.id.app_mmt_active_booking_badge);
        // Any state other than VISIBLE passes, so GONE and INVISIBLE both count as gone.
        AppHarness.waitFor("badge gone", () -> badge.getVisibility() != View.VISIBLE);
        assertNull(main.getCommand());
        // The in-memory copy of the active booking is already empty once the overlay has closed.
        assertNull(ActiveBookingCache.getActiveBooking(main.inMemoryUserDataStore));
        // The saved copy under this preferences key may lag, so the test waits until the stored
        // value no longer holds the booking id.
        AppHarness.waitFor("stored booking cleared", () -> !RuntimeEnvironment.getApplication()
                .getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("MTools:MiniSharing:ActiveBookingCacheIdentifier", "").contains(bookingId));
    }
}
