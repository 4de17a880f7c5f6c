package de.sysalio.odm.techonlysdk;

import static org.junit.Assert.assertEquals;

import com.garvevik.minisharing.AppHarness;
import com.sysalio.minisharing.stubs.car.CarStandIn;

import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.components.scanner.VehicleScanner;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** H2-H6: the vehicle SDK's public entry points against the car and TechOnly backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VehicleSdkTest {
    private static final String VIN = "WMWXU310X0TE00001";

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
        AppHarness.bluetoothOn();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** H4: a scan finds the advertising car, its VIN read from the advertisement. */
    @Test
    public void scanFindsTheAdvertisingCar() throws Exception {
        CarStandIn.of(harness.backend.techOnly(), VIN, CarStandIn.Generation.CSM4).advertise();
        CompletableFuture<ScannedVehicle> found = new CompletableFuture<>();
        VehicleScanner.getInstance(RuntimeEnvironment.getApplication()).scanForVehicles(
                new CompletionListener<ScannedVehicle, TechOnlyException>() {
                    @Override
                    public void onResult(ScannedVehicle vehicle) {
                        found.complete(vehicle);
                    }

                    @Override
                    public void onError(TechOnlyException error) {
                        found.completeExceptionally(error);
                    }
                });
        AppHarness.waitFor("scan result", found::isDone);
        assertEquals(VIN, found.get(1, TimeUnit.SECONDS).getVin());
    }
}
