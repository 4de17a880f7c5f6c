/*
 * Drives the TechOnly SDK's public managers (scanner, security manager, lifecycle manager, vehicle
 * actions and event history) against CarStandIn cars and the harness backend's techOnly part, with
 * Bluetooth switched on in setUp. The generic await helper turns any listener-style SDK call into
 * a blocking result by completing a CompletableFuture and polling it through AppHarness.waitFor.
 * connected() holds the order the SDK needs before actions: get the booking's pok, let the car
 * advertise, hand the pok to processPermissionToken, then call startup and wait for CONNECTED. The
 * tests then compare the car's state and log, and the backend's revocations, events and metrics,
 * with what the SDK reported.
 */
package de.sysalio.odm.techonlysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevik.minisharing.AppHarness;
import com.google.gson.JsonObject;
import com.sysalio.minisharing.stubs.car.CarStandIn;

import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction;
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction;
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.components.scanner.VehicleScanner;
import de.sysalio.odm.techonlysdk.components.security.PermissionMetadata;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.components.vehicle.Actions;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.error.ErrorCode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

import java.net.URL;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The vehicle SDK's public entry points against the car and TechOnly backend stand-ins, for Anna's booking. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VehicleSdkTest {
    private static final String VIN = AppHarness.DEMO_VIN;

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        // Scanning and linking need Bluetooth, so it is switched on for every test right after the
        // harness starts.
        AppHarness.bluetoothOn();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** Runs an SDK call with a completion listener and waits (on the main looper) for its outcome. */
    private static <T> T await(String what, Consumer<CompletionListener<T, TechOnlyException>> call) throws Exception {
        // onResult completes the future normally and onError exceptionally, so get() either
        // returns the result or throws an ExecutionException whose cause is the TechOnlyException;
        // the revoked-pok case depends on that wrapping.
        CompletableFuture<T> outcome = new CompletableFuture<>();
        call.accept(new CompletionListener<T, TechOnlyException>() {
            @Override
            public void onResult(T result) {
                outcome.complete(result);
            }

            @Override
            public void onError(TechOnlyException error) {
                outcome.completeExceptionally(error);
            }
        });
        // get() is only reached once isDone holds, so it never blocks while a callback still has
        // to be delivered.
        AppHarness.waitFor(what, outcome::isDone);
        return outcome.get();
    }

    private TechOnly sdk() throws Exception {
        // Each call asks TechOnly.getInstance for the VIN, with a config pointing at the backend's
        // "techonly" path; the metrics test calls this repeatedly to start the SDK again.
        return TechOnly.getInstance(VIN, new TechOnlyConfig.Builder(new URL(harness.backend.baseUrl() + "techonly")).build(),
                RuntimeEnvironment.getApplication());
    }

    /** The SDK with the permission of Anna's running booking, linked to the car. */
    private TechOnly connected(CarStandIn car) throws Exception {
        // The pok comes from a booking the harness starts on the backend. The car advertises
        // before startup so the link can find it, and the permission is processed before startup
        // begins.
        String pok = harness.startBookingAccess().get("pok").getAsString();
        car.advertise();
        TechOnly sdk = sdk();
        VehicleSdkTest.<Void>await("permission", listener -> sdk.securityManager().processPermissionToken(pok, listener));
        sdk.lifecycleManager().startup();
        // Returning only once the lifecycle reports CONNECTED lets callers issue actions straight
        // away.
        AppHarness.waitFor("link", () -> sdk.lifecycleManager().getState().getType() == LifecycleStateType.CONNECTED);
        return sdk;
    }

    /** A scan finds the advertising car, its VIN read from the advertisement. */
    @Test
    public void scanFindsTheAdvertisingCar() throws Exception {
        // The car is created and set advertising before the scan starts.
        CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4).advertise();
        ScannedVehicle found = await("scan result",
                listener -> VehicleScanner.getInstance(RuntimeEnvironment.getApplication()).scanForVehicles(listener));
        assertEquals(VIN, found.getVin());
    }

    /** The booking's pok gives a permission valid for exactly the booking; revoked, it is gone and the pok spent. */
    @Test
    public void permissionIsIssuedForTheBookingAndRevoked() throws Exception {
        JsonObject access = harness.startBookingAccess();
        String pok = access.get("pok").getAsString();
        TechOnly sdk = sdk();
        VehicleSdkTest.<Void>await("permission", listener -> sdk.securityManager().processPermissionToken(pok, listener));
        // The validity frame is compared with the backend's valid_from and valid_until as
        // Instants, so only the instants have to agree and not the zone or the text format.
        PermissionMetadata permission = sdk.securityManager().checkPermission();
        assertEquals(PermissionValidity.VALID, permission.getValidity());
        assertEquals(Instant.parse(access.get("valid_from").getAsString()), permission.getValidityTimeFrame().getNotBefore().toInstant());
        assertEquals(Instant.parse(access.get("valid_until").getAsString()), permission.getValidityTimeFrame().getNotAfter().toInstant());

        // After revocation, both the SDK's own check and the backend's record must show the
        // permission gone.
        VehicleSdkTest.<Void>await("revocation", listener -> sdk.securityManager().revokePermission(listener));
        assertEquals(PermissionValidity.INVALID, sdk.securityManager().checkPermission().getValidity());
        assertTrue(harness.backend.techOnly().isRevoked(pok));
        // Reusing the spent pok must fail with INVALID_PERMISSION_TOKEN; reaching the throw means
        // the SDK accepted it, which fails the test.
        try {
            VehicleSdkTest.<Void>await("permission", listener -> sdk.securityManager().processPermissionToken(pok, listener));
            throw new AssertionError("a revoked pok gave a permission");
        } catch (ExecutionException e) {
            assertEquals(ErrorCode.INVALID_PERMISSION_TOKEN, ((TechOnlyException) e.getCause()).getErrorCode());
        }
    }

    /** On a CSM4 car the link runs the secure-channel handshake, the car authorises the session, the link has its signal. */
    @Test
    public void linkRunsTheHandshakeWithTheCsm4Car() throws Exception {
        CarStandIn car = CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4);
        TechOnly sdk = connected(car);
        // The car acknowledges the authorisation's transport fragment before it reads the frame.
        AppHarness.waitFor("car's session", () -> car.log().size() > 1);
        assertTrue(car.log().toString(), car.log().get(1).startsWith("session authorised"));
        CompletableFuture<Integer> rssi = new CompletableFuture<>();
        // pollSignalStrength reports through a callback, so the value is caught in a future and
        // then compared with CarStandIn.SIGNAL.
        sdk.lifecycleManager().pollSignalStrength(rssi::complete);
        AppHarness.waitFor("signal strength", rssi::isDone);
        assertEquals(CarStandIn.SIGNAL, (int) rssi.get());
    }

    /** Actions built with the Actions builder reach the car as one signed order, over Bluetooth or the backend. */
    @Test
    public void actionsChangeTheCar() throws Exception {
        CarStandIn car = CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4);
        TechOnly sdk = connected(car);
        // Three actions in one order must give three results, none of them EXECUTION_FAILED; the
        // car ends up unlocked with ignition on and the engine untouched.
        Map<VehicleAction, VehicleActionResult> results = await("order", listener -> sdk.vehicle().issueActions(
                Actions.builder(UnlockDoorsAction.get(), EnableIgnitionAction.get(), GetFullVehicleStateAction.get()),
                progress -> { }, listener));
        assertEquals(3, results.size());
        assertFalse(results.toString(), results.containsValue(VehicleActionResult.EXECUTION_FAILED));
        assertEquals("UNLOCKED_ALL, ignition on, engine off", car.state());

        // Over HTTP each of the two actions comes back as SENT_WITHOUT_ACKNOWLEDGE and the car
        // changes only later, so the test polls car.state() instead of asserting it at once. Both
        // values are equal, so the map's value order does not matter.
        Map<VehicleAction, VehicleActionResult> sent = await("order over the backend", listener -> sdk.vehicle().issueActions(
                Actions.builder(DisableIgnitionAction.get(), LockDoorsAction.get()).channel(CommunicationChannel.HTTP),
                progress -> { }, listener));
        assertEquals(List.of(VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE, VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE),
                List.copyOf(sent.values()));
        AppHarness.waitFor("order passed on to the car", () -> car.state().equals("LOCKED_ALL, ignition off, engine off"));
    }

    /** The car's events kept by the SDK and its metrics reach the TechOnly backend. */
    @Test
    public void eventHistoryAndMetricsAreUploaded() throws Exception {
        CarStandIn car = CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4);
        TechOnly sdk = connected(car);
        // An order is issued first so there is car traffic for the event history before
        // synchronize uploads it.
        VehicleSdkTest.<Map<VehicleAction, VehicleActionResult>>await("order", listener -> sdk.vehicle().issueActions(
                Actions.builder(GetFullVehicleStateAction.get()),
                progress -> { }, listener));
        VehicleSdkTest.<Void>await("event upload", listener -> sdk.eventHistorization().synchronize(listener));
        assertFalse(harness.backend.techOnly().events.isEmpty());
        // Each start of the SDK uploads the metrics stored so far (they are stored in the background).
        for (int start = 0; start < 10 && harness.backend.techOnly().metrics.isEmpty(); start++) {
            sdk();
            Thread.sleep(1000);
        }
        assertFalse(harness.backend.techOnly().metrics.isEmpty());
    }
}
