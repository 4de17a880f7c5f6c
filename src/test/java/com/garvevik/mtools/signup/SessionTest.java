/*
 * Covers the seamless login that runs when the sign-up activity starts with a session stored by an
 * earlier sign-in. setUp signs Anna in once and confirms the hand-over, so each test begins with
 * stored credentials. Each test then changes the backend's settings, stops it, or expires tokens
 * before building a new activity. Results are read from the AppLockFragment subtitle, the activity
 * started next, the backend's request log and the stored shared preferences.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvevik.minisharing.AppHarness;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysalio.minisharing.R;
import com.sysalio.minisharing.stubs.backend.BackendServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Anna has signed in once; the next start of the sign-up activity logs her in with the
 * stored session (seamless login) - past error screens and an expired access token.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SessionTest {
    /**
     * Shares OnboardingTest's container id, so screens are looked up in the same view as there.
     */
    private static final int CONTAINER = OnboardingTest.CONTAINER;
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // Runs before every test, so each starts from a stored session; a failed hand-over here
        // fails setUp and the test with it.
        OnboardingTest.assertHandedOverToMain(OnboardingTest.signIn(AppHarness.ANNA, AppHarness.ANNA_PASSWORD));
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * Reads every entry of the "com.mtools.authentication.storage" preferences as a map, so
     * snapshots taken before and after can be compared with equals.
     */
    private static Map<String, ?> storedCredentials() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mtools.authentication.storage", Context.MODE_PRIVATE).getAll();
    }

    @Test
    public void maintenanceDuringSeamlessLoginShowsTheLockScreenAndRetryMovesOn() {
        // The settings object is JSON; with maintenance set to true, the seamless login ends on
        // the lock screen with the maintenance title.
        harness.backend.state().settings(json("{\"maintenance\": true}"));
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        View lock = AppHarness.waitForScreen(activity, CONTAINER, "AppLockFragment");
        assertEquals(activity.getString(R.string.mmt_core_app_lock_maintenance_title),
                ((TextView) lock.findViewById(R.id.mmt_app_lock_fragment_subtitle)).getText().toString());

        // Retry restarts the sign-up activity, whose seamless login now goes through.
        harness.backend.state().settings(json("{\"maintenance\": false}"));
        lock.findViewById(R.id.mmt_app_lock_fragment_confirm_button).performClick();
        // The retry finishes this activity; the intent it started is then built into a new
        // activity, playing the restart the system would perform.
        AppHarness.waitFor("restart", activity::isFinishing);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniUserSdkActivity.class.getName(), restart.getComponent().getClassName());
        OnboardingTest.assertHandedOverToMain(Robolectric.buildActivity(MiniUserSdkActivity.class, restart).setup().get());
    }

    @Test
    public void outdatedClientShowsTheUpdateLockScreen() {
        // A minimum client version of "99.0" must bring up the lock screen with the deprecation
        // title.
        harness.backend.state().settings(json("{\"min_client_version\": \"99.0\"}"));
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        View lock = AppHarness.waitForScreen(activity, CONTAINER, "AppLockFragment");
        assertEquals(activity.getString(R.string.mmt_core_app_lock_deprecation_title),
                ((TextView) lock.findViewById(R.id.mmt_app_lock_fragment_subtitle)).getText().toString());
    }

    @Test
    public void unreachableBackendShowsTheErrorScreenAndRetryLoadsAgain() throws Exception {
        // The port is kept so that a new server can be started later on the same port the app was
        // set up with.
        int port = harness.backend.port();
        harness.backend.stop();
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        // A refused connection is not one of the "no internet" errors (unknown host, timeout).
        View lock = AppHarness.waitForScreen(activity, CONTAINER, "AppLockFragment");
        assertEquals(activity.getString(R.string.mmt_core_app_lock_something_went_wrong_title),
                ((TextView) lock.findViewById(R.id.mmt_app_lock_fragment_subtitle)).getText().toString());

        // A backend that is back but has forgotten the session: retry asks again, the session is
        // refused and the user lands on the logged-out screen.
        BackendServer back = BackendServer.start(port);
        // The finally block stops the second server even when an assertion fails, since it was
        // started outside the harness.
        try {
            // Seeding only demo data leaves out the session created in setUp, so the retried login
            // is refused and ends on the landing.
            back.state().seed(BackendServer.demoData());
            lock.findViewById(R.id.mmt_app_lock_fragment_confirm_button).performClick();
            AppHarness.waitForScreen(activity, CONTAINER, "LoggedOutFragment");
            // The quoted "/user" in the logged requests shows that the retry asked the backend
            // again.
            assertTrue(back.requests().toString().contains("\"/user\""));
        } finally {
            back.stop();
        }
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndSeamlessLoginSucceeds() {
        // Snapshot taken before the tokens expire; a successful refresh must rewrite the stored
        // credentials, so the map differs afterwards.
        Map<String, ?> before = storedCredentials();
        harness.backend.state().expireAccessTokens(AppHarness.ANNA);

        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        OnboardingTest.assertHandedOverToMain(activity);
        assertNotEquals(before, storedCredentials());
        boolean refreshed = false;
        // Each log entry is an object with "path" and "status"; a single refresh_token request
        // answered with 200 is enough to pass.
        for (JsonElement request : harness.backend.requests()) {
            JsonObject r = request.getAsJsonObject();
            refreshed |= r.get("path").getAsString().endsWith("refresh_token") && r.get("status").getAsInt() == 200;
        }
        assertTrue(refreshed);
    }

    /**
     * getAsJsonObject throws IllegalStateException when the text parses to something other than an
     * object.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
