/*
 * Drives the main screen into the SDK's AppLockFragment in two ways: through backend settings
 * (maintenance, minimum client version) and through the connectivity callback. It checks the lock
 * type and what the lock's confirm button does. settings applies a JSON change to the backend
 * state, lockScreen waits for the lock fragment and asserts its type, and devicesRegistrations
 * counts "/devices" requests in the backend log. Maintenance recovers through a restart via
 * MiniUserSdkActivity. An outdated client stays locked. A returning network brings home back and
 * registers the device again.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import sysalio.techonly.sdk.applock.AppLockFragment;
import sysalio.techonly.sdk.applock.LockScreenError;

/** Backend answers and a lost network that block the app raise the matching lock screen on the main screen; the network callback. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LockScreenTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * The change is parsed into a JsonObject first, so malformed JSON or a non-object throws here
     * before the backend is touched.
     */
    private void settings(String changes) {
        harness.backend.state().settings(JsonParser.parseString(changes).getAsJsonObject());
    }

    /**
     * Waits for AppLockFragment in the home container, reads its lock type from the shown
     * fragment, and returns the view so callers can press its confirm button.
     */
    private static View lockScreen(MainActivity main, LockScreenError expected) {
        View view = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "AppLockFragment");
        assertEquals(expected, ((AppLockFragment) AppHarness.shown(main, R.id.app_mmt_home_fragment_container)).getLockType());
        return view;
    }

    @Test
    public void maintenanceLocksTheAppAndRetryAfterwardsRestoresHome() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // Home is loaded before the setting changes; the lock is then expected after the next
        // action, the tab switch below.
        settings("{\"maintenance\": true}");

        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);

        View lock = lockScreen(main, LockScreenError.SERVER_MAINTENANCE);
        // Maintenance is turned off before confirm, so the restart that follows reaches home
        // instead of locking again.
        settings("{\"maintenance\": false}");
        lock.findViewById(R.id.mmt_app_lock_fragment_confirm_button).performClick();
        // Robolectric only records started activities, so the test builds MiniUserSdkActivity and
        // then MainActivity from the recorded intents by hand.
        AppHarness.waitFor("restart", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MiniUserSdkActivity.class.getName(), restart.getComponent().getClassName());
        MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class, restart).setup().get();
        AppHarness.waitFor("hand-over", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHarness.waitForScreen(again, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
    }

    @Test
    public void outdatedClientLocksTheAppForGood() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // Sets a minimum client version that, as the expected CLIENT_OUTDATED type shows, this app
        // does not meet.
        settings("{\"min_client_version\": \"2.0.0\"}");

        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_bookings);

        View lock = lockScreen(main, LockScreenError.CLIENT_OUTDATED);
        lock.findViewById(R.id.mmt_app_lock_fragment_confirm_button).performClick();
        AppHarness.waitFor("idle", () -> true);
        // Unlike maintenance, confirm starts no activity here, and the same lock type is still
        // shown.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        lockScreen(main, LockScreenError.CLIENT_OUTDATED);
    }

    /** The network callback MainActivity holds while started locks the app offline and re-initialises it online. */
    @Test
    public void lostNetworkLocksTheAppAndItsReturnReinitialises() {
        ActivityController<MainActivity> controller = AppHarness.signInToMainController(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        MainActivity main = controller.get();
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        ShadowConnectivityManager connectivity = shadowOf(main.getSystemService(ConnectivityManager.class));
        // Exactly one network callback is registered while MainActivity is started.
        assertEquals(1, connectivity.getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = connectivity.getNetworkCallbacks().iterator().next();
        // ShadowNetwork.newInstance(1) makes a Network with net id 1; the same object is passed to
        // onLost and onAvailable.
        Network network = ShadowNetwork.newInstance(1);

        callback.onLost(network);
        lockScreen(main, LockScreenError.NO_INTERNET);
        // While locked for no internet, the bottom navigation is hidden, and it must be visible
        // again after the network returns.
        assertEquals(View.GONE, main.findViewById(R.id.app_mmt_main_bottom_nav_view).getVisibility());

        callback.onAvailable(network);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_mmt_main_bottom_nav_view).getVisibility());
        // Two "/devices" requests: one from the first start and one from the re-initialisation
        // after the network returned.
        assertEquals(2, devicesRegistrations());

        controller.pause().stop();
        // Stopping the activity must leave no callback registered.
        assertTrue(connectivity.getNetworkCallbacks().isEmpty());
    }

    /**
     * Counts backend requests whose path is exactly "/devices"; a path with any extra suffix is
     * not counted.
     */
    private int devicesRegistrations() {
        int count = 0;
        for (JsonElement request : harness.backend.requests()) {
            if (request.getAsJsonObject().get("path").getAsString().equals("/devices")) {
                count++;
            }
        }
        return count;
    }
}
