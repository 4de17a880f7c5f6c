package sysalio.techonly.sdk.vehiclecommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevik.minisharing.AppHarness;
import com.garvevik.minisharing.businesslayer.model.VehicleFullState;
import com.garvevik.minisharing.screens.main.MainActivity;
import com.sysalio.minisharing.stubs.car.CarStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The car connector the main screen creates for Anna's started booking, against the car stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VehicleAccessConnectorTest {
    private static final String VIN = AppHarness.DEMO_VIN;

    private AppHarness harness;
    private CarStandIn car;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        AppHarness.bluetoothOn();
        harness.startBooking();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Signs Anna in with the car in reach; the main screen's connector links to it and reads its state. */
    private VehicleAccessConnector connect(CarStandIn.Generation generation) {
        car = CarStandIn.of(harness.backend.techOnly(), VIN, generation);
        car.advertise();
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitFor("connector", () -> main.getCommand() != null);
        VehicleAccessConnector connector = main.getCommand();
        AppHarness.waitFor("connection", connector::isConnected);
        AppHarness.waitFor("vehicle state", () -> connector.getVehicleFullState().getValue() != null);
        return connector;
    }

    private static VehicleFullState state(VehicleAccessConnector connector) {
        return connector.getVehicleFullState().getValue();
    }

    /** Over the plain channel the connector connects and shows the car's full state (locked, ignition off). */
    @Test
    public void connectsAndShowsTheFullState() {
        VehicleAccessConnector connector = connect(CarStandIn.Generation.CSM3_IS);
        assertEquals(new VehicleFullState(true, false, false, true), state(connector));
        assertEquals(VehicleAccessService.ConnectionState.CONNECTED, connector.getConnectionState().getValue());
    }

    /** Unlock, lock and secure lock change the car's doors, and the connector shows each. */
    @Test
    public void unlocksLocksAndSecures() {
        VehicleAccessConnector connector = connect(CarStandIn.Generation.CSM4);
        connector.unlockVehicle();
        AppHarness.waitFor("unlocked", () -> !state(connector).isLocked());
        assertEquals("UNLOCKED_ALL, ignition off, engine off", car.state());
        connector.lockVehicle();
        AppHarness.waitFor("locked", () -> state(connector).isLocked());
        assertEquals("LOCKED_ALL, ignition off, engine off", car.state());
        connector.secureLockVehicle();
        AppHarness.waitFor("secured", () -> car.state().startsWith("SECURED"));
        assertTrue(state(connector).isLocked());
    }

    /** Ignition on and off, and the engine the driver starts in between, reported by the car. */
    @Test
    public void ignitionOnAndOffAndTheEngineStartedInTheCar() {
        VehicleAccessConnector connector = connect(CarStandIn.Generation.CSM4);
        connector.unlockVehicle();
        AppHarness.waitFor("unlocked", () -> !state(connector).isLocked());
        connector.turnIgnitionOn();
        AppHarness.waitFor("ignition on", () -> state(connector).isIgnitionGranted());
        car.pressStartButton();
        AppHarness.waitFor("engine on", () -> state(connector).getEngineOn());
        assertEquals("UNLOCKED_ALL, ignition on, engine on", car.state());
        connector.turnIgnitionOff();
        AppHarness.waitFor("ignition off", () -> !state(connector).isIgnitionGranted());
        assertEquals("UNLOCKED_ALL, ignition off, engine off", car.state());
    }

    /** Unlock-and-start and stop-and-lock each go to the car as one order. */
    @Test
    public void batchedUnlockAndStartThenStopAndLock() {
        VehicleAccessConnector connector = connect(CarStandIn.Generation.CSM4);
        connector.executeActions(List.of(VehicleAccessService.VehicleAction2.UNLOCK, VehicleAccessService.VehicleAction2.IGNITION_ON),
                VehicleAccessConnector.LoadingActionType.IGNITION_ON);
        AppHarness.waitFor("started", () -> state(connector).isIgnitionGranted() && !state(connector).isLocked());
        assertEquals("UNLOCKED_ALL, ignition on, engine off", car.state());
        connector.executeActions(List.of(VehicleAccessService.VehicleAction2.IGNITION_OFF, VehicleAccessService.VehicleAction2.LOCK),
                VehicleAccessConnector.LoadingActionType.LOCK);
        AppHarness.waitFor("stopped", () -> !state(connector).isIgnitionGranted() && state(connector).isLocked());
        assertEquals("LOCKED_ALL, ignition off, engine off", car.state());
        assertTrue(car.log().toString(), car.log().contains("order CENTRAL_LOCKING_ACTION+IGNITION_ACTION -> EXECUTED+EXECUTED"));
    }

    /** With the car out of reach the connector stays unconnected and an unlock ends in a retryable error. */
    @Test
    public void carOutOfReachGivesARetryableError() {
        car = CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4);
        MainActivity main = AppHarness.signInToMain(AppHarness.ANNA, AppHarness.ANNA_PASSWORD);
        AppHarness.waitFor("connector", () -> main.getCommand() != null && main.getCommand().getConnectionState().getValue() != null);
        VehicleAccessConnector connector = main.getCommand();
        connector.unlockVehicle();
        AppHarness.waitFor("error", () -> connector.getErrorLiveDataObservable().getValue() != null);
        // the active booking screen has handled the event already (it shows the error); the test reads what it carries
        VehicleAccessConnector.ErrorContainer error = ReflectionHelpers.getField(connector.getErrorLiveDataObservable().getValue(), "content");
        assertTrue(String.valueOf(error.getErrorType()), error.isRetryable());
        assertFalse(connector.isConnected());
        assertEquals("LOCKED_ALL, ignition off, engine off", car.state());
    }
}
