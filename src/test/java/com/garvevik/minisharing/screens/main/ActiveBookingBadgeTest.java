/*
 * Checks that the main screen finds a running booking both at sign-in and when it comes back from
 * the background. It shows that booking on the badge with the car name and the ic_lock icon, and
 * keeps it in the in-memory user store and in shared preferences. Each test gets a harness started
 * in setUp and stopped in tearDown. The first test starts the booking before sign-in and also
 * checks that the badge reopens the booking overview. The second test starts the booking while the
 * activity is stopped, so only the resume path can pick it up.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevik.minisharing.AppHarness;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;

import sysalio.techonly.sdk.config.AppConfig;
import sysalio.techonly.sdk.minisharing.ActiveBookingCache;

/** A running booking is found at start and on resume, shown on the badge, and the badge opens it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActiveBookingBadgeTest {
    /**
     * Set before each test and stopped after it; its startBooking gives the id that the badge,
     * cache and preferences checks compare against.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the harness started in setUp is always
        // stopped.
        harness.stop();
    }

    @Test
    public void runningBookingShowsBadgeAndBadgeOpensIt() throws Exception {
        // The booking exists before MainActivity is created, so it must be found by the start-up
        // path.
        String bookingId = harness.startBooking();

        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        View badge = main.findViewById(R.id.app_mmt_active_booking_badge);
        // The badge is polled for visibility rather than asserted at once, since it only turns
        // visible after the booking has been loaded.
        AppHarness.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("Anna's Mini", ((TextView) badge.findViewById(R.id.app_mini_active_booking_badge_active_car_name)).getText().toString());
        ImageView status = badge.findViewById(R.id.app_mini_active_booking_badge_unlock_icon);
        // getCreatedFromResId reports the resource the drawable was built from, so this pins the
        // icon to ic_lock.
        assertEquals(R.drawable.ic_lock, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals(bookingId, ActiveBookingCache.getActiveBooking(main.inMemoryUserDataStore).getId());
        // The stored string is checked with contains, not equals, so the id only has to be part of
        // it; the "" default keeps the condition false until the key is written.
        AppHarness.waitFor("booking persisted", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("MTools:MiniSharing:ActiveBookingCacheIdentifier", "").contains(bookingId));

        // A running booking found at start opens its overlay, first with the one-time tutorial.
        AppHarness.activeBookingOverview(main).findViewById(R.id.arrow_down_button).performClick();
        // Waits until shown reports nothing in the overlay container; the badge must still be
        // visible after the overlay is closed.
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // With the overlay closed, clicking the badge has to bring the overview back into the
        // overlay container.
        badge.performClick();
        AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "ActiveBookingOverviewFragment");
    }

    @Test
    public void bookingStartedWhileInBackgroundShowsOnReturn() throws Exception {
        // A controller, unlike signInToMain, lets the test drive pause, stop, restart and resume
        // by hand.
        ActivityController<MainActivity> controller = AppHarness.signInToMainController(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        MainActivity main = controller.get();
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        View badge = main.findViewById(R.id.app_mmt_active_booking_badge);
        // assertNotEquals accepts either GONE or INVISIBLE, since no booking exists yet.
        assertNotEquals(View.VISIBLE, badge.getVisibility());

        // The booking is started only while the activity is stopped, so the badge can appear only
        // through restart and resume.
        controller.pause().stop();
        String bookingId = harness.startBooking();
        controller.restart().resume();

        AppHarness.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("Anna's Mini", ((TextView) badge.findViewById(R.id.app_mini_active_booking_badge_active_car_name)).getText().toString());
        assertEquals(bookingId, ActiveBookingCache.getActiveBooking(main.inMemoryUserDataStore).getId());
    }
}
