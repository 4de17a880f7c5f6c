package com.ralrarex.approovsdkemb1;

import java.util.Arrays;

/*
 * This class is the java side component that provides integrity and device
 * proof services to the core library.
 */
public class ProofProvider {

    // logs debug messages etc
    private EventLogger logger;

    // provides app and attestation details
    private AttestationManager tokenProvider;

    // core low level services
    private NativeApproov core;

    // SDK configuration information
    private ApproovConfig sdkInfo;

    // hash of the currently accepted command list, used when handling
    // integrity and device proofs
    private byte[] configHash;

    /*
     * Initialise data stores
     */
    public ProofProvider(
            EventLogger debug,
            AttestationManager attest,
            NativeApproov core,
            ApproovConfig config) {
        this.logger = debug;
        this.tokenProvider = attest;
        this.core = core;
        this.sdkInfo = config;
        this.configHash = null;
    }

    /*
     * Generates a device fingerprint proof value
     */
    public synchronized byte[] computeDeviceProof(
            byte[] deviceData,
            byte[] cmdListHash) {
        // configHash is shared with computeIntegrityProof, so a hash accepted by either method is
        // not verified or logged as a change again by the other.
        if (!Arrays.equals(cmdListHash, configHash)) {

            // a new config list has been received,
            // so verify it before updating our locally stored copy
            if (!core.verifySignature(cmdListHash)) {
                // verification failed
                logger.logEvent(DebugLogEvent.DLE_DEVICE_CONFIG_FAIL);
                // Nothing is computed for an unverified list, and configHash keeps its previous
                // value, so the next call with this hash verifies it again.
                return null;
            }
            // Stored only after verification passes, so configHash only holds a hash the core
            // accepted.
            configHash = cmdListHash;
            logger.logEvent(DebugLogEvent.DLE_DEVICE_CONFIG_CHANGE);
        }
        String token = tokenProvider.computeDeviceId();
        byte[] proof = core.computeDigest(token, deviceData);
        if (proof == null) {
            logger.logEvent(DebugLogEvent.DLE_DEVICE_PROOF_FAIL);
        }
        return proof;
    }

    /*
     * Generates an integrity proof value
     */
    public synchronized byte[] computeIntegrityProof(
            byte[] appData,
            byte[] cmdListHash) {
        if (!Arrays.equals(cmdListHash, configHash)) {

            // a new config list has been received,
            // so verify it before updating our locally stored copy
            if (!core.verifySignature(cmdListHash)) {
                // verification failed
                logger.logEvent(DebugLogEvent.DLE_INTEGRITY_CONFIG_FAIL);
                return null;
            }
            configHash = cmdListHash;
            logger.logEvent(DebugLogEvent.DLE_INTEGRITY_CONFIG_CHANGE);
        }
        String packageName = tokenProvider.getPackageName();
        String packageVersion = tokenProvider.getVersionString();
        // NativeInfo is an inner class of NativeApproov, so it must be created through a core
        // instance.
        NativeApproov.NativeInfo ni = core.new NativeInfo(
            "2.6.0-emb1",
            sdkInfo.getPublicKeyHash(),
            tokenProvider.getAppLabel(),
            packageName,
            packageVersion,
            sdkInfo.getConfigName(),
            sdkInfo.getBaseVersion());

        String token = tokenProvider.computeDeviceId();
        byte[] proof = core.computeProof(token, ni, appData);
        if (proof == null) {
            logger.logEvent(DebugLogEvent.DLE_INTEGRITY_PROOF_FAIL);
        }
        return proof;
    }
}
