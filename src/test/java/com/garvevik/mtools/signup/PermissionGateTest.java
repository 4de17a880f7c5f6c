/*
 * Checks the runtime-permission gate that follows a sign-in when the app holds no permissions.
 * signInAndConfirmExplanation brings each test to the point where the explanation dialog is
 * accepted. answer then plays the system's reply to each single-permission request, and
 * startedMain drains Robolectric's started-activity queue to see whether the main activity was
 * launched. Requests come one at a time: fine location, then background location, then external
 * storage, and denying the first ends the activity with a toast instead.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvevik.minisharing.AppHarness;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** After sign-in without permissions, the explanation dialog, then the permissions one by one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PermissionGateTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Signs in without permissions, checks the explanation dialog and clicks its button. */
    private MiniUserSdkActivity signInAndConfirmExplanation() {
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        AppHarness.signInFromLanding(activity, AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // SignInTest.infoDialog only returns a dialog whose view exists, so once this wait passes,
        // getView below is not null.
        AppHarness.waitFor("permission explanation",
                () -> SignInTest.infoDialog(activity.getSupportFragmentManager().getFragments()) != null);
        DialogFragment dialog = SignInTest.infoDialog(activity.getSupportFragmentManager().getFragments());
        View view = dialog.getView();
        assertEquals(activity.getString(R.string.app_mini_location_permission_label_title),
                ((TextView) view.findViewById(R.id.mtc_info_dialog_title)).getText().toString());
        // Besides checking that nothing was launched while the dialog is up, this empties the
        // queue, so later startedMain calls see only new starts.
        assertFalse(startedMain(activity));
        view.findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        return activity;
    }

    /** Drains the activities started so far and tells whether one of them is the main activity. */
    private static boolean startedMain(MiniUserSdkActivity activity) {
        boolean main = false;
        // Each getNextStartedActivity call removes one intent, so the loop runs until the queue is
        // empty and examines every queued intent; an intent without a component never counts as
        // the main activity.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            main |= i.getComponent() != null && SignInTest.MAIN.equals(i.getComponent().getClassName());
        }
        return main;
    }

    /** Checks the app asks for exactly this permission, then answers as the system would. */
    private static void answer(MiniUserSdkActivity activity, String expected, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {expected}, request.requestedPermissions);
        if (grant) {
            // The grant is also recorded on the application shadow, so later permission checks by
            // the app report the permission as held; a denial leaves it ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(expected);
        }
        // The request code is passed back unchanged, so the activity can match this reply to the
        // request it made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void deniedLocationFinishesWithAToast() {
        MiniUserSdkActivity activity = signInAndConfirmExplanation();

        // Denying the first request must show the "not all permissions granted" toast, finish the
        // activity and start nothing.
        answer(activity, Manifest.permission.ACCESS_FINE_LOCATION, false);

        assertEquals(activity.getString(R.string.mmt_core_not_all_permissions_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(startedMain(activity));
    }

    @Test
    public void grantedPermissionsHandOverToTheMainActivity() {
        MiniUserSdkActivity activity = signInAndConfirmExplanation();

        answer(activity, Manifest.permission.ACCESS_FINE_LOCATION, true);
        // After fine location alone, the main activity must not start yet; answer asserts that
        // background location and then storage are asked next, in that order.
        assertFalse(startedMain(activity));
        answer(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION, true);
        answer(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        assertTrue(startedMain(activity));
        assertTrue(activity.isFinishing());
    }
}
