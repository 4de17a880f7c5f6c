package com.ralrarex.approovsdkemb1;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The ApproovService mediates between the native Approov service and the Java client code.
 */
public final class ApproovService {
    // the application context
    private Context appContext;

    // the native Approov service
    private NativeApproov nativeApproov;

    // service for logging Approov events
    private EventLogger eventLogger;

    // previous number of updates of pins state
    private int pinsStateCount;

    // previous number of updates of data hash state
    private int dataHashStateCount;

    // client for Approov network requests
    private NetworkClient persistence;

    // class for handling the configuration data
    private ApproovConfig configManager;

    // class for handling device attestation
    private AttestationManager attestationManager;

    // class for managing the current object state
    private TokenState tokenState;

    // class used to generate cryptographic proof
    private ProofProvider proofGenerator;

    // class used for asynchronously fetching tokens from Approov
    private ApproovFetcher requestQueue;

    // handler for tracking calls to the ApproovService methods
    private MetricsCounter callCounter;

    // dispatcher registered with the native service
    private AppMonitor dispatcher;

    /**
     * ApproovService constructor.
     *
     * @param context is the application context
     * @param initialConfig is the base configuration
     * @param dynConfig is an optional dynamic configuration update
     * @param stringBuffer is the custom data hash for binding
     */
    public ApproovService(Context context, final String initialConfig, final String dynConfig, final String stringBuffer,
        AttestationManager attestor, NativeApproov approov, NetworkClient networkClient) {
        // we assume the Approov configuration is essential
        if (initialConfig == null) throw new IllegalArgumentException("Base configuration cannot be null");

        // saves the application context
        appContext = context;

        // create an Approov native service, which does all the hard work for us
        nativeApproov = new AttestationServicesAndroid(context);

        // create the event logger
        eventLogger = new EventLogger(nativeApproov);

        // create a client for sending Approov network requests
        persistence = new PinnedHttpClient(eventLogger);

        // set up the configuration manager
        configManager = new ApproovConfig(eventLogger, initialConfig, stringBuffer, persistence);

        // set up the measurement engine for computing measurement proofs
        attestationManager = new DeviceEnvironment(eventLogger, context, stringBuffer,
            configManager.getReinitHash());

        // apply any dynamic configuration if given one
        if (dynConfig != null) {
        	// compute the device id value
        	final String deviceId = attestationManager.computeDeviceId();

            // apply the config update without persisting it
            if (!configManager.updateConfig(dynConfig, deviceId, false))
                eventLogger.logEvent(DebugLogEvent.DLE_UPDATE_CONFIG_REJECTED);
        }

        // set up the token manager
        tokenState = new TokenState(eventLogger);

        // set up the proof provider
        proofGenerator = new ProofProvider(eventLogger, attestationManager, nativeApproov, configManager);

        // set up the Approov request queuing engine
        requestQueue = new ApproovFetcher(eventLogger, configManager, attestationManager);

        // set up the metrics handler
        callCounter = new MetricsCounter(eventLogger);

        // set up the dispatcher and register it with the native service
        dispatcher = new AppMonitor(eventLogger, attestationManager, configManager, callCounter, tokenState);
        // The dispatcher is registered only after it is built. It needs the config manager,
        // attestation manager, metrics counter and token state, so this line must stay after all
        // of those are created.
        nativeApproov.setRequestType(dispatcher);

        // log the last update event
        pinsStateCount = -1;
        // Both counts start at -1. No token state update count can equal that, because TokenState
        // starts at 0 and only increments, so the first getPins and setDataHash calls always log.
        dataHashStateCount = -1;
        // This needs the account id from the config manager, so it comes after the base config and
        // any dynamic update have been applied.
        attestationManager.logEvent(configManager.getAccountId(), nativeApproov.getTime());
    }

