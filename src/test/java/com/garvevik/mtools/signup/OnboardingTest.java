/*
 * Runs the sign-up side of the app: the full path of a new account from the landing screen through
 * sign-up, profile form, policies and e-mail verification to the hand-over to MainActivity, plus
 * two flows for seeded accounts that still lack accepted policies or a verified e-mail. Each
 * screen is found by fragment class name in one container, and dialogs and nested screens by
 * fragment tag or child container. After the UI steps the tests read the backend state, or for the
 * profile ask the backend's HTTP API as the user, to check what was stored. signIn,
 * assertHandedOverToMain and clickLink are static and package-visible.
 */
package com.garvevik.mtools.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysalio.minisharing.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The onboarding screens the account features ask for (profile, market policies, e-mail
 * verification), and the whole journey of a new user from sign-up to the hand-over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {
    /**
     * Package-visible; every onboarding screen of the activity is shown in this one container.
     */
    static final int CONTAINER = R.id.mmt_usersdk_fragment_container;
    private static final String CARL = "carl@example.com";
    private static final String PASSWORD = "Passw0rd3";
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        AppHarness.grantAllPermissions();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void newUserSignsUpCompletesProfilePoliciesAndEmailAndIsHandedToMain() {
        String dana = "dana@example.com";
        // setup() takes the activity through create, start and resume, so the landing screen can
        // appear.
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        AppHarness.waitForScreen(activity, CONTAINER, "LoggedOutFragment")
                .findViewById(R.id.mtools_logged_out_button_sign_up).performClick();
        View signUp = AppHarness.waitForScreen(activity, CONTAINER, "SignUpFragment");
        ((MiniInputField) signUp.findViewById(R.id.mtools_sign_up_username)).setText(dana);
        ((MiniInputField) signUp.findViewById(R.id.mtools_sign_up_password)).setText(PASSWORD);
        ((MiniInputField) signUp.findViewById(R.id.mtools_sign_up_confirm_password)).setText(PASSWORD);
        signUp.findViewById(R.id.mtools_sign_up_sign_up_button).performClick();

        // The profile form, filled top to bottom as a user would.
        View form = AppHarness.waitForScreen(activity, CONTAINER, "ProfileDetailsFragment");
        // The fragment itself is kept because the date picker and the address search live in its
        // child fragment manager, not in the activity's.
        Fragment profile = activity.getSupportFragmentManager().findFragmentById(CONTAINER);
        ((MiniInputField) form.findViewById(R.id.mtools_profile_details_first_name_input)).setText("Dana");
        ((MiniInputField) form.findViewById(R.id.mtools_profile_details_last_name_input)).setText("Dorn");
        ((MiniInputField) form.findViewById(R.id.mtools_profile_details_birthday_input)).getEditText().performClick();
        FragmentManager children = profile.getChildFragmentManager();
        AppHarness.waitFor("date picker", () -> children.findFragmentByTag("MaxDateDatePickerFragment") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) children.findFragmentByTag("MaxDateDatePickerFragment")).getDialog();
        // DatePicker months count from zero, so 4 is May and the backend stores 1990-05-12.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MiniInputField phone = form.findViewById(R.id.mtools_profile_details_phone_nr_input);
        // With the country set to DE, the stored phone number carries the +49 prefix in front of
        // the typed national number.
        phone.getCountryCodePicker().setCountryForNameCode("DE");
        phone.getEditText().setText("15123456789");
        MiniInputField home = form.findViewById(R.id.mtools_profile_details_home_address_input);
        home.getEditText().performClick();
        // The search screen opens inside the profile's child container; the wait needs both its
        // class name and a created view, since requireView below would throw without one.
        AppHarness.waitFor("address search", () -> {
            Fragment child = children.findFragmentById(R.id.mtools_profile_details_child_fragment_container);
            return child != null && child.getView() != null && child.getClass().getSimpleName().equals("AddressSearchFragment");
        });
        View search = children.findFragmentById(R.id.mtools_profile_details_child_fragment_container).requireView();
        ((MiniInputField) search.findViewById(R.id.mmt_address_search_fragment_address_input)).setText("Petuelring 130");
        RecyclerView places = search.findViewById(R.id.mmt_address_search_fragment_places_recycler);
        // The first prediction is tapped only once its view holder is bound; choosing it fills the
        // address field, and the backend later stores its street, postal code and city.
        AppHarness.waitFor("address predictions", () -> places.findViewHolderForAdapterPosition(0) != null);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.waitFor("address filled in", () -> !home.getText().isEmpty());
        View submit = form.findViewById(R.id.mtools_profile_details_submit_button);
        assertTrue(submit.isEnabled());
        submit.performClick();

        // The feature screens come in FeatureType order: policies, then e-mail verification with the code mailed at sign-up.
        View policies = AppHarness.waitForScreen(activity, CONTAINER, "BmwPoliciesFragment");
        // Read over HTTP as soon as the policies screen shows; the test relies on the profile
        // submit having reached the backend by then.
        JsonObject stored = storedProfile(dana, PASSWORD);
        assertEquals("Dana", stored.get("first_name").getAsString());
        assertEquals("Dorn", stored.get("last_name").getAsString());
        assertEquals("1990-05-12", stored.get("birthday").getAsString());
        assertEquals("+4915123456789", stored.get("phone_number").getAsString());
        assertEquals("Petuelring 130", stored.get("street").getAsString());
        assertEquals("80809", stored.get("postal_code").getAsString());
        assertEquals("München", stored.get("city").getAsString());
        assertEquals("DE", stored.get("country").getAsString());
        pickFirstCountry(activity);
        acceptTerms(policies);
        View verification = AppHarness.waitForScreen(activity, CONTAINER, "EmailVerificationFragment");
        ((EditText) verification.findViewById(R.id.mmt_email_verification_screen_code_input))
                .setText(harness.backend.state().latestCode(dana, "email_verification"));
        verification.findViewById(R.id.mmt_email_verification_screen_confirm_button).performClick();

        assertHandedOverToMain(activity);
        JsonObject user = user(dana);
        assertTrue(user.get("verified").getAsBoolean());
        // Both sides are JsonElements, so the stored policy version is compared with the market's
        // without converting either.
        assertEquals(marketVersion(user.get("market_id").getAsString()), user.get("accepted_policy_version"));
    }

    @Test
    public void marketPoliciesAreAcceptedAndTheFlowMovesOn() throws Exception {
        // Names are seeded and policies_accepted is false, so after sign-in the flow opens on the
        // policies screen.
        seedCarl("{\"first_name\": \"Carl\", \"last_name\": \"Cole\", \"policies_accepted\": false}");
        MiniUserSdkActivity activity = signIn(CARL, PASSWORD);

        View policies = AppHarness.waitForScreen(activity, CONTAINER, "BmwPoliciesFragment");
        View submit = policies.findViewById(R.id.mmt_bmw_policies_fragment_submit_button);
        assertFalse("no country chosen, terms not accepted", submit.isEnabled());
        pickFirstCountry(activity);
        // An http ACTION_VIEW handler is set up through the harness before the terms link is
        // clicked.
        AppHarness.installApp(Intent.ACTION_VIEW, "http");
        clickLink(policies.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_view));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link opens the backend's legal policy page for the chosen market in lower case, here
        // de for DE.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(harness.backend.baseUrl() + "policies/de/legal_policy"));
        acceptTerms(policies);

        assertHandedOverToMain(activity);
        JsonObject carl = user(CARL);
        assertEquals("DE", carl.get("market_id").getAsString());
        assertEquals(marketVersion("DE"), carl.get("accepted_policy_version"));
    }

    @Test
    public void profileIsSkippedAndEmailIsVerifiedWithTheMailedCodeAfterAWrongOne() {
        // Only verified is seeded false; the profile is offered but skipped, and the final check
        // that first_name is JSON null shows nothing was stored.
        seedCarl("{\"verified\": false}");
        MiniUserSdkActivity activity = signIn(CARL, PASSWORD);

        // The profile may be skipped; nothing is stored.
        AppHarness.waitForScreen(activity, CONTAINER, "ProfileDetailsFragment")
                .findViewById(R.id.mtools_profile_details_skip_button).performClick();
        View verification = AppHarness.waitForScreen(activity, CONTAINER, "EmailVerificationFragment");
        // The code is read only after this resend and its dialog, so it is the latest one the
        // backend issued.
        clickLink(verification.findViewById(R.id.mmt_email_verification_screen_resend_code_label));
        AppHarness.waitFor("code sent dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog") != null);
        closeDialog(activity);
        String code = harness.backend.state().latestCode(CARL, "email_verification");
        EditText input = verification.findViewById(R.id.mmt_email_verification_screen_code_input);
        View confirm = verification.findViewById(R.id.mmt_email_verification_screen_confirm_button);
        assertFalse("no code typed yet", confirm.isEnabled());

        // Types a code sure to differ from the valid one: 111111 if the valid code is 000000,
        // otherwise 000000.
        input.setText("000000".equals(code) ? "111111" : "000000");
        confirm.performClick();
        AppHarness.waitFor("failure dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog") != null);
        assertTrue(dialogText(activity).contains(activity.getString(R.string.mmt_usermodule_email_verification_message_failure_body)));
        closeDialog(activity);
        // A wrong code leaves the account unverified on the backend.
        assertFalse(user(CARL).get("verified").getAsBoolean());

        input.setText(code);
        confirm.performClick();
        assertHandedOverToMain(activity);
        assertTrue(user(CARL).get("verified").getAsBoolean());
        assertTrue(user(CARL).get("first_name").isJsonNull());
    }

    // --- steps shared by the tests of this package

    /** Landing -> sign in with e-mail and password; returns the activity. */
    static MiniUserSdkActivity signIn(String email, String password) {
        // Grants permissions before building the activity, as setUp here does, so callers from
        // other test classes get the same start.
        AppHarness.grantAllPermissions();
        MiniUserSdkActivity activity = Robolectric.buildActivity(MiniUserSdkActivity.class).setup().get();
        AppHarness.signInFromLanding(activity, email, password);
        return activity;
    }

    /** The activity finished and started MainActivity (with all permissions granted). */
    static void assertHandedOverToMain(MiniUserSdkActivity activity) {
        // The activity finishing is awaited first; then the next started activity must name
        // MainActivity, and if none was started the lookup gives null and the test fails.
        AppHarness.waitFor("start of MainActivity", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Fires the first clickable span of the view's text directly, as a tap on the link would; the
     * text must be Spanned and hold at least one ClickableSpan.
     */
    static void clickLink(TextView view) {
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** Opens the country picker and confirms its first entry. */
    private static void pickFirstCountry(MiniUserSdkActivity activity) {
        // Looks the policies view up again from the container; the picker opens as a dialog
        // fragment tagged MiniSelectionDialog, and its confirm button is pressed without choosing
        // another entry.
        View policies = activity.getSupportFragmentManager().findFragmentById(CONTAINER).requireView();
        ((MiniInputField) policies.findViewById(R.id.mmt_bmw_policies_fragment_country)).getEditText().performClick();
        AppHarness.waitFor("country picker", () -> activity.getSupportFragmentManager().findFragmentByTag("MiniSelectionDialog") != null);
        activity.getSupportFragmentManager().findFragmentByTag("MiniSelectionDialog").requireView()
                .findViewById(R.id.mtc_selection_dialog_confirm_button).performClick();
    }

    /** Ticks the terms and saves. */
    private static void acceptTerms(View policies) {
        ((CompoundButton) policies.findViewById(R.id.mmt_bmw_policies_fragment_terms_conditions_check_box)).setChecked(true);
        // Submit is asserted enabled only after the box is ticked, which also needs a country
        // picked earlier.
        View submit = policies.findViewById(R.id.mmt_bmw_policies_fragment_submit_button);
        assertTrue(submit.isEnabled());
        submit.performClick();
    }

    /**
     * Gathers the text of every TextView in the info dialog, one per line, so a test can search it
     * for a message.
     */
    private static String dialogText(MiniUserSdkActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog");
        assertNotNull("an info dialog is shown", dialog);
        StringBuilder text = new StringBuilder();
        collect(dialog.requireView(), text);
        return text.toString();
    }

    /**
     * Depth-first walk: a view's own text comes before its children's, and buttons and edit fields
     * count too, as they are TextViews.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Presses the positive button and waits until the fragment is gone, so the next lookup by the
     * same tag finds only a newly shown dialog.
     */
    private static void closeDialog(MiniUserSdkActivity activity) {
        activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog").requireView()
                .findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        AppHarness.waitFor("dialog closed", () -> activity.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog") == null);
    }

    // --- backend side

    private void seedCarl(String json) {
        // E-mail and password are added after parsing, so they replace any keys of the same name
        // in the given JSON.
        JsonObject spec = JsonParser.parseString(json).getAsJsonObject();
        spec.addProperty("email", CARL);
        spec.addProperty("password", PASSWORD);
        harness.backend.state().seedUser(spec);
    }

    /**
     * Fails the test with an AssertionError naming the address when no user has it.
     */
    private JsonObject user(String email) {
        for (JsonElement u : harness.backend.state().state().getAsJsonArray("users")) {
            if (email.equals(u.getAsJsonObject().get("email").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + email);
    }

    /**
     * Fails the test when no market has the given id.
     */
    private JsonElement marketVersion(String marketId) {
        for (JsonElement m : harness.backend.state().state().getAsJsonArray("markets")) {
            if (marketId.equals(m.getAsJsonObject().get("market_id").getAsString())) {
                return m.getAsJsonObject().get("policy_version");
            }
        }
        throw new AssertionError("no market " + marketId);
    }

    /** The profile as the backend answers GET user/profile for that account. */
    private JsonObject storedProfile(String email, String password) {
        // Signs in with a POST of e-mail and password, takes access_token from the answer and
        // sends it in the IDToken header of the profile GET; an IOException, including an error
        // status when reading, fails the test.
        try {
            HttpURLConnection signIn = (HttpURLConnection) new URL(harness.backend.baseUrl() + "sign_in").openConnection();
            signIn.setRequestMethod("POST");
            signIn.setRequestProperty("Content-Type", "application/json");
            signIn.setDoOutput(true);
            signIn.getOutputStream().write(("{\"user\": {\"email\": \"" + email + "\", \"password\": \"" + password + "\"}}")
                    .getBytes(StandardCharsets.UTF_8));
            String token = read(signIn).get("access_token").getAsString();
            HttpURLConnection get = (HttpURLConnection) new URL(harness.backend.baseUrl() + "user/profile").openConnection();
            get.setRequestProperty("IDToken", token);
            return read(get).getAsJsonObject("profile");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The stream is closed by try-with-resources, and the whole body must be one JSON object.
     */
    private static JsonObject read(HttpURLConnection connection) throws IOException {
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
