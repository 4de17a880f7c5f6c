package de.sysalio.odm.techonlysdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garvevik.minisharing.AppHarness;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.vehiclecommand.VehicleAccessService;

/** H1, H7, H8: the vehicle SDK starts for a car, with Approov (its native part and cloud stood in for) behind it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TechOnlyStartTest {
    private static final String VIN = "WMWXU310X0TE00001";

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** H1: the connection the app opens for a car pairs, which creates the SDK for that VIN. */
    @Test
    public void pairingCreatesTheSdkForTheCar() {
        VehicleAccessService service = new VehicleAccessService(RuntimeEnvironment.getApplication(), Schedulers.io());
        assertTrue(service.initialize(VIN).blockingAwait(30, TimeUnit.SECONDS));
        assertTrue(service.isInitialized());
        assertNotNull(TechOnly.getDeviceId());
    }
}
