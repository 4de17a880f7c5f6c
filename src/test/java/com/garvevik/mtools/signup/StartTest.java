/*
 * Starts MiniUserSdkActivity with Robolectric against a harness started for the test and checks
 * three things: the application class, the backend address the app is configured with, and the
 * logged-out landing with its visible sign-in button.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.MiniSharingApp;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.config.AppConfig;

/** The app starts as Android starts it and, with no session, lands on the logged-out screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void appStartsAndShowsTheLoggedOutLanding() {
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        // Robolectric creates the application class the manifest names, so this checks it is
        // MiniSharingApp.
        assertTrue(activity.getApplication() instanceof MiniSharingApp);
        // AppConfig must resolve to the harness backend's base URL, otherwise the app's requests
        // would not reach the backend this test controls.
        assertEquals(harness.backend.baseUrl(), AppConfig.getBaseUrl(activity));
        View landing = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
        assertEquals(View.VISIBLE, landing.findViewById(R.id.mtools_logged_out_button_sign_in).getVisibility());
    }
}
