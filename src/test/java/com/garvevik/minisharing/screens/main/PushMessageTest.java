/*
 * Drives the push path with the main screen open: each delivered message must raise an alert
 * dialog with its title and body and post a notification, and the new-token action must add the
 * token to the backend user's push registrations. Each message type fills one placeholder from a
 * key and value pair, e.g. peer_name Ben gives "Ben wants to book your car.". A later push
 * replaces the earlier notification rather than adding a second. Dialogs are told apart by
 * identity: a wait ends only when ShadowAlertDialog reports a different dialog object than the one
 * saved before.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.notification.PushNotificationService;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A push message, delivered to the service as Firebase delivers it, is posted as a notification and, while
 * the main screen is open, shows its title and body in a dialog there; a new token reaches the backend.
 */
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
    public void pushWhileOpenShowsTitleAndBodyDialogAndNotification() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // Fetched once; its shadow is queried for the count and content of the posted
        // notifications.
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        AppHarness.deliver("IncomingBookingRequestNotificationToOwner", "peer_name", "Ben");
        AppHarness.waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE), shadowOf(dialog).getTitle().toString());
        assertEquals("Ben wants to book your car.", shadowOf(dialog).getMessage().toString());
        // The dialog and the notification come from the same message, so their title and text are
        // checked against the same expected values.
        AppHarness.waitFor("notification", () -> shadowOf(notifications).size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Channel::Id::Notif", posted.getChannelId());
        assertEquals(main.getString(R.string.INCOMING_BOOKING_REQUEST_NOTIFICATION_TO_OWNER_TITLE), shadowOf(posted).getContentTitle().toString());
        assertEquals("Ben wants to book your car.", shadowOf(posted).getContentText().toString());

        AppHarness.deliver("InvitationNotificationToNewDriver", "owner_name", "Anna");
        // Compares by identity with the first dialog, since getLatestAlertDialog keeps returning
        // the old one until a new dialog is built.
        AppHarness.waitFor("second dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AppHarness.waitFor("notification replaced", () -> "Anna invited you to drive their car.".equals(
                String.valueOf(shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText())));
        // Still exactly one notification: the invitation replaced the booking request instead of
        // being added next to it.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(main.getString(R.string.INVITATION_NOTIFICATION_TO_NEW_DRIVER_TITLE),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AlertDialog invitation = ShadowAlertDialog.getLatestAlertDialog();
        AppHarness.deliver("DeletionNotificationToDriver", "owner_name", "Anna");
        AppHarness.waitFor("removal dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != invitation);
        assertEquals("You are no longer a driver of Anna's car.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Tapping the notification opens the launcher (Android 12 and later accept only a PendingIntent of stated mutability).
        assertTrue(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).isImmutable());
        // getSavedIntent exposes the Intent wrapped by the PendingIntent, so the target component
        // can be checked without sending it.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MiniUserSdkActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** A new push token from Firebase is registered with the backend for the signed-in user. */
    @Test
    public void newTokenReachesBackend() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");

        // Built the way Firebase delivers a new token: the NEW_TOKEN action with the token in the
        // "token" extra.
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        token.putExtra("token", "token-from-firebase-2");
        // handleIntent is called directly on the created service, which dispatches this action to
        // the service's new-token handling without any Firebase connection.
        Robolectric.buildService(PushNotificationService.class, token).create().get().handleIntent(token);

        // Searches the serialized push_registrations array for the token with its quotes, so only
        // a whole string element matches, not a longer token that contains it.
        AppHarness.waitFor("token registered", () -> harness.backend.state().state().getAsJsonArray("users").get(0)
                .getAsJsonObject().getAsJsonArray("push_registrations").toString().contains("\"token-from-firebase-2\""));
    }
}
