package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.notification.PushNotificationService;
import com.google.firebase.messaging.RemoteMessage;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

/** B8: a push message that arrives while the main screen is open shows its title and body in a dialog there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushMessageTest {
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
    public void pushWhileOpenShowsTitleAndBodyDialog() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        Bundle data = new Bundle();
        data.putString("_id", "RemindToFinishBookingNotificationToDriver");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(data));

        AppHarness.waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_TITLE), shadowOf(dialog).getTitle().toString());
        assertEquals(main.getString(R.string.REMIND_TO_FINISH_BOOKING_NOTIFICATION_TO_DRIVER_BODY), shadowOf(dialog).getMessage().toString());
    }
}
