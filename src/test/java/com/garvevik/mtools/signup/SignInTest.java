/*
 * Tests sign-in and the seamless login of a returning user against the AppHarness backend. It also
 * holds static helpers the other signup tests reuse: the main activity's class name, typing into a
 * MiniInputField, waiting for the next started activity, finding a shown MiniInfoDialog, and
 * listing backend requests as "METHOD /path status" strings. Tests with two activities record the
 * log size after the first, so only requests sent later are examined. Assertions combine UI state,
 * the intent handed to the main activity, and the request log.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.gson.JsonElement;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** Sign in and seamless login of a returning user, from the launcher against the stubs backend. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInTest {
    /**
     * Compared with the component class name of started intents here and in PermissionGateTest.
     */
    static final String MAIN = "com.garvevik.minisharing.screens.main.MainActivity";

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
     * The view is cast to MiniInputField, so an id of another view type fails with
     * ClassCastException.
     */
    static void type(View screen, int fieldId, String text) {
        ((MiniInputField) screen.findViewById(fieldId)).setText(text);
    }

    static Intent waitForHandOver(MiniUserSdkActivity activity) {
        // The one-element array lets the lambda store the intent it drained, since a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // The intent is removed from the queue while waiting, so a second call waits for a further
        // start, not the same one.
        AppHarness.waitFor("hand-over", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The shown MiniInfoDialog among the given fragments, or null. */
    static DialogFragment infoDialog(List<Fragment> fragments) {
        // Matches by simple class name and requires a view, so a dialog that is not showing is
        // skipped; the first match in list order wins.
        for (Fragment f : fragments) {
            if (f.getClass().getSimpleName().equals("MiniInfoDialog") && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** "METHOD /path status" of the requests the backend received from index {@code from} on. */
    static List<String> requests(AppHarness harness, int from) {
        List<String> list = new ArrayList<>();
        // The counter advances for every entry, so from is a position in the whole log; with 5
        // entries and from = 3, entries 3 and 4 are returned, and a from past the end gives an
        // empty list.
        int i = 0;
        for (JsonElement e : harness.backend.requests()) {
            if (i++ >= from) {
                list.add(e.getAsJsonObject().get("method").getAsString() + " " + e.getAsJsonObject().get("path").getAsString()
                        + " " + e.getAsJsonObject().get("status").getAsString());
            }
        }
        return list;
    }

    static boolean hasRequest(List<String> requests, String prefix) {
        // A prefix match: "POST /sign_in" matches any status, while "GET /user 200" does not match
        // "GET /user/profile 200", because the status follows the path directly.
        return requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void signInHandsOverToTheMainActivity() {
        // With permissions granted up front, the permission explanation seen in PermissionGateTest
        // does not stand between sign-in and hand-over.
        AppHarness.grantAllPermissions();
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        AppHarness.signInFromLanding(activity, AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        assertEquals(MAIN, waitForHandOver(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Starting from 0 takes the whole log since this test's harness started.
        List<String> requests = requests(harness, 0);
        assertTrue(requests.toString(), hasRequest(requests, "POST /sign_in 200"));
        assertTrue(requests.toString(), hasRequest(requests, "GET /user 200"));
        assertTrue(requests.toString(), hasRequest(requests, "GET /user/account_features 200"));
    }

    @Test
    public void signInRejectsMalformedEmailAndWrongPassword() {
        AppHarness.grantAllPermissions();
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        View landing = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
        landing.findViewById(R.id.mtools_logged_out_button_sign_in).performClick();
        View signIn = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "SignInFragment");
        View button = signIn.findViewById(R.id.mtools_sign_in_sign_up_button);
        MiniInputField email = signIn.findViewById(R.id.mtools_sign_in_username);

        // Empty form: the button is off.
        assertFalse(button.isEnabled());
        // A malformed address shows the field error and keeps the button off, even with a password.
        type(signIn, R.id.mtools_sign_in_password, "wrong-password1");
        type(signIn, R.id.mtools_sign_in_username, "anna@");
        // The field error is awaited before its text is read from the field's own error view.
        AppHarness.waitFor("e-mail error", email::isErrorShown);
        assertEquals(activity.getString(R.string.mmt_usermodule_validation_invalid_mail),
                ((TextView) email.findViewById(R.id.mtools_error_text)).getText().toString());
        assertFalse(button.isEnabled());

        // A well-formed address with the wrong password: the backend refuses, the app shows the unknown-credentials dialog.
        type(signIn, R.id.mtools_sign_in_username, AppHarness.ANNA);
        assertTrue(button.isEnabled());
        button.performClick();
        AppHarness.waitFor("unknown credentials dialog",
                () -> infoDialog(activity.getSupportFragmentManager().getFragments()) != null);
        View dialog = infoDialog(activity.getSupportFragmentManager().getFragments()).getView();
        assertEquals(activity.getString(R.string.mmt_usermodule_email_signin_unknown_credentials_dialog_title),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_title)).getText().toString());
        // The refusal comes from the backend as a 401; the button stays enabled for another
        // attempt and no activity was started.
        assertTrue(hasRequest(requests(harness, 0), "POST /sign_in 401"));
        assertTrue(button.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returningUserIsSignedInFromTheStoredSession() {
        AppHarness.grantAllPermissions();
        MiniUserSdkActivity first = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        AppHarness.signInFromLanding(first, AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        waitForHandOver(first);
        // The log size after the first hand-over marks where the second activity's requests begin.
        int before = harness.backend.requests().size();

        MiniUserSdkActivity second = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        assertEquals(MAIN, waitForHandOver(second).getComponent().getClassName());
        Fragment shown = AppHarness.shown(second, R.id.mmt_usersdk_fragment_container);
        // shown is null when the container holds no fragment, and null counts as not the landing.
        assertNotEquals("LoggedOutFragment", shown == null ? null : shown.getClass().getSimpleName());
        List<String> requests = requests(harness, before);
        // No POST /sign_in with any status may appear, because the second start must use the
        // stored session.
        assertFalse(requests.toString(), hasRequest(requests, "POST /sign_in"));
        assertTrue(requests.toString(), hasRequest(requests, "GET /user 200"));
        assertTrue(requests.toString(), hasRequest(requests, "GET /user/account_features 200"));
        assertTrue(requests.toString(), hasRequest(requests, "GET /user/profile 200"));
    }

    @Test
    public void expiredStoredSessionFallsBackToTheLanding() {
        AppHarness.grantAllPermissions();
        MiniUserSdkActivity first = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        AppHarness.signInFromLanding(first, AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        waitForHandOver(first);
        int before = harness.backend.requests().size();
        // Past the lifetime of both the access and the refresh token.
        harness.backend.state().advanceClock(100L * 24 * 3600);

        MiniUserSdkActivity second = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();

        AppHarness.waitForScreen(second, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
        List<String> requests = requests(harness, before);
        // Both the user request and the refresh must be refused with 401 before the landing shows,
        // and no activity may be started.
        assertTrue(requests.toString(), hasRequest(requests, "GET /user 401"));
        assertTrue(requests.toString(), hasRequest(requests, "POST /refresh_token 401"));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