    /*
     * Synchronously fetches an Approov token on the same thread as the caller. Note that this blocks until
     * a result is available.
     *
     * @param url is the URL giving the domain for the token fetch
     * @return TokenFetchResult representing the data returned by Approov
     */
    public Approov.TokenFetchResult fetchTokenSync(final String url) {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_FETCH_SYNC, url);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.FETCH_SYNC_CALLS);

        // initialize a latch to only return once a result has been obtained
        final CountDownLatch latch = new CountDownLatch(1);

        // enqueue the task for processing
        SyncFetchCallback callback = new SyncFetchCallback(latch);
        // The task holds the references current at this moment. A reinitialize after enqueueing
        // does not change the config manager or token state this task works with.
        FetchTask fetchTask = new FetchTask(callback, url, nativeApproov, eventLogger, configManager, tokenState,
            attestationManager, requestQueue, callCounter);

        // enqueue the task for processing
        requestQueue.enqueue(fetchTask);

        // The latch has a count of 1, so the wait ends on the callback's single countDown or on
        // interruption. If the interruption comes first, the callback's default NO_APPROOV_SERVICE
        // failure result is returned instead of a fetched one.
        try {
            // wait for the request to complete
            latch.await();
        } catch (InterruptedException e) {
            // The interruption is logged and not rethrown, and the method still returns a result.
            eventLogger.logEvent(DebugLogEvent.DLE_FETCH_SYNC_INTERRUPTED, e.toString());
        }

        // return the Approov token
        return callback.getResult();
    }

    /*
     * Block until the configuration has been fetched
     *
     * @return String representing the configuration data returned by Approov
     */
    public String fetchConfig() {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_FETCH_CONFIG);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.FETCH_CONFIG_CALLS);

        // check if we've previously fetched the config
        if (configManager.getState() == ApproovConfig.ConfigState.Initial) {
            // we haven't prefetched the config, so block until this is processed by the fetch
            // request queue
            final CountDownLatch latch = new CountDownLatch(1);
            // This only blocks while the config is still Initial. In any other state the stored
            // config token is returned at once without queuing anything. The task is given a null
            // URL rather than a domain.
            SyncFetchCallback callback = new SyncFetchCallback(latch);
            FetchTask fetchTask = new FetchTask(callback, null, nativeApproov, eventLogger, configManager, tokenState,
                    attestationManager, requestQueue, callCounter);
            requestQueue.enqueue(fetchTask);
            // As in fetchTokenSync, an interruption is logged and the config token is returned in
            // whatever state it is.
            try {
                // wait for the request to complete
                latch.await();
            } catch (InterruptedException e) {
                eventLogger.logEvent(DebugLogEvent.DLE_FETCH_SYNC_INTERRUPTED, e.toString());
            }
        }

        // return the configuration data
        return configManager.getConfigToken();
    }

    /*
     * Passes the current Activity on to the dispatcher.
     *
     * @param activity is the current Activity
     */
    @Deprecated
    public void setActivity(Activity activity) {
        // The Activity is passed straight to the dispatcher, with no logging or call counting.
        dispatcher.onActivitySet(activity);
    }

    /**
     * Reinitializes the ApproovSDK.
     *
     * @param context is the application context, which must be the same as the one originally given
     * @param initialConfig is the base configuration
     * @param dynConfig is an optional dynamic configuration update
     * @param stringBuffer is the custom data hash for binding
     */
    public void reinitialize(Context context, final String initialConfig, final String dynConfig,
        final String stringBuffer) {
        // we assume the Approov configuration is essential
        if (initialConfig == null) throw new IllegalArgumentException("Base configuration cannot be null");

        // the application context cannot be changed
        if (appContext != context) throw new IllegalArgumentException("Application context cannot be changed");

        // refresh the native service
        nativeApproov.refresh();

        // create a new configuration manager object
        configManager = new ApproovConfig(eventLogger, initialConfig, stringBuffer, persistence);

        // update the attestation manager to reflect the new device secret
        attestationManager.applyConfig(stringBuffer, configManager.getReinitHash());

        // apply any dynamic configuration if given one
        if (dynConfig != null) {
            // compute the device id value
            final String deviceId = attestationManager.computeDeviceId();

            // apply the dynamic config update without persisting it
            if (!configManager.updateConfig(dynConfig, deviceId, false))
                eventLogger.logEvent(DebugLogEvent.DLE_UPDATE_CONFIG_REJECTED);
        }

        // set up the token manager
        tokenState = new TokenState(eventLogger);

        // set up the proof provider
        proofGenerator = new ProofProvider(eventLogger, attestationManager, nativeApproov, configManager);

        // set up the Approov request queuing engine
        requestQueue.reconfigure(configManager, attestationManager);

        // set up the metrics handler
        callCounter = new MetricsCounter(eventLogger);

        // reconfigure the dispatcher
        dispatcher.reconfigure(configManager, callCounter, tokenState);

        // reset the recorded states of pins and data hash
        pinsStateCount = -1;
        // The new TokenState starts its update count at 0, so resetting both counts to -1 makes
        // the next getPins and setDataHash calls log again.
        dataHashStateCount = -1;

        // log the last update event
        attestationManager.logEvent(configManager.getAccountId(), nativeApproov.getTime());
    }

    /*
     * Asynchronously fetches an Approov token on a separate thread.
     *
     * @param callback gives a callback handler that specifies methods to call when the method completes
     * @param url is the URL giving the domain for the token fetch
     */
    public void fetchToken(final Approov.TokenFetchCallback callback, final String url) {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_FETCH_ASYNC, url);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.FETCH_ASYNC_CALLS);

        // enqueue the task for processing
        FetchTask fetchTask = new FetchTask(callback, url, nativeApproov, eventLogger, configManager, tokenState,
            attestationManager, requestQueue, callCounter);
        // Returns as soon as the task is queued. The outcome reaches the caller only through the
        // callback.
        requestQueue.enqueue(fetchTask);
    }

    /**
     * Returns a byte array with a device measurement proof.
     *
     * @param nonce is a 128-bit nonce value to provide freshness for the proof
     * @param previousProof is the previous proof if being used, or null if not
     * @return byte[] representing the measurement proof generated for the given nonce value
     */
    public byte[] getDeviceMeasurementProof(final byte[] nonce, final byte[] previousProof) {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_DEVICE_MEASUREMENT_PROOF);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.GET_DEVICE_PROOF_CALLS);

        // validate the nonce
        if (nonce.length != 16)
            throw new IllegalArgumentException("Nonce must be 16 bytes (128-bits) in length");

        // call the method to compute the proof
        byte[] proof = proofGenerator.computeDeviceProof(nonce, previousProof);
        // A null nonce fails with NullPointerException at the length check before this point. A
        // null proof is reported as IllegalArgumentException, so callers never receive null.
        if (proof == null)
            throw new IllegalArgumentException("Unable to compute device measurement proof, config may be corrupted");

        // return the proof data
        return proof;
    }

    /**
     * Returns the last result held by the dispatcher.
     *
     * @return AttestationHook giving details of the last result
     */
    public AttestationHook getLastResult() {
        // Neither logged nor counted, unlike most public methods here.
        return dispatcher.getListener();
    }

    /**
     * Signs a message using the native service.
     *
     * @param message is the message to be signed
     * @return String is the message signature
     */
    public String getMessageSignature(final String message) {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_GET_MESSAGE_SIG);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.GET_MESSAGE_SIG_CALLS);

        // sign the message
        return nativeApproov.getHeader(message);
    }

    /**
     * Returns a byte array with an integrity measurement proof.
     *
     * @param nonce is a 128-bit nonce value to provide freshness for the proof
     * @param previousProof is the previous proof if being used, or null if not
     * @return byte[] representing the measurement proof generated for the given nonce value
     */
    public byte[] getIntegrityMeasurementProof(final byte[] nonce, final byte[] previousProof) {
        // log the calling event
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_INTEGRITY_MEASUREMENT_PROOF);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.GET_INTEGRITY_PROOF_CALLS);

        // validate the nonce
        if (nonce.length != 16)
            throw new IllegalArgumentException("Nonce must be 16 bytes (128-bits) in length");

        // call the method to compute the proof
        byte[] proof = proofGenerator.computeIntegrityProof(nonce, previousProof);
        // Same rules as the device proof: the nonce must be exactly 16 bytes, and null is never
        // returned.
        if (proof == null)
            throw new IllegalArgumentException("Unable to compute integrity measurement proof, config may be corrupted");

        // return the proof data
        return proof;
    }

    /**
     * Returns the instance identifier to use for any given installations of the app.
     *
     * @return String giving the instance ID
     */
    public String getInstanceId() {
        // The id is computed on every call rather than cached here.
        return attestationManager.computeDeviceId();
    }

    /**
     * Return the pins for the given type.
     *
     * @param algorithm is the type of pins required
     * @return Map of the pins
     */
    public Map getPins(final String algorithm) {
        // report that the android shim successfully called the method
        if (tokenState.getUpdateCount() != pinsStateCount) {
            // This logs only when the token state update count has changed since the last logged
            // call, so repeated calls between updates log once. The metrics counter below still
            // counts every call.
            eventLogger.logEvent(DebugLogEvent.DLE_CALLED_GET_PINS);
            pinsStateCount = tokenState.getUpdateCount();
        }

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.GET_PINS_CALLS);

        // get the pins for the required algorithm
        return configManager.getPinsForType(algorithm);
    }


    /**
     * Gets the time from the native service.
     *
     * @return long time value
     */
    public long getLastFetchTime() {
        // Returns the native service's time value directly; nothing in this class records fetch
        // times.
        return nativeApproov.getTime();
    }

    /**
     * Sets the data hash for all subsequent tokens obtained from Approov.
     *
     * @param dataHash is the data string to be hashed
     */
    public void setDataHash(final String dataHash) {
        // report that the android shim successfully called the method
        if (tokenState.getUpdateCount() != dataHashStateCount) {
            // Same once-per-update logging as getPins, tracked with its own count.
            eventLogger.logEvent(DebugLogEvent.DLE_CALLED_SET_DATA_HASH);
            dataHashStateCount = tokenState.getUpdateCount();
        }

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.SET_DATA_HASH_CALLS);

        // set the data hash
        tokenState.setDataHash(dataHash);
    }

    /**
     * Set the user property being used.
     *
     * @param userProperty a user property
     */
    public void setUserProperty(final String userProperty) {
        // report that the android shim successfully called the method
        eventLogger.logEvent(DebugLogEvent.DLE_CALLED_SET_USER_PROPERTY);

        // increment the counter for calls to this method
        callCounter.increment(MetricsCounter.Metric.SET_USER_PROPERTY_CALLS);

        // set the user property
        tokenState.setOtherHeader(userProperty);
    }

    /**
     * Class that provides a local sync fetch callback mechanism
     */
    public class SyncFetchCallback implements Approov.TokenFetchCallback {
        // local copy of the latch used to notify completion
        private CountDownLatch latch;

        // the result of the fetch
        private Approov.TokenFetchResult result;

        /**
         * Constructor that accepts a latch to notify asynchronous completion
         *
         * @param fetchLatch the latch to trigger
         */
        public SyncFetchCallback(CountDownLatch fetchLatch) {
            // initialize internal variables
            latch = fetchLatch;
            // The result starts as a NO_APPROOV_SERVICE failure. A caller released without a
            // callback, for example by interruption, therefore still gets a non-null result. The
            // queue is reached through the static getter using the enclosing service instance.
            result = ApproovService.getRequestQueue(ApproovService.this)
                .newFailureResult(Approov.TokenFetchStatus.NO_APPROOV_SERVICE, false, false);
        }

        /**
         * Get the result of the fetch
         *
         * @return the Approov token result
         */
        public Approov.TokenFetchResult getResult() {
            // Not synchronized. The write in approovCallback is still visible here, because it
            // happens before countDown and await returns only after countDown.
            return result;
        }

        /**
         * The callback method used to signal completion
         *
         * @param state is the result of the fetch operation
         */
        @Override
        public void approovCallback(Approov.TokenFetchResult state) {
            // save the result and trigger the latch to allow the sync caller to proceed
            result = state;
            // Must stay after the result is stored, or the waiting thread could read the default
            // failure result.
            latch.countDown();
        }
    }

    /**
     * Getter for the request queue used for asynchronously processing service requests.
     *
     * @param service is the ApproovService providing the Approov token fetching and processing functionality
     * @return ApproovFetcher instance for the given service
     */
    public static ApproovFetcher getRequestQueue(ApproovService service) {
        // Static access to the private field, used by the inner callback class.
        return service.requestQueue;
    }
}
