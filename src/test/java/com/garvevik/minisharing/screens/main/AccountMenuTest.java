/*
 * Covers the Account tab: what the profile screen shows and where its rows lead, and each toolbar
 * menu item's overlay screen from form input to the user the backend stores. Tests sign in with
 * AppHarness, open the tab with openAccountTab, pick menu items with openFromMenu, and read rows
 * by adapter position with row and subtitle. Nested screens of the profile form are reached with
 * child. Intents the app starts are read from Robolectric's shadow of the activity rather than
 * run, and backend state is read as JSON, with the signed-in account at index 0 of users.
 */
package com.garvevik.minisharing.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.garvevik.mtools.signup.MiniUserSdkActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.location.MapAddressSelectFragment;

/**
 * The Account tab and its menu: each of edit profile, edit photo, change password and change e-mail opens
 * its own screen in the overlay, and each screen does its job.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountMenuTest {
    /**
     * Set anew before each test and stopped after it, so profile, photo, e-mail and password
     * changes stay within one test.
     */
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** The account shows the profile; help dials the support phone, terms and privacy open their pages. */
    @Test
    public void accountShowsProfileAndOpensSupportAndLegalPages() {
        // Registers an app for http VIEW intents before the terms and privacy rows are clicked.
        AppHarness.installApp(Intent.ACTION_VIEW, "http");
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View account = openAccountTab(main);

        // The toolbar title carries the full name; rows 1, 3 and 4 by adapter position hold
        // e-mail, phone and home address.
        assertEquals("Anna Owner", ((Toolbar) account.findViewById(R.id.app_mini_profile_screen_toolbar)).getTitle().toString());
        assertEquals("anna@example.com", subtitle(row(account, 1)));
        // The phone number is shown with its country prefix.
        assertEquals("+4915112345678", subtitle(row(account, 3)));
        // The home-address row uses its own subtitle view id, so subtitle() cannot read it.
        assertEquals("Hauptstrasse 1, 80331 Munich", ((TextView) row(account, 4)
                .findViewById(R.id.app_mini_profile_screen_home_address_layout_subtitle)).getText().toString());

        row(account, 5).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each click is checked
        // against its own intent in turn.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+49 89 1234 5678", dial.getData().getSchemeSpecificPart());
        row(account, 6).performClick();
        // Both legal pages hang off the test backend's base URL.
        assertEquals(harness.backend.baseUrl() + "policies/de/legal_policy_de.html",
                shadowOf(main).getNextStartedActivity().getData().toString());
        row(account, 7).performClick();
        assertEquals(harness.backend.baseUrl() + "policies/de/privacy_policy_de.html",
                shadowOf(main).getNextStartedActivity().getData().toString());
    }

    /**
     * Name and phone changed (a malformed phone number is refused first), the home address picked through the
     * address search and then on the map; the backend keeps the profile and the account shows it.
     */
    @Test
    public void editProfileWithAddressSearchAndMapPick() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View form = openFromMenu(main, openAccountTab(main), R.id.app_mini_profile_details_option_edit_profile, "ProfileDetailsFragment");
        // Kept as a Fragment, because the address search and the map open as its child fragments.
        Fragment editor = AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container);
        ((MiniInputField) form.findViewById(R.id.mtools_profile_details_first_name_input)).setText("Annika");
        MiniInputField phone = form.findViewById(R.id.mtools_profile_details_phone_nr_input);
        View submit = form.findViewById(R.id.mtools_profile_details_submit_button);
        // Too short a number disables submit and shows the format error at once, with no waiting.
        phone.getEditText().setText("123");
        assertFalse(submit.isEnabled());
        assertNotNull(AppHarness.withText(form, main.getString(R.string.mmt_usermodule_validation_invalid_phone_format)));
        // A national number, shown later with the country prefix on row 3.
        phone.getEditText().setText("15199887766");
        // Polled until the format error has left the form.
        AppHarness.waitFor("phone accepted", () -> AppHarness.withText(form, main.getString(R.string.mmt_usermodule_validation_invalid_phone_format)) == null);

        MiniInputField home = form.findViewById(R.id.mtools_profile_details_home_address_input);
        // Clicking the address field opens the search in the form's child container.
        home.getEditText().performClick();
        View search = child(editor, "AddressSearchFragment").requireView();
        ((MiniInputField) search.findViewById(R.id.mmt_address_search_fragment_address_input)).setText("Leopoldstraße 77");
        RecyclerView places = search.findViewById(R.id.mmt_address_search_fragment_places_recycler);
        // Predictions arrive asynchronously; the first one is chosen once its view holder exists.
        AppHarness.waitFor("address predictions", () -> places.findViewHolderForAdapterPosition(0) != null);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The field only holds the address once the chosen place is resolved.
        AppHarness.waitFor("searched address", () -> home.getText().contains("Leopoldstraße 77"));

        // Once more, on the map: its camera comes to rest in Berlin, near Kurfürstendamm 21, and the pick is confirmed.
        home.getEditText().performClick();
        // The pin-on-map action replaces the search with the map screen in the same child
        // container.
        child(editor, "AddressSearchFragment").requireView().findViewById(R.id.pin_on_map).performClick();
        Fragment map = child(editor, "MapAddressSelectFragment");
        ((MapAddressSelectFragment) map).onLocationChanged(new com.garvevik.mtools.map.businesslayer.model.Location(52.5031, 13.3322));
        TextView picked = map.requireView().findViewById(R.id.mmt_address_select_map_address_value);
        // The map's label lacks the postal code that the form field shows once the pick is
        // confirmed.
        AppHarness.waitFor("picked address", () -> "21 Kurfürstendamm, Berlin".equals(picked.getText().toString()));
        map.requireView().findViewById(R.id.mmt_address_select_map_confirm_button).performClick();
        AppHarness.waitFor("map address", () -> home.getText().equals("21 Kurfürstendamm, 10719 Berlin"));
        // Submit is enabled only once the phone number and the address are valid.
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Waits for the overlay to close and the profile toolbar to show the new first name;
        // String.valueOf turns a null title into "null" instead of throwing.
        AppHarness.waitFor("account shows the profile", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null
                && "Annika Owner".equals(String.valueOf(((Toolbar) AppHarness.shown(main, R.id.app_mmt_home_fragment_container)
                .requireView().findViewById(R.id.app_mini_profile_screen_toolbar)).getTitle())));
        View account = AppHarness.shown(main, R.id.app_mmt_home_fragment_container).requireView();
        assertEquals("+4915199887766", subtitle(row(account, 3)));
        assertEquals("21 Kurfürstendamm, 10719 Berlin", ((TextView) row(account, 4)
                .findViewById(R.id.app_mini_profile_screen_home_address_layout_subtitle)).getText().toString());
        // The backend keeps street and postal code as separate profile fields.
        JsonObject stored = harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("profile");
        assertEquals("Annika", stored.get("first_name").getAsString());
        assertEquals("21 Kurfürstendamm", stored.get("street").getAsString());
        assertEquals("10719", stored.get("postal_code").getAsString());
    }

    /** A photo from the camera app is compressed, uploaded and attached to the profile, then removed. */
    @Test
    public void profilePhotoFromCameraIsUploadedAttachedAndRemoved() throws Exception {
        // A camera app and the CAMERA permission let the photo screen offer capture.
        AppHarness.installApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View account = openAccountTab(main);
        View photo = openFromMenu(main, account, R.id.app_mini_profile_details_option_edit_photo, "ManageProfilePictureFragment");
        View confirm = photo.findViewById(R.id.app_mini_manage_profile_picture_fragment_confirm_button);
        // Confirm stays disabled until a picture is chosen.
        assertFalse(confirm.isEnabled());
        photo.findViewById(R.id.app_mini_manage_profile_picture_fragment_add_remove_photo).performClick();

        // The camera app takes the photo and writes it where the app asked.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the capture intent, carrying the output Uri in
        // EXTRA_OUTPUT.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri must use the app's own provider authority.
        assertEquals("com.sysalio.minisharing.provider", output.getAuthority());
        // A 2000 by 1500 solid-blue JPEG is written to that Uri before the result is delivered, so
        // the app reads a photo of known size.
        Bitmap picture = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data Intent, so the app has to read the picture from the output
        // Uri it asked for.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        AppHarness.waitFor("photo attached", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null
                && !harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("profile").get("image_url").isJsonNull());
        String imageUrl = harness.backend.state().state().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("profile").get("image_url").getAsString();
        // Fetches the uploaded image over HTTP from the URL the backend recorded, to check its
        // type and size.
        HttpURLConnection image = (HttpURLConnection) new URL(imageUrl).openConnection();
        assertEquals("image/jpeg", image.getContentType());
        Bitmap stored = BitmapFactory.decodeStream(image.getInputStream());
        // The 2000-pixel-wide photo comes back 1000 wide, so the upload was scaled down.
        assertEquals(1000, stored.getWidth());

        // The same menu item is opened again on the account view kept from before.
        photo = openFromMenu(main, account, R.id.app_mini_profile_details_option_edit_photo, "ManageProfilePictureFragment");
        // With a photo attached, the add/remove button removes it; confirm then sends the removal.
        photo.findViewById(R.id.app_mini_manage_profile_picture_fragment_add_remove_photo).performClick();
        photo.findViewById(R.id.app_mini_manage_profile_picture_fragment_confirm_button).performClick();
        AppHarness.waitFor("photo removed", () -> harness.backend.state().state().getAsJsonArray("users").get(0)
                .getAsJsonObject().getAsJsonObject("profile").get("image_url").isJsonNull());
    }

    /** The child screen of the profile form, once it is shown. */
    static Fragment child(Fragment form, String simpleName) {
        AppHarness.waitFor(simpleName, () -> {
            // Matched by simple class name, and the wait also needs the child's view, so callers
            // can call requireView on the result.
            Fragment child = form.getChildFragmentManager().findFragmentById(R.id.mtools_profile_details_child_fragment_container);
            return child != null && child.getView() != null && child.getClass().getSimpleName().equals(simpleName);
        });
        // Looks the child up again once the wait has succeeded.
        return form.getChildFragmentManager().findFragmentById(R.id.mtools_profile_details_child_fragment_container);
    }

    /** A wrong password is refused; with the right one the code mailed to the new address confirms it. */
    @Test
    public void changeEmailConfirmedWithMailedCode() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View change = openFromMenu(main, openAccountTab(main), R.id.app_mini_profile_details_option_change_email, "ChangeEmailFragment");
        // The current address is filled in with the signed-in account's e-mail.
        assertEquals(AppHarness.ANNA, ((MiniInputField) change.findViewById(R.id.app_mini_change_email_current_email)).getText());
        ((MiniInputField) change.findViewById(R.id.app_mini_change_email_new_email)).setText("anna.new@example.com");
        ((MiniInputField) change.findViewById(R.id.app_mini_change_email_password)).setText("Wrong0pass");
        // With the wrong password the screen shows the generic network error and stays open.
        change.findViewById(R.id.app_mini_change_email_cta_button).performClick();
        String error = main.getString(R.string.mmt_core_module_unknown_network_error);
        AppHarness.waitFor("error", () -> AppHarness.withText(main.getWindow().getDecorView(), error) != null);
        // The current address field is disabled.
        assertFalse("the current address is not editable", change.findViewById(R.id.app_mini_change_email_current_email).isEnabled());
        assertEquals("ChangeEmailFragment", AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container).getClass().getSimpleName());

        ((MiniInputField) change.findViewById(R.id.app_mini_change_email_password)).setText(AppHarness.ANNA_PASSWORD);
        change.findViewById(R.id.app_mini_change_email_cta_button).performClick();
        View verification = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "EmailVerificationFragment");
        ((EditText) verification.findViewById(R.id.mmt_email_verification_screen_code_input))
                .setText(harness.backend.state().latestCode("anna.new@example.com", "email_change"));
        verification.findViewById(R.id.mmt_email_verification_screen_confirm_button).performClick();

        AppHarness.waitFor("account shows the new address", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null
                && "anna.new@example.com".equals(subtitle(row(AppHarness.shown(main, R.id.app_mmt_home_fragment_container).getView(), 1))));
        // The backend replaced users[0]'s e-mail.
        assertEquals("anna.new@example.com", harness.backend.state().state().getAsJsonArray("users").get(0)
                .getAsJsonObject().get("email").getAsString());
    }

    /** The mailed code and a new password given twice (refused while they differ); then it signs in. */
    @Test
    public void changePasswordWithMailedCodeThenSignInWithNewOne() {
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View change = openFromMenu(main, openAccountTab(main), R.id.app_mini_profile_details_option_change_password, "ChangePasswordFragment");
        // Opening the screen mails a password_reset code; the code is read only once the backend
        // has recorded it.
        AppHarness.waitFor("code mailed", () -> harness.backend.state().latestCode(AppHarness.ANNA, "password_reset") != null);
        ((EditText) change.findViewById(R.id.mmt_change_password_screen_code_input))
                .setText(harness.backend.state().latestCode(AppHarness.ANNA, "password_reset"));
        MiniInputField password = change.findViewById(R.id.mmt_change_password_screen_new_password);
        MiniInputField repeat = change.findViewById(R.id.mmt_change_password_screen_confirm_new_password);
        View confirm = change.findViewById(R.id.mmt_change_password_screen_confirm_button);
        password.setText("N3wPassword");
        // The repeat differs from the password by one letter, so confirm stays disabled and the
        // mismatch error shows.
        repeat.setText("N3wPasswort");
        assertFalse(confirm.isEnabled());
        assertNotNull(AppHarness.withText(change, main.getString(R.string.mmt_usermodule_validation_passwords_do_not_match)));
        repeat.setText("N3wPassword");
        // Matching entries enable confirm at once.
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // The success dialog is found by its fragment tag, MiniInfoDialog.
        AppHarness.waitFor("success dialog", () -> main.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog") != null);
        main.getSupportFragmentManager().findFragmentByTag("MiniInfoDialog").requireView()
                .findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, R.id.app_mmt_overlay_fragment_container) == null);

        ((Toolbar) AppHarness.shown(main, R.id.app_mmt_home_fragment_container).requireView().findViewById(R.id.app_mini_profile_screen_toolbar))
                .getMenu().performIdentifierAction(R.id.app_mini_profile_details_option_logout, 0);
        AppHarness.waitFor("restart", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The landing activity is built from the recorded intent, so sign-in starts as the app
        // launched it.
        MiniUserSdkActivity launcher = Robolectric.buildActivity(MiniUserSdkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Signs in with the new password from the landing screen.
        AppHarness.signInFromLanding(launcher, AppHarness.ANNA, "N3wPassword");
        AppHarness.waitFor("hand-over", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        // Signing in with the new password hands over to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a menu item of the Account tab and waits for the overlay screen it opens. */
    static View openFromMenu(MainActivity main, View account, int item, String screen) {
        ((Toolbar) account.findViewById(R.id.app_mini_profile_screen_toolbar)).getMenu().performIdentifierAction(item, 0);
        // Returns the view of the overlay screen once a fragment with that simple name is shown
        // there.
        return AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, screen);
    }

    /** Opens the Account tab and waits until it shows the profile. */
    static View openAccountTab(MainActivity main) {
        // The bottom navigation is switched only after the Vehicles list is up.
        AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        ((BottomNavigationView) main.findViewById(R.id.app_mmt_main_bottom_nav_view))
                .setSelectedItemId(R.id.app_mmt_bottom_nav_item_account);
        View account = AppHarness.waitForScreen(main, R.id.app_mmt_home_fragment_container, "ProfileDetailsFragment");
        // Waits for a non-null toolbar title before handing the view back.
        AppHarness.waitFor("profile", () -> ((Toolbar) account.findViewById(R.id.app_mini_profile_screen_toolbar)).getTitle() != null);
        return account;
    }

    /** The account row at an adapter position, scrolled into view. */
    static View row(View account, int position) {
        RecyclerView rows = account.findViewById(R.id.app_mini_profile_screen_recycler);
        // Scrolling lets off-screen rows get a view holder; the wait covers the layout that
        // follows the scroll.
        rows.scrollToPosition(position);
        AppHarness.waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only for standard-layout rows; the home-address row uses its own subtitle id and has no view
     * with this id.
     */
    static String subtitle(View row) {
        return ((TextView) row.findViewById(R.id.app_mini_profile_screen_standard_layout_subtitle)).getText().toString();
    }
}
