/*
 * Drives the password-reset flow in a Robolectric-built MiniUserSdkActivity against the backend of
 * a fresh AppHarness per test. The single test walks from the landing to sign-in, reset and
 * e-mail-sent screens. It checks the reset button's enabled state for a malformed and a
 * well-formed address, and reads the backend state to confirm whether a mail or a reset code was
 * produced.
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
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A user who forgot the password asks for a reset code from the sign-in screen; "done" on the
 * e-mail-sent screen leads back to the landing.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordResetTest {
    /**
     * Id of the view holding the screens; every waitForScreen call in this class looks for its
     * fragment in this container.
     */
    private static final int CONTAINER = R.id.mmt_usersdk_fragment_container;
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, so every test gets its own harness and
        // backend state.
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void forgotPasswordLinkSendsAResetCode() {
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        View landing = AppHarness.waitForScreen(activity, CONTAINER, "LoggedOutFragment");
        landing.findViewById(R.id.mtools_logged_out_button_sign_in).performClick();
        View signIn = AppHarness.waitForScreen(activity, CONTAINER, "SignInFragment");

        // The reset entry is clicked through OnboardingTest.clickLink, the helper shared with the
        // onboarding tests, and leads to ResetPasswordFragment.
        OnboardingTest.clickLink(signIn.findViewById(R.id.mtools_sign_in_reset_password_text));
        View reset = AppHarness.waitForScreen(activity, CONTAINER, "ResetPasswordFragment");
        MiniInputField email = reset.findViewById(R.id.mtools_reset_password_email_input);
        View button = reset.findViewById(R.id.mtools_reset_password_reset_button);
        // An address with no top-level domain, such as anna@example, must leave the reset button
        // disabled.
        email.setText("anna@example");
        assertFalse("not an e-mail address", button.isEnabled());

        // An address without an account is refused with the dialog, and nothing is mailed.
        email.setText("nobody@example.com");
        button.performClick();
        // The refusal arrives after the click, so the dialog is awaited by its tag before
        // requireView is called on it.
        AppHarness.waitFor("error dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog").requireView();
        assertEquals(activity.getString(R.string.mmt_usermodule_email_verification_message_failure_body),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        // The dialog is closed first, then the backend's mailbox for that address must hold zero
        // mails.
        assertEquals(0, harness.backend.state().mails("nobody@example.com").size());

        // AppHarness.ANNA names an existing account, so the button turns on and the request
        // reaches the sent screen.
        email.setText(AppHarness.ANNA);
        assertTrue(button.isEnabled());
        button.performClick();

        View sent = AppHarness.waitForScreen(activity, CONTAINER, "EmailSentFragment");
        // The sent screen must name the address, and the backend must hold a "password_reset" code
        // for it.
        assertTrue(((TextView) sent.findViewById(R.id.mtools_email_sent_message)).getText().toString().contains(AppHarness.ANNA));
        assertNotNull(harness.backend.state().latestCode(AppHarness.ANNA, "password_reset"));
        // Done returns to the landing screen, not to the sign-in screen the flow came from.
        sent.findViewById(R.id.mtools_email_sent_done_button).performClick();
        AppHarness.waitForScreen(activity, CONTAINER, "LoggedOutFragment");
    }
}
