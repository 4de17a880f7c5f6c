/*
 * Exercises the start-up pieces of the vehicle SDK against a harness backend started for each
 * test. It creates the SDK for AppHarness.DEMO_VIN through VehicleAccessService, runs
 * TechOnlyIntegrity's check against the backend's "techonly" path, and fetches a token and an
 * integrity proof through TokenProviderImpl's ApproovTokenService. The ApproovCloud singleton is
 * both used by these checks and queried by the tests: its registration flag decides the integrity
 * outcome, and its verify and integrityProof methods recompute what the SDK produced. A test that
 * changes that flag restores it, so later tests see the app as registered.
 */
package de.sysalio.odm.techonlysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvevik.minisharing.AppHarness;
import com.sysalio.minisharing.stubs.approov.ApproovCloud;

import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.components.security.integrity.TechOnlyIntegrity;

import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import sysalio.techonly.sdk.approov2.ApproovTokenService;
import sysalio.techonly.sdk.approov2.AttestationToken;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.approovsdk.ApproovSdkWrapper;
import sysalio.techonly.sdk.metric.MetricEventFactory;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.MetricUploader;
import sysalio.techonly.sdk.serialization.Serializer;
import sysalio.techonly.sdk.timeout.TimeoutTimer;
import sysalio.techonly.sdk.vehiclecommand.VehicleAccessService;

/** The vehicle SDK starts for a car, with Approov (its native part and cloud stood in for) behind it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TechOnlyStartTest {
    private static final String VIN = AppHarness.DEMO_VIN;

    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = AppHarness.start();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /** The connection the app opens for a car pairs, which creates the SDK for that VIN. */
    @Test
    public void pairingCreatesTheSdkForTheCar() {
        // Schedulers.io() runs the initialization off the test thread; blockingAwait waits up to
        // 30 seconds and returns false on timeout, which fails the assertion.
        VehicleAccessService service = new VehicleAccessService(RuntimeEnvironment.getApplication(), Schedulers.io());
        assertTrue(service.initialize(VIN).blockingAwait(30, TimeUnit.SECONDS));
        assertTrue(service.isInitialized());
        // A non-null device id after initialize shows that the SDK instance was created for the
        // VIN.
        assertNotNull(TechOnly.getDeviceId());
    }

    /** The integrity check is valid for the registered app and invalid once the Approov account drops it. */
    @Test
    public void integrityCheckAsksTheBackendWithAnApproovToken() throws Exception {
        URL api = new URL(harness.backend.baseUrl() + "techonly");
        // Each check's callback appends here, and the final assertion expects exactly one result
        // per check, in call order.
        List<IntegrityCheckResult> results = new ArrayList<>();
        TechOnlyIntegrity.getInstance().check(api, URI.create("approov-base.config"), 20000,
                RuntimeEnvironment.getApplication(), results::add);
        // Marking the package unregistered on the shared ApproovCloud makes the second check come
        // out INVALID; the finally block restores registration even if the check throws.
        ApproovCloud.get().setRegistered("com.sysalio.minisharing", false);
        try {
            TechOnlyIntegrity.getInstance().check(api, URI.create("approov-base.config"), 20000,
                    RuntimeEnvironment.getApplication(), results::add);
        } finally {
            ApproovCloud.get().setRegistered("com.sysalio.minisharing", true);
        }
        assertEquals(List.of(IntegrityCheckResult.VALID, IntegrityCheckResult.INVALID), results);
    }

    /** A token with a measurement configuration for the TechOnly host, and an integrity proof the cloud expects. */
    @Test
    public void approovTokenAndIntegrityProofForTheTechOnlyHost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The token provider needs a MetricReporter, built here from the SDK's uploader and
        // event-factory singletons.
        MetricReporter metrics = new MetricReporter(MetricUploader.getInstance(context),
                MetricEventFactory.getInstance(context), new Serializer());
        TokenProviderImpl provider = new TokenProviderImpl(new ApproovSdkWrapper(), context, metrics);
        // The device id passed here comes back in the token as its user property, which is
        // asserted below.
        provider.initialize(URI.create("approov-base.config"), TechOnly.getDeviceId(), context);

        URL api = new URL(harness.backend.baseUrl() + "techonly");
        SecurityToken token = ((ApproovTokenService) provider.tokenService)
                .fetchSecurityToken(api, true, TimeoutTimer.create(20000, 20000));
        // ApproovCloud verifies the token and returns its claims; the host claim must match the
        // address of the backend URL the token was fetched for.
        ApproovCloud.Claims claims = ApproovCloud.get().verify(token.token);
        assertEquals("127.0.0.1", claims.host);
        assertEquals(TechOnly.getDeviceId(), claims.userProperty);

        // A 16-byte nonce with one non-zero byte. The proof must equal ApproovCloud.integrityProof
        // over the token's measurement claim and this nonce, so the proof and the token have to
        // share one measurement configuration.
        byte[] nonce = new byte[16];
        nonce[15] = 7;
        AttestationToken proof = ((ApproovTokenService) provider.tokenService).getIntegrityProof(nonce, token.measurementConfig);
        assertArrayEquals(ApproovCloud.integrityProof(claims.measurement, nonce), proof.hmac());
    }
}
