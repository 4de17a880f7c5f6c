package com.garvevik.minisharing.screens.activebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.garvevik.minisharing.view.widget.CarControlSwipeButton;
import com.garvevik.minisharing.view.widget.CarControlSwipeButton.ControlState;
import com.sysalio.minisharing.R;
import com.sysalio.minisharing.stubs.car.CarStandIn;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The running booking's panel drives Anna's car over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CarControlTest {
    private static final String VIN = AppHarness.DEMO_VIN;

    private AppHarness harness;
    private CarStandIn car;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        AppHarness.bluetoothOn();
        car = CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Anna's running booking's panel, once the app is connected to the advertising car. */
    private View connectedPanel(MainActivity main) {
        View overview = AppHarness.activeBookingOverview(main);
        AppHarness.waitFor("connected", () -> overview.findViewById(R.id.app_mini_active_booking_details_car_control_swipe).isEnabled());
        return overview;
    }

    private static int badgeIcon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.app_mini_active_booking_badge_unlock_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Waits until the car, the slider and the badge all show the state. */
    private void waitForState(MainActivity main, View panel, String carState, ControlState slider, int badge) {
        CarControlSwipeButton swipe = panel.findViewById(R.id.app_mini_active_booking_details_car_control_swipe);
        AppHarness.waitFor(carState, () -> car.state().equals(carState) && swipe.getControlState() == slider && badgeIcon(main) == badge);
    }

    /** The secure-lock prompt a swipe to locked opens: it offers secure locking and a plain lock. */
    private static View secureLockPrompt(MainActivity main) {
        View prompt = AppHarness.waitForScreen(main, R.id.app_mmt_overlay_fragment_container, "CloseableInfoDialogFragment");
        assertEquals(main.getString(R.string.app_mini_secure_lock_label_title),
                ((TextView) prompt.findViewById(R.id.fragment_app_mini_closeable_info_dialog_title_text)).getText().toString());
        return prompt;
    }

    /** One step at a time, the engine the driver starts in the car, a closed lock prompt, and a plain lock before a secure one. */
    @Test
    public void swipeOrdersTheCarAndPanelAndBadgeFollowIt() throws Exception {
        car.advertise();
        harness.startBooking();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View panel = connectedPanel(main);
        waitForState(main, panel, "LOCKED_ALL, ignition off, engine off", ControlState.LOCKED, R.drawable.ic_lock);

        panel.findViewById(R.id.unlock_state).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition off, engine off", ControlState.UNLOCKED, R.drawable.ic_unlock);
        panel.findViewById(R.id.drive_state).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition on, engine off", ControlState.DRIVE, R.drawable.ic_wheel);
        car.pressStartButton();
        AppHarness.waitFor("engine event", () -> main.getCommand().getVehicleFullState().getValue().getEngineOn());
        panel.findViewById(R.id.unlock_state).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition off, engine off", ControlState.UNLOCKED, R.drawable.ic_unlock);
        // Closing the prompt with X sends nothing and puts the slider back on the car's state.
        panel.findViewById(R.id.lock_state).performClick();
        secureLockPrompt(main).findViewById(R.id.fragment_app_mini_closeable_info_dialog_close_button).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition off, engine off", ControlState.UNLOCKED, R.drawable.ic_unlock);
        panel.findViewById(R.id.lock_state).performClick();
        TextView plainLock = secureLockPrompt(main).findViewById(R.id.fragment_app_mini_closeable_info_dialog_secondary_button);
        assertEquals(main.getString(R.string.app_mini_secure_lock_button_lock), plainLock.getText().toString());
        plainLock.performClick();
        waitForState(main, panel, "LOCKED_ALL, ignition off, engine off", ControlState.LOCKED, R.drawable.ic_lock);
        panel.findViewById(R.id.unlock_state).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition off, engine off", ControlState.UNLOCKED, R.drawable.ic_unlock);
        panel.findViewById(R.id.lock_state).performClick();
        secureLockPrompt(main).findViewById(R.id.fragment_app_mini_closeable_info_dialog_primary_button).performClick();
        waitForState(main, panel, "SECURED, ignition off, engine off", ControlState.LOCKED, R.drawable.ic_lock);
    }

    /** Batched orders: straight from locked to drive, and from drive to a secure lock. */
    @Test
    public void lockingFromDriveSecuresTheCar() throws Exception {
        car.advertise();
        harness.startBooking();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View panel = connectedPanel(main);

        panel.findViewById(R.id.drive_state).performClick();
        waitForState(main, panel, "UNLOCKED_ALL, ignition on, engine off", ControlState.DRIVE, R.drawable.ic_wheel);
        panel.findViewById(R.id.lock_state).performClick();
        secureLockPrompt(main).findViewById(R.id.fragment_app_mini_closeable_info_dialog_primary_button).performClick();
        waitForState(main, panel, "SECURED, ignition off, engine off", ControlState.LOCKED, R.drawable.ic_lock);
    }

    /** As AppHarness.waitFor, for what takes the SDK longer: a new connection after a failed attempt. */
    private static void waitLong(String what, BooleanSupplier condition) {
        for (int attempt = 1; ; attempt++) {
            try {
                AppHarness.waitFor(what, condition);
                return;
            } catch (AssertionError notYet) {
                if (attempt == 3) {
                    throw notYet;
                }
            }
        }
    }

    private long stateRequests() {
        return car.log().stream().filter(entry -> entry.startsWith("order GET_VEHICLE_STATUS_ACTION")).count();
    }

    /** Connecting until the car is in reach, connected, and the link lost when the car is out of reach. */
    @Test
    public void panelShowsTheConnectionToTheCar() throws Exception {
        harness.startBooking();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        View overview = AppHarness.activeBookingOverview(main);
        View swipe = overview.findViewById(R.id.app_mini_active_booking_details_car_control_swipe);
        TextView hint = overview.findViewById(R.id.app_mini_active_booking_details_approach_to_unlock_info);
        AppHarness.waitFor("connecting", () -> hint.getText().toString().equals(main.getString(R.string.app_mini_active_booking_label_slider_unavailable)));
        assertFalse(swipe.isEnabled());

        car.advertise();
        AppHarness.waitFor("connected", () -> swipe.isEnabled() && hint.getText().length() == 0);

        // Out of reach: the link drops and the car answers no connection attempt.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(car.address);
        shadowOf(device).setGattConnectionInterceptor(gatt -> shadowOf(gatt).notifyDisconnection(car.address));
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        AppHarness.waitFor("disconnected", () -> !swipe.isEnabled()
                && hint.getText().toString().equals(main.getString(R.string.app_mini_active_booking_label_slider_unavailable)));

        // Back in reach, the app connects again by itself and asks the car for its state.
        long stateRequests = stateRequests();
        car.advertise();
        waitLong("connected again", () -> swipe.isEnabled() && hint.getText().length() == 0 && stateRequests() > stateRequests);
    }
}
