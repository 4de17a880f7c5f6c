// Stand-in for the Approov library's native code (libapproovemb1.so): a Robolectric shadow, see robolectric.properties.
package com.sysalio.minisharing.stubs.approov;

import com.ralrarex.approovsdkemb1.Approov;
import com.ralrarex.approovsdkemb1.AttestationCallback;
import com.ralrarex.approovsdkemb1.AttestationServicesAndroid;
import com.ralrarex.approovsdkemb1.AttestationServicesResponse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the embedded Approov library's native code (libapproovemb1.so, reached through the native
 * {@code AttestationServicesAndroid.service(...)}), as the host stands in for native code: a Robolectric shadow named
 * in robolectric.properties. It answers the operations the Java side calls, from their arguments and its own state:
 * 0 start (keeps the callback), 2 attest (asks {@link ApproovCloud} for a token for the host, with a measurement
 * configuration when the URL key ends in "?measurement"; an app under a debugger, as the callback reports it, is
 * attested as such), 5 verify a measurement configuration (the cloud's signature; the verified one is kept),
 * 7 integrity proof (HMAC over the nonce under the app's own measurement: the kept configuration's salt with the
 * package, version and config key hash the Java side passes), 10 the time of the last attestation. Other operations
 * (14 log, among them) answer nothing.
 */
@Implements(AttestationServicesAndroid.class)
public class ShadowAttestationServicesAndroid {
    private AttestationCallback callback;
    private byte[] verifiedSalt;
    private long lastAttestation;

    @Implementation
    protected AttestationServicesResponse service(int op, int arg, byte[] signature, String[] argv,
                                                  AttestationCallback cb) {
        switch (op) {
            case 0:
                callback = cb;
                verifiedSalt = null;
                return null;
            case 2:
                return attest(argv);
            case 5:
                verifiedSalt = ApproovCloud.verifiedSalt(ApproovCloud.get().signingKey(), signature);
                return new AttestationServicesResponse(null, null, 0, 0, verifiedSalt != null ? 1 : 0);
            case 7:
                if (verifiedSalt == null || signature == null) {
                    return null;
                }
                byte[] measurement = ApproovCloud.appMeasurement(verifiedSalt, argv[5], argv[6], argv[3]);
                return new AttestationServicesResponse(null, ApproovCloud.integrityProof(measurement, signature), 0, 0, 1);
            case 10:
                return new AttestationServicesResponse(null, null, lastAttestation, 0, 1);
            default:
                return null;
        }
    }

    private AttestationServicesResponse attest(String[] argv) {
        String urlKey = argv[0];
        String host = argv[9];
        if (urlKey == null || host == null || host.isEmpty()) {
            return new AttestationServicesResponse("no host to attest for", null, 0,
                    Approov.TokenFetchStatus.BAD_URL.ordinal(), 0);
        }
        boolean measurement = urlKey.endsWith("?measurement");
        boolean debugged = callback != null && callback.ajc_dc() != 0;
        ApproovCloud.Attestation attestation = ApproovCloud.get().attest(host, argv[18], argv[19], argv[3], argv[11],
                measurement, debugged);
        lastAttestation = System.currentTimeMillis();
        String config = attestation.measurementConfig == null ? null
                : Base64.getEncoder().encodeToString(attestation.measurementConfig);
        return new AttestationServicesResponse(config, attestation.token.getBytes(StandardCharsets.UTF_8), 0, 0, 1);
    }
}
