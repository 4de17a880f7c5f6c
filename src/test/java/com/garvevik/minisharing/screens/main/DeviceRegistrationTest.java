/*
 * Checks against the harness backend's JSON state that signing in registers this device and its
 * push token. It also checks that an account bound to another device is shown the one-device
 * verification screen. backendUser finds a backend user by email, and hasText searches fragment
 * views for a shown message. The second test first enters a wrong code, then resends, then enters
 * the latest mailed code. It checks that verified_device_id stays on the old device until the
 * right code is confirmed.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvevik.minisharing.AppHarness;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import de.sysalio.odm.techonlysdk.TechOnly;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The main screen registers the device and its push token, and asks for a code when the account has another device. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceRegistrationTest {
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
     * Scans the backend's users array for an exact email match and throws AssertionError when none
     * is found, so the test fails with the missing email named.
     */
    private JsonObject backendUser(String email) {
        for (JsonElement user : harness.backend.state().state().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equals(email)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + email);
    }

    @Test
    public void startRegistersDeviceAndPushTokenThenShowsHome() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);

        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        JsonObject anna = backendUser(AppHarness.ANNA);
        assertEquals(TechOnly.getDeviceId(), anna.get("verified_device_id").getAsString());
        // Only the first devices entry and the first push_registrations entry are checked.
        JsonObject device = anna.getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(TechOnly.getDeviceId(), device.get("device_id").getAsString());
        assertEquals("com.sysalio.minisharing", device.get("app_id").getAsString());
        JsonObject push = anna.getAsJsonArray("push_registrations").get(0).getAsJsonObject();
        // The expected token is read from FirebaseInstanceId in the same test environment, so both
        // sides come from the same source.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), push.get("token").getAsString());
    }

    @Test
    public void accountBoundToAnotherDeviceAsksForTheMailedCode() {
        // Carl is seeded with device_id "carls-old-phone", which differs from
        // TechOnly.getDeviceId(), so his sign-in must lead to device verification.
        JsonObject carl = new JsonObject();
        carl.addProperty("email", "carl@example.com");
        carl.addProperty("password", "Passw0rd3");
        carl.addProperty("first_name", "Carl");
        carl.addProperty("last_name", "Other");
        carl.addProperty("device_id", "carls-old-phone");
        harness.backend.state().seedUser(carl);

        MainActivity main = AppHarness.signInToMain("carl@example.com", "Passw0rd3");

        View screen = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "OneDeviceVerificationFragment");
        // The latest code mailed for "device_verification" is read only to choose a different one
        // below.
        String code = harness.backend.state().latestCode("carl@example.com", "device_verification");
        EditText input = screen.findViewById(R.id.one_device_verification_screen_code_input);
        // The typed code always differs from the mailed one: when the mailed code is "000000" the
        // test types "111111", otherwise it types "000000".
        input.setText("000000".equals(code) ? "111111" : "000000");
        screen.findViewById(R.id.one_device_verification_screen_confirm_button).performClick();
        String wrongCode = main.getString(R.string.app_mini_email_verification_wrong_code_message);
        // Every fragment's view is searched, because the wrong-code message is not required to sit
        // inside the verification screen's own view.
        AppHarness.waitFor("wrong-code message", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && hasText(f.getView(), wrongCode)));
        // A rejected code must leave the account bound to the old device.
        assertEquals("carls-old-phone", backendUser("carl@example.com").get("verified_device_id").getAsString());

        // Resending registers the device again, which mails a new code.
        int mails = harness.backend.state().mails("carl@example.com").size();
        TextView resend = screen.findViewById(R.id.one_device_verification_screen_resend_code_label);
        ((Spanned) resend.getText()).getSpans(0, resend.getText().length(), ClickableSpan.class)[0].onClick(resend);
        String resent = main.getString(R.string.mmt_usermodule_resend_code_message_success_body);
        AppHarness.waitFor("resend confirmed", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && hasText(f.getView(), resent)));
        assertEquals(mails + 1, harness.backend.state().mails("carl@example.com").size());
        // The code is read again because the resend mailed a new one, and that newest code must be
        // accepted.
        code = harness.backend.state().latestCode("carl@example.com", "device_verification");

        input.setText(code);
        screen.findViewById(R.id.one_device_verification_screen_confirm_button).performClick();
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // The test waits for the home list and also for the verification fragment to be gone,
        // since it can stay in the fragment manager after home is shown.
        AppHarness.waitFor("verification closed", () -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f.getClass().getSimpleName().equals("OneDeviceVerificationFragment")));
        assertEquals(TechOnly.getDeviceId(), backendUser("carl@example.com").get("verified_device_id").getAsString());
    }

    /**
     * Depth-first search of a view tree; contentEquals compares any CharSequence, such as a
     * Spanned text, with the plain string.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A matching TextView only counts when isShown is true, meaning it and its ancestors
            // are visible, so hidden copies of a message do not pass.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            // Returns on the first child subtree that holds a shown match; a tree with no match
            // returns false.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
