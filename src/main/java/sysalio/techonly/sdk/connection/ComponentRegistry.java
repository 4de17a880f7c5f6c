/*
 * Builds the SDK's components once, wires them to one another and exposes them in a read-only map
 * keyed by the public interface each one implements. The constructor fixes the order. The metric
 * reporter comes first because the Approov, permission, historization and lifecycle objects all
 * report to it. Approov is initialized before the permission controller that uses it, and before
 * its base config is copied into the SDK context. The vehicle is built last because the permission
 * request needs it. Background work starts only after every object exists: the automatic
 * historization sync is scheduled and the stored metrics are uploaded.
 */
package sysalio.techonly.sdk.connection;

import android.content.Context;

import sysalio.techonly.sdk.approov.ApproovFetcherHolder;
import sysalio.techonly.sdk.approovsdk.ApproovSdkWrapper;
import sysalio.techonly.sdk.approov2.ApproovDeviceComponent;
import sysalio.techonly.sdk.approov2.AttestationToken;
import sysalio.techonly.sdk.approov2.DeviceComponent;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.connection2.ConnectionConfig;
import sysalio.techonly.sdk.dispatch.CommandDispatchers;
import sysalio.techonly.sdk.historization.EventHistorizationDbHelper;
import sysalio.techonly.sdk.historization2.EventHistorizationSynchronizer;
import sysalio.techonly.sdk.historization2.TaskScheduler;
import sysalio.techonly.sdk.keystore.KeyStoreWrapper;
import sysalio.techonly.sdk.keystore.PokStore;
import sysalio.techonly.sdk.keystore.RsaCipher;
import sysalio.techonly.sdk.metric.MetricEventFactory;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.metric.MetricUploader;
import sysalio.techonly.sdk.order.PendingOrderManager;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.serialization.Serializer;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.TechOnly;
import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager;
import de.sysalio.odm.techonlysdk.components.security.VehicleSecurityManager;
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorization;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry
{
    /**
     * Holds exactly five entries: LifecycleManager, VehicleSecurityManager, Vehicle,
     * EventHistorization and DeviceComponent. A lookup by any other class returns null, and a put
     * throws because the map is unmodifiable.
     */
    public final Map<Class<? extends TechOnlyComponent>, TechOnlyComponent> components;

    public ComponentRegistry(final Context context, final TechOnly pSdk)
    {
        final SdkConfiguration configuration =
                new SdkConfiguration(context, pSdk.config(), pSdk.context());

        MetricReporter metricReporter = createStorage(configuration);
        // The first call creates the SessionManager singleton from this context, and later calls
        // reuse it. The VIN from the SDK context is stored in that session.
        SessionManager.getInstance(context).setVin(configuration.getSdkContext().getVin());
        ApproovDeviceComponent dc = initializeApproov(context, configuration, metricReporter);
        // The cast holds because initializeApproov always returns a TokenProviderImpl.
        configuration.getSdkContext().setBaseConfig(((TokenProviderImpl) dc).getBaseConfig());

        PermissionController pm =
                createPermissionManager(configuration, metricReporter, dc);

        // This needs the initialized device component, so it cannot move above initializeApproov.
        metricReporter.setClientFactory(new ConnectionConfig(dc, configuration.getConfig().getApiUrl(), configuration.getSdkContext().getDeviceId(), configuration.getContext()));

        final VehicleSecurityManager securityManager = new SecurityManagerImpl(configuration, pm);

        final EventHistorizationSynchronizer historization = createHistorization(configuration, pm, metricReporter);
        final LifecycleController lifeCycle = new LifecycleController(metricReporter);
        final PermissionRequest2 permissionRequest = new PermissionRequest2(configuration.getSdkContext().getVin(), historization);
        final RssiMonitor rssiMonitor = new RssiMonitor(pm, lifeCycle, configuration, permissionRequest);
        final LifecycleManager lifecycleManager = new BleLifecycleManager(lifeCycle, rssiMonitor);
        final VehicleImpl vehicle =
                createVehicle(configuration, pm, rssiMonitor, lifeCycle, permissionRequest);
        // After this line the request's permission object is the vehicle built above.
        permissionRequest.setPermission(vehicle);
        SessionManager.getInstance(context).setErrorReporter(rssiMonitor);

        // Both tasks start only after the vehicle, the permission request and the error reporter
        // are wired.
        historization.scheduleAutomaticSync();
        metricReporter.uploadMetricsSilently();

        final Map<Class<? extends TechOnlyComponent>, TechOnlyComponent> map = new HashMap<>();

        map.put(LifecycleManager.class, lifecycleManager);
        map.put(VehicleSecurityManager.class, securityManager);
        map.put(Vehicle.class, vehicle);
        map.put(EventHistorization.class, historization);
        map.put(DeviceComponent.class, dc);

        components = Collections.unmodifiableMap(map);
    }

    /**
     * Builds the event database helper, an Approov fetcher over the permission controller and a
     * task scheduler, then hands them to the synchronizer. Nothing is scheduled until
     * scheduleAutomaticSync is called.
     */
    public final EventHistorizationSynchronizer createHistorization(final SdkConfiguration configuration,
                                                                    final PermissionController pm,
                                                                    final MetricReporter metricReporter)
    {
        EventHistorizationDbHelper dbHelper =
                new EventHistorizationDbHelper(configuration.context, metricReporter);
        ApproovFetcherHolder fetcherHolder = new ApproovFetcherHolder(pm);
        TaskScheduler taskScheduler = new TaskScheduler();
        EventHistorizationSynchronizer historization =
                new EventHistorizationSynchronizer(configuration, dbHelper, fetcherHolder, taskScheduler, metricReporter);
        return historization;
    }

    /**
     * Returns the MetricReporter that the other components report to. It is built from the
     * uploader and event factory singletons for this context and a new serializer.
     */
    public final MetricReporter createStorage(final SdkConfiguration configuration)
    {
        MetricUploader metricUploader = MetricUploader.getInstance(configuration.context);
        Serializer serializer = new Serializer();
        MetricEventFactory metricEventFactory = MetricEventFactory.getInstance(configuration.context);
        return new MetricReporter(metricUploader, metricEventFactory, serializer);
    }

    /**
     * Creates the controller, then tries to restore a persisted permission object. The store ends
     * in one of four states: invalidated when nothing is stored; updated with the stored bytes and
     * an attestation token when loading works; invalidated with its data deleted when the key pair
     * is missing; or marked corrupted when decryption or anything else fails. The controller is
     * returned in each case.
     */
    public final PermissionController createPermissionManager(final SdkConfiguration configuration,
                                                              MetricReporter metricReporter,
                                                              final ApproovDeviceComponent dc)
    {
        KeyStoreWrapper keyStoreWrapper = new KeyStoreWrapper();
        RsaCipher rsaCipher = new RsaCipher();
        PokStore store = new PokStore(keyStoreWrapper, rsaCipher, metricReporter);
        PermissionController pm = new PermissionController(configuration, store, dc, metricReporter);

        try
        {
            byte[] pok = store.loadPok(configuration.context);
            if (pok == null)
            {
                PermissionController.logger.info("No permission object available on start up.");
                pm.permissionStore.invalidate();
                return pm;
            }
            else
            {
                PermissionController.logger.info("Loaded persisted permission object.");
            }
            // Loading and updating share one try block, so a DecryptPermissionException or
            // MissingKeyPairException from updatePermission is handled the same way as one from
            // loadPok.
            AttestationToken at = ((TokenProviderImpl) pm.apiClient).getAttestationToken();
            pm.permissionStore.updatePermission(pok, at);
            return pm;
        }
        catch (DecryptPermissionException e)
        {
            PermissionController.logger.warn("The permission could not be decrypted", e);
            // There is no return here, so execution falls through to setCorrupted below.
            pm.metrics.recordExceptionMetric(e);
        }
        catch (MissingKeyPairException e)
        {
            PermissionController.logger.warn("No valid key pair available to decrypt the persisted permission object. Deleting the permission object.");
            pm.metrics.recordSimpleMetric(SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED, "No " +
                    "valid" +
                    " key pair available to decrypt the persisted permission object.");
            // The persisted data is deleted because no key pair can decrypt it, and the store is
            // then invalidated, as when nothing was stored.
            pm.deletePermissionData();
            pm.permissionStore.invalidate();
            return pm;
        }
        catch (Exception e)
        {
            PermissionController.logger.warn("The permission could not be decrypted because of an unexpected exception", e);
        }

        // Only the DecryptPermissionException branch and the generic Exception branch reach this
        // line.
        pm.permissionStore.setCorrupted();
        return pm;
    }

    public final VehicleImpl createVehicle(final SdkConfiguration configuration,
                                           final PermissionController permissionManager,
                                           final RssiMonitor signalStrength,
                                           final LifecycleController lifecycle,
                                           final PermissionRequest2 permissionRequest)
    {
        // The dispatchers use the same BleConnectionManager singleton on which
        // BleLifecycleManager.startup calls connect.
        CommandDispatchers cc = new CommandDispatchers(BleConnectionManager.getInstance(),
                permissionManager,
                configuration);

        PendingOrderManager orderManager = new PendingOrderManager();
        ActionDispatcher dispatcher = new ActionDispatcher(cc, orderManager,
                lifecycle, configuration);
        VehicleImpl vi = new VehicleImpl(permissionManager, dispatcher);
        permissionRequest.setPermission(vi);
        return vi;
    }

    public final ApproovDeviceComponent initializeApproov(final Context context, final SdkConfiguration configuration, MetricReporter metricReporter)
    {
        TokenProviderImpl tokenProvider = new TokenProviderImpl(new ApproovSdkWrapper(), context, metricReporter);
        URI baseConfig = configuration.config.getApproovBaseConfigUri();
        String custId = configuration.sdkContext.getDeviceId();
        TokenProviderImpl.logger.trace("Trying to initialize Approov");
        // initLock is static, so Approov initialization is serialized across all registries in the
        // process. The device ID is passed as custId.
        synchronized (TokenProviderImpl.initLock)
        {
            tokenProvider.initialize(baseConfig, custId, context);
            return tokenProvider;
        }
    }


}
