/*
 * Drives the sign-up flow through MiniUserSdkActivity under Robolectric, against the backend that
 * setUp starts through AppHarness for each test and tearDown stops. Each test waits for the
 * logged-out landing in the fragment container, clicks sign up, and fills the form through
 * SignInTest.type. It then checks both the screen the app moves to and what the backend recorded:
 * its stored users, the verification code it issued and the request log read through
 * SignInTest.requests. dialogTitle serves the refusal cases by waiting for the info dialog a
 * refused sign-up opens and reading its title.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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

import java.util.List;

/** Sign up: a new account on the backend, then the first onboarding screen the feature list asks for. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignUpTest {
    /**
     * The address of the account that is created; afterwards it is looked up among the backend's
     * stored users and verification codes.
     */
    private static final String CARLA = "carla@example.com";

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
    public void signUpCreatesTheAccountAndOpensTheFirstOnboardingScreen() {
        // setup() takes the activity through create, start and resume, so its fragments can attach
        // before waitForScreen polls the container.
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        View landing = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
        landing.findViewById(R.id.mtools_logged_out_button_sign_up).performClick();
        // The form's views are looked up only from this view, which exists once SignUpFragment is
        // shown.
        View signUp = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "SignUpFragment");

        SignInTest.type(signUp, R.id.mtools_sign_up_username, CARLA);
        SignInTest.type(signUp, R.id.mtools_sign_up_password, "Secret123");
        SignInTest.type(signUp, R.id.mtools_sign_up_confirm_password, "Secret123");
        // The click only does something once both password fields match; the second test shows the
        // button disabled on a mismatch.
        signUp.findViewById(R.id.mtools_sign_up_sign_up_button).performClick();

        // The new user has no profile yet: the feature list puts the profile screen first.
        AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "ProfileDetailsFragment");
        // stored is OR-ed over every user, so neither the order of the users array nor a duplicate
        // entry changes the outcome.
        boolean stored = false;
        for (JsonElement user : harness.backend.state().state().getAsJsonArray("users")) {
            stored |= CARLA.equals(user.getAsJsonObject().get("email").getAsString());
        }
        assertTrue(stored);
        // A code of kind "email_verification" for CARLA shows that the backend started
        // verification as part of sign-up.
        assertNotNull(harness.backend.state().latestCode(CARLA, "email_verification"));
        List<String> requests = SignInTest.requests(harness, 0);
        // The whole request list is the failure message, so a missing entry shows every request
        // that was made instead.
        assertTrue(requests.toString(), SignInTest.hasRequest(requests, "POST /sign_up 201"));
        assertTrue(requests.toString(), SignInTest.hasRequest(requests, "GET /user/account_features 200"));
    }

    @Test
    public void signUpRejectsMismatchTakenAddressAndWeakPassword() {
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        View landing = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "LoggedOutFragment");
        landing.findViewById(R.id.mtools_logged_out_button_sign_up).performClick();
        View signUp = AppHarness.waitForScreen(activity, R.id.mmt_usersdk_fragment_container, "SignUpFragment");
        View button = signUp.findViewById(R.id.mtools_sign_up_sign_up_button);

        // Passwords that differ keep the button off and show the mismatch under the confirmation.
        SignInTest.type(signUp, R.id.mtools_sign_up_username, AppHarness.ANNA);
        SignInTest.type(signUp, R.id.mtools_sign_up_password, "Secret123");
        SignInTest.type(signUp, R.id.mtools_sign_up_confirm_password, "Secret124");
        // "Secret123" against "Secret124" keeps the button disabled, so no request is made for
        // this state of the form.
        assertFalse(button.isEnabled());
        assertTrue(((MiniInputField) signUp.findViewById(R.id.mtools_sign_up_confirm_password)).isErrorShown());

        // An address that has an account already: the backend refuses, the app says the address is taken.
        SignInTest.type(signUp, R.id.mtools_sign_up_confirm_password, "Secret123");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(activity.getString(R.string.mmt_usermodule_email_signup_email_taken_error_title), dialogTitle(activity));
        // dismissNow removes the dialog at once, so the next dialogTitle call waits for the new
        // dialog instead of finding this one again.
        SignInTest.infoDialog(activity.getSupportFragmentManager().getFragments()).dismissNow();

        // Long enough for the form, but without a digit: the backend refuses the format, the app says so.
        SignInTest.type(signUp, R.id.mtools_sign_up_username, CARLA);
        SignInTest.type(signUp, R.id.mtools_sign_up_password, "abcdefgh");
        SignInTest.type(signUp, R.id.mtools_sign_up_confirm_password, "abcdefgh");
        button.performClick();
        assertEquals(activity.getString(R.string.mmt_usermodule_email_signup_password_format_error_title), dialogTitle(activity));

        // The log must hold a 422 for sign-up and no 201, so neither attempt created an account,
        // and the form must still be the visible screen.
        List<String> requests = SignInTest.requests(harness, 0);
        assertTrue(requests.toString(), SignInTest.hasRequest(requests, "POST /sign_up 422"));
        assertFalse(requests.toString(), SignInTest.hasRequest(requests, "POST /sign_up 201"));
        assertEquals("SignUpFragment", AppHarness.shown(activity, R.id.mmt_usersdk_fragment_container).getClass().getSimpleName());
    }

    /**
     * Polls until SignInTest.infoDialog finds a dialog among the activity's fragments, then looks
     * it up again to read its title view; the dialog only appears after the backend has answered
     * the click.
     */
    private static String dialogTitle(MiniUserSdkActivity activity) {
        AppHarness.waitFor("dialog", () -> SignInTest.infoDialog(activity.getSupportFragmentManager().getFragments()) != null);
        View dialog = SignInTest.infoDialog(activity.getSupportFragmentManager().getFragments()).getView();
        return ((TextView) dialog.findViewById(R.id.mtc_info_dialog_title)).getText().toString();
    }
}
