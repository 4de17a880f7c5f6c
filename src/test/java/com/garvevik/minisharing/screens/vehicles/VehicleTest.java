/*
 * Covers the DEMO_VIN car from the Vehicles tab as seen by its owner (ANNA) and by an invited
 * driver (BEN): detail rows, editing, removal with and without a running booking, and the drivers
 * list with inviting, VIP and removing. Each test starts a fresh harness; openCar signs in, opens
 * the first car and leaves main and list set in fields that later assertions use. Every UI step is
 * checked against the backend's vehicles state through vehicle(), and a few tests set that state
 * up first through harness.api calls. Screens are told apart by the fragment class name shown in
 * the overlay or home container.
 */
package com.garvevik.minisharing.screens.vehicles;

import static com.garvevik.minisharing.AppHarness.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.mtools.core.ui.views.MiniInputField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Anna's car from the Vehicles tab: its details, editing, removal and its drivers; Ben's view of it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VehicleTest {
    /**
     * Every test works on this one car; vehicle() looks it up by this VIN.
     */
    private static final String VIN = AppHarness.DEMO_VIN;
    private static final int OVERLAY = R.id.app_mmt_overlay_fragment_container;
    private static final int HOME = R.id.app_mmt_home_fragment_container;

    private AppHarness harness;
    private MainActivity main;
    /**
     * Set by openCar or directly by a test, and kept so assertions can look at the list after the
     * overlay has closed.
     */
    private View list;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Signs in and taps the first car of the Vehicles tab; returns its details screen. */
    private View openCar(String email, String password) {
        main = AppHarness.signInToMain(email, password);
        list = waitForScreen(main, R.id.app_mmt_home_fragment_container, "VehiclesListFragment");
        RecyclerView cars = list.findViewById(R.id.app_mmt_vehicles_fragment_recycler_view);
        // Requires at least two children, since the tap below goes to index 1.
        AppHarness.waitFor("cars loaded", () -> cars.getChildCount() > 1);
        cars.getChildAt(1).performClick();
        View details = waitForScreen(main, OVERLAY, "VehicleDetailsFragment");
        RecyclerView rows = details.findViewById(R.id.app_mini_vehicle_details_recycler);
        // The details list fills after the screen appears, so the view is handed back only once it
        // has rows.
        AppHarness.waitFor("details", () -> rows.getChildCount() > 0);
        return details;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // withText may return a view nested inside the row; the loop climbs parents up to the
        // direct child of the RecyclerView, so the click lands on the row itself. If no view shows
        // the text, view is null and the loop throws, failing the test.
        View view = AppHarness.withText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private View openDrivers() {
        View details = openCar(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        // The Drivers row exists only in the owner's view, so this helper signs in as ANNA.
        tapRow(details.findViewById(R.id.app_mini_vehicle_details_recycler), "Drivers");
        View drivers = waitForScreen(main, OVERLAY, "VehicleDriversListFragment");
        // Waiting for the seeded driver's name makes sure the list has loaded before callers count
        // or tap its rows.
        AppHarness.waitFor("drivers", () -> AppHarness.withText(drivers, "Ben Driver") != null);
        return drivers;
    }

    /**
     * Reads the backend state afresh on each call, so the waits below can poll it.
     */
    private JsonObject vehicle() {
        for (JsonElement vehicle : harness.backend.state().state().getAsJsonArray("vehicles")) {
            if (vehicle.getAsJsonObject().get("vin").getAsString().equals(VIN)) {
                return vehicle.getAsJsonObject();
            }
        }
        throw new AssertionError(VIN);
    }

    @Test
    public void c1c4InvitedDriverSeesTheCarSharedWithHimAndItsOwner() {
        View details = openCar("ben@example.com", "Passw0rd2");
        assertNotNull(AppHarness.withText(list, "Shared with me"));
        assertNotNull(AppHarness.withText(list, "Anna Owner"));
        // The owner's e-mail appears on the shared car's details, which is how the driver sees who
        // owns it.
        assertNotNull(AppHarness.withText(details, AppHarness.ANNA));
        assertNull("drivers are the owner's", AppHarness.withText(details, "Drivers"));
        // The action button depends on the viewer: a driver gets Reserve, the owner gets Access.
        assertEquals("Reserve", ((TextView) details.findViewById(R.id.app_mini_vehicle_details_button)).getText().toString());
    }

    @Test
    public void c1OwnerAddingACarIsToldHersIsAddedAndOkClosesTheMessage() {
        main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        list = waitForScreen(main, HOME, "VehiclesListFragment");
        // This account already owns a car, so the add button does not open the scan flow.
        AppHarness.waitFor("cars loaded", () -> AppHarness.withText(list, "My car") != null);
        list.findViewById(R.id.app_mmt_vehicles_fragment_add_button).performClick();
        // The already-added message opens in the home container, not in the overlay.
        View added = waitForScreen(main, HOME, "InfoWithActionsDialogFragment");
        assertEquals(main.getString(R.string.app_mini_vehicle_already_added_error_title_error),
                ((TextView) added.findViewById(R.id.fragment_dialog_info_with_actions_title_text)).getText().toString());
        added.findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        // The same list View instance comes back, so closing the message did not recreate the list
        // screen.
        assertEquals(list, waitForScreen(main, HOME, "VehiclesListFragment"));
        assertTrue(list.isShown());
    }

    @Test
    public void c4OwnerSeesHerCarWithItsRows() {
        View details = openCar(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        assertNotNull(AppHarness.withText(details, "M-AB 1001"));
        assertNotNull(AppHarness.withText(details, "Hauptstrasse 1 , 80331 Munich"));
        assertNotNull(AppHarness.withText(details, "Drivers"));
        assertEquals("Access", ((TextView) details.findViewById(R.id.app_mini_vehicle_details_button)).getText().toString());
    }

    @Test
    public void c5EditedDetailsAreKeptAndShownAgain() {
        View details = openCar(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        tapRow(details.findViewById(R.id.app_mini_vehicle_details_recycler), "Car details");
        View edit = waitForScreen(main, OVERLAY, "MiniDetailsFragment");
        ((MiniInputField) edit.findViewById(R.id.fragment_mini_details_license_plate)).setText("M-XY 2002");
        ((MiniInputField) edit.findViewById(R.id.fragment_mini_details_description)).setText("Blue one");
        ((MiniInputField) edit.findViewById(R.id.fragment_mini_details_parking_lot_info)).setText("Level 2, bay 7");
        ((MiniInputField) edit.findViewById(R.id.fragment_mini_details_usage_rules)).setText("No smoking");
        edit.findViewById(R.id.fragment_mini_details_save_button).performClick();
        // The wait keys on the plate alone; once it is saved, the other three fields are read from
        // the same vehicle record.
        AppHarness.waitFor("saved", () -> "M-XY 2002".equals(vehicle().get("license_plate").getAsString()));
        JsonObject car = vehicle();
        assertEquals("Blue one", car.get("vehicle_description").getAsString());
        assertEquals("Level 2, bay 7", car.get("detailed_parking_lot").getAsString());
        assertEquals("No smoking", car.get("usage_rules").getAsString());

        // Back leaves the edit form for the details screen, which must show the saved values
        // again.
        main.onBackPressed();
        View shown = waitForScreen(main, OVERLAY, "VehicleDetailsFragment");
        AppHarness.waitFor("shown again", () -> AppHarness.withText(shown, "M-XY 2002") != null
                && AppHarness.withText(shown, "No smoking") != null);
    }

    @Test
    public void c6RemovedCarLeavesTheListAndPairsAgain() throws Exception {
        View details = openCar(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        tapRow(details.findViewById(R.id.app_mini_vehicle_details_recycler), "Car details");
        waitForScreen(main, OVERLAY, "MiniDetailsFragment").findViewById(R.id.fragment_mini_details_remove_mini).performClick();
        waitForScreen(main, OVERLAY, "RemoveVehicleFragment")
                .findViewById(R.id.fragment_app_mini_remove_vehicle_overview_confirm_button).performClick();
        waitForScreen(main, OVERLAY, "InfoWithActionsDialogFragment")
                .findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();
        View done = waitForScreen(main, OVERLAY, "InfoWithActionsFragment");
        AppHarness.waitFor("done", () -> AppHarness.withText(done, "Car removed") != null);
        // Removal sets the owner to JSON null rather than dropping the field, so isJsonNull is the
        // check.
        assertTrue(vehicle().get("owner_email").isJsonNull());

        done.findViewById(R.id.fragment_info_with_actions_primary_button).performClick();
        AppHarness.waitFor("overlay closed", () -> AppHarness.shown(main, OVERLAY) == null);
        // The list kept from openCar is checked after the overlay closes: the "My car" text must
        // disappear.
        AppHarness.waitFor("list without the car", () -> AppHarness.withText(list, "My car") == null);
        // Pairing again goes through the API as BEN with a vehicle_id instead of a VIN; the
        // assertion shows that this id names the DEMO_VIN car, which now has BEN as owner.
        harness.api(AppHarness.BEN, AppHarness.BEN_PASSWORD, "POST", "vehicles", "{\"vehicle\": {\"vehicle_id\": \"PAIR-0001\"}}");
        assertEquals("ben@example.com", vehicle().get("owner_email").getAsString());
    }

    @Test
    public void c6RemovalIsRefusedWhileABookingRuns() throws Exception {
        // Before any UI, the API makes BEN a VIP driver of the car, books it and starts that
        // booking, so a trip is running when the owner tries to remove the car.
        harness.api(AppHarness.ANNA, AppHarness.ANNA_PASSWORD, "PUT", "drivers",
                "{\"peer\": {\"email\": \"ben@example.com\", \"vin\": \"" + VIN + "\", \"vip\": true}}");
        String booking = harness.book(AppHarness.BEN, AppHarness.BEN_PASSWORD, 5, 120);
        harness.api(AppHarness.BEN, AppHarness.BEN_PASSWORD, "POST", "bookings/" + booking + "/transitions",
                "{\"event\": {\"name\": \"start\"}}");

        View details = openCar(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        tapRow(details.findViewById(R.id.app_mini_vehicle_details_recycler), "Car details");
        waitForScreen(main, OVERLAY, "MiniDetailsFragment").findViewById(R.id.fragment_mini_details_remove_mini).performClick();
        waitForScreen(main, OVERLAY, "RemoveVehicleFragment")
                .findViewById(R.id.fragment_app_mini_remove_vehicle_overview_confirm_button).performClick();
        waitForScreen(main, OVERLAY, "InfoWithActionsDialogFragment")
                .findViewById(R.id.fragment_dialog_info_with_actions_primary_button).performClick();

        // The refusal comes as an info dialog carrying the active-trip error text, and the owner
        // on the backend stays unchanged.
        assertEquals(main.getString(R.string.app_mini_vehicle_couple_error_subtitle_dematching_failed_active_trip_exists),
                ((TextView) AppHarness.infoDialog(main).findViewById(R.id.mtc_info_dialog_info_text)).getText().toString());
        assertEquals(AppHarness.ANNA, vehicle().get("owner_email").getAsString());
    }

    @Test
    public void c7DriversListShowsTheDriversAndTheInvitationsLeft() {
        View drivers = openDrivers();
        assertNotNull(AppHarness.withText(drivers, "Driver"));
        // Both the seeded driver's role label and the invitations counter must be present.
        assertNotNull(AppHarness.withText(drivers, "4 invitations left"));
    }

    @Test
    public void c8InvitedDriverIsListed() {
        View drivers = openDrivers();
        drivers.findViewById(R.id.app_mini_vehicle_drivers_list_add_driver).performClick();
        View add = waitForScreen(main, OVERLAY, "AddDriverFragment");
        MiniInputField email = add.findViewById(R.id.app_mini_add_driver_email);
        View invite = add.findViewById(R.id.app_mini_add_driver_add_driver_button);
        // An address without a domain ending fails validation: the invalid-mail message shows and
        // the invite button stays disabled even with both names filled.
        email.setText("carl@example");
        ((MiniInputField) add.findViewById(R.id.app_mini_add_driver_first_name)).setText("Carl");
        ((MiniInputField) add.findViewById(R.id.app_mini_add_driver_last_name)).setText("Friend");
        assertNotNull(AppHarness.withText(add, main.getString(R.string.mmt_usermodule_validation_invalid_mail)));
        assertFalse(invite.isEnabled());

        email.setText("carl@example.com");
        ((CheckBox) add.findViewById(R.id.app_mini_add_driver_set_as_vip_checkbox)).setChecked(true);
        invite.performClick();
        View list = waitForScreen(main, OVERLAY, "VehicleDriversListFragment");
        AppHarness.waitFor("invitation listed", () -> AppHarness.withText(list, "Carl Friend") != null);
        assertNotNull(AppHarness.withText(list, "Invited"));
        // drivers[0] is the seeded driver (the VIP test below empties the array by removing it),
        // so the new invitation sits at index 1.
        JsonObject carl = vehicle().getAsJsonArray("drivers").get(1).getAsJsonObject();
        assertEquals("carl@example.com", carl.get("email").getAsString());
        assertTrue(carl.get("vip").getAsBoolean());
    }

    @Test
    public void c9c10DriverMadeVipThenRemoved() {
        View drivers = openDrivers();
        tapRow(drivers.findViewById(R.id.app_mini_vehicle_drivers_list_recyclerview), "Ben Driver");
        View details = waitForScreen(main, OVERLAY, "DriverDetailsFragment");
        // The checkbox is looked up again until it exists, since the driver details fill in after
        // the screen shows.
        AppHarness.waitFor("vip row", () -> details.findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_checkbox) != null);
        details.findViewById(R.id.app_mini_driver_details_screen_toggle_vip_driver_layout_checkbox).performClick();
        // One click on the checkbox is enough to store vip true for the seeded driver at
        // drivers[0].
        AppHarness.waitFor("vip kept", () -> vehicle().getAsJsonArray("drivers").get(0).getAsJsonObject().get("vip").getAsBoolean());

        ((Toolbar) details.findViewById(R.id.app_mini_driver_details_screen_toolbar)).getMenu()
                .performIdentifierAction(R.id.app_mini_driver_details_option_remove_driver, 0);
        // Removal is started from the toolbar menu item and must then be confirmed in this info
        // dialog.
        AppHarness.infoDialog(main).findViewById(R.id.mtc_info_dialog_positive_button).performClick();
        View list = waitForScreen(main, OVERLAY, "VehicleDriversListFragment");
        AppHarness.waitFor("driver gone", () -> AppHarness.withText(list, "Ben Driver") == null);
        // Removing the only driver leaves an empty drivers array, not a missing one.
        assertEquals(0, vehicle().getAsJsonArray("drivers").size());
    }
}
