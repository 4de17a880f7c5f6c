package sysalio.techonly.sdk.approov2;

/**
 * An integrity measurement proof together with the nonce it was computed for. For the session
 * measurement the nonce is the persisted session nonce, so the same app and configuration give the
 * same measurement again.
 */
public class AttestationToken {

    public final byte[] nonce;
    public final byte[] measurementProof;

    public AttestationToken(byte[] nonce, byte[] measurementProof) {
        this.nonce = nonce;
        this.measurementProof = measurementProof;
    }

    public byte[] getMeasurement() {
        return measurementProof;
    }

    /**
     * The HMAC over the nonce, that is the measurement proof.
     */
    public byte[] hmac() {
        return measurementProof;
    }

    /**
     * The nonce to persist as session measurement.
     */
    public byte[] getSessionMeasurement() {
        return nonce;
    }
}
