/*
 * Exercises adding a car for the BEN account, who starts with only a car shared with him. setUp
 * signs in, waits for the vehicles list to load, taps add and skips the tutorial, so every test
 * starts on the scan overview in the overlay container. From there a code is scanned or typed in,
 * and the backend's vehicles array is read back to check owner, description or the prepared flag.
 * The outcome depends on the code: a free car reaches the details form, an unknown code gives the
 * pairing error, and a car still to be prepared needs one pass to prepare it and a second to pair
 * it.
 */
package com.garvevik.minisharing.screens.vehicles;

import static com.garvevik.minisharing.AppHarness.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Ben, who owns no car, adds one from the Vehicles tab by its code. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddVehicleTest {
    private static final int OVERLAY = R.id.app_mmt_overlay_fragment_container;

    private AppHarness harness;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        main = AppHarness.signInToMain("ben@example.com", "Passw0rd2");
        View list = waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        // Tapping add before the list shows its content is avoided by waiting for the "Shared with
        // me" text.
        AppHarness.waitFor("cars loaded", () -> AppHarness.withText(list, "Shared with me") != null);
        list.findViewById(R.id.app_mmt_vehicles_fragment_add_button).performClick();
        waitForScreen(main, OVERLAY, "TutorialPagerFragment").findViewById(R.id.fragment_tutorial_pager_skip_button).performClick();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** From the scan overview: "enter code", the code, confirm. */
    private void enterCode(String code) {
        // Waits for the scan overview each time, so it works both right after setUp and after an
        // earlier pass through the flow has led back there.
        waitForScreen(main, OVERLAY, "ScanOverviewFragment")
                .findViewById(R.id.fragment_scan_mini_overview_enter_manually_button).performClick();
        View entry = waitForScreen(main, OVERLAY, "EnterCodeFragment");
        ((EditText) entry.findViewById(R.id.fragment_enter_code_input_field)).setText(code);
        entry.findViewById(R.id.fragment_enter_code_confirm_button).performClick();
    }

    /**
     * Linear search of the backend's vehicles by VIN, read fresh on each call; a missing VIN fails
     * the test with an AssertionError naming it.
     */
    private JsonObject vehicle(String vin) {
        for (var vehicle : harness.backend.state().state().getAsJsonArray("vehicles")) {
            if (vehicle.getAsJsonObject().get("vin").getAsString().equals(vin)) {
                return vehicle.getAsJsonObject();
            }
        }
        throw new AssertionError(vin);
    }

    @Test
    public void scannerWithoutDetectorFallsBackToTypedCodeAndCarIsAdded() {
        // The camera's frames reach the analyzer; the host has no Play services detector, so the scan fails.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        waitForScreen(main, OVERLAY, "ScanOverviewFragment").findViewById(R.id.fragment_scan_mini_overview_scan_button).performClick();
        View failed = waitForScreen(main, OVERLAY, "InfoWithActionsDialogFragment");
        assertNotNull(AppHarness.withText(failed, "The code could not be scanned"));
        // The failure dialog's primary action leads to manual entry, the same screen enterCode
        // reaches through its own button.
        failed.findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        View entry = waitForScreen(main, OVERLAY, "EnterCodeFragment");
        ((EditText) entry.findViewById(R.id.fragment_enter_code_input_field)).setText("WMWXU310X0TE00002");
        entry.findViewById(R.id.fragment_enter_code_confirm_button).performClick();

        View details = waitForScreen(main, OVERLAY, "MiniDetailsFragment");
        ((MiniInputField) details.findViewById(R.id.fragment_mini_details_description)).setText("Green one");
        details.findViewById(R.id.fragment_mini_details_submit_button).performClick();
        View added = waitForScreen(main, OVERLAY, "InfoWithActionsFragment");
        added.findViewById(R.id.fragment_info_with_actions_primary_button).performClick();

        waitForScreen(main, OVERLAY, "VehicleDriversListFragment");
        // Ownership moves to the signed-in e-mail and the typed description is kept on the vehicle
        // record.
        assertEquals("ben@example.com", vehicle("WMWXU310X0TE00002").get("owner_email").getAsString());
        assertEquals("Green one", vehicle("WMWXU310X0TE00002").get("vehicle_description").getAsString());
    }

    @Test
    public void unknownCodeShowsThePairingError() {
        enterCode("WMWXU310X0TE99999");
        View dialog = AppHarness.infoDialog(main);
        // Compared with the resource string rather than a literal, so only the message for an
        // invalid matching VIN passes.
        assertEquals(main.getString(R.string.app_mini_vehicle_couple_error_subtitle_matching_vin_invalid),
                ((TextView) dialog.findViewById(R.id.mtc_info_dialog_info_text)).getText().toString());
        dialog.findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        // Confirming the error closes the whole add flow, leaving the overlay container empty.
        AppHarness.waitFor("add flow closed", () -> AppHarness.shown(main, OVERLAY) == null);
    }

    @Test
    public void carToPrepareIsPreparedThenPaired() {
        enterCode("WMWXU310X0TE00003");
        AppHarness.infoDialog(main).findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        waitForScreen(main, OVERLAY, "InfoWithActionsFragment").findViewById(R.id.fragment_info_with_actions_primary_button).performClick();
        // After the first pass the car is only marked prepared; the owner is checked only after
        // the second pass.
        assertEquals(true, vehicle("WMWXU310X0TE00003").get("prepared").getAsBoolean());

        enterCode("WMWXU310X0TE00003");
        // Entering the same code again now reaches the details form, and the backend already holds
        // the new owner by the time it shows.
        waitForScreen(main, OVERLAY, "MiniDetailsFragment");
        assertEquals("ben@example.com", vehicle("WMWXU310X0TE00003").get("owner_email").getAsString());
    }
}
