/*
 * Signs Anna in, opens the Account tab and posts one notification, then picks log out from the
 * profile toolbar menu. After that, backend sessions and Anna's push registrations must drop from
 * one to zero, the token manager must report logged out, and no notification may remain.
 * MainActivity must be finishing and must have started MiniUserSdkActivity. That activity is built
 * from the recorded intent and has to show LoggedOutFragment.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * "log out" in the Account menu ends the session on the backend and back on the device, and returns to the
 * landing; the app's notifications are removed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutTest {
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
    public void logOutFromAccountMenuClearsSessionAndShowsLanding() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);
        // The toolbar is taken from the profile screen because the logout item lives in its menu.
        Toolbar toolbar = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment")
                .findViewById(R.id.app_mini_profile_screen_toolbar);

        // Baselines of one session and one push registration, so the zeros after logout show that
        // the logout removed them; users.get(0) is taken to be Anna.
        assertEquals(1, harness.backend.state().state().get("sessions").getAsInt());
        assertEquals(1, harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("push_registrations").size());

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted and waited for, so the zero count at the end proves it was
        // cleared and not simply never shown.
        AppHarness.deliver("BookingAcceptedNotificationToDriver", "owner_name", "Ben");
        AppHarness.waitFor("notification", () -> shadowOf(notifications).size() == 1);

        // performIdentifierAction fires the menu item as if it had been chosen, without opening
        // the menu.
        toolbar.getMenu().performIdentifierAction(R.id.app_mini_profile_details_option_logout, 0);

        AppHarness.waitFor("restart", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MiniUserSdkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(0, harness.backend.state().state().get("sessions").getAsInt());
        assertEquals(0, harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("push_registrations").size());
        // Besides the backend, the device side must also be logged out, which the component's
        // access token manager reports.
        assertFalse(AppHarness.component().accessTokenManager().isLoggedIn());
        assertEquals(0, shadowOf(notifications).size());

        // The launcher is built from the recorded intent, as Robolectric does not start it itself.
        MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class, next).setup().get();
        AppHarness.waitForScreen(launcher, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
    }
}
