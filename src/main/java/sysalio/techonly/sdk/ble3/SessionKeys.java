package sysalio.techonly.sdk.ble3;

import sysalio.techonly.sdk.frame.ProofOfKnowledge;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Objects;

/**
 * Data-class holding the POK, the key-ID and the private key.
 */
public class SessionKeys {

    /**
     * All fields of EMPTY are null, so readers must check for null before using them.
     */
    public static final SessionKeys EMPTY = new SessionKeys(null, null, null);

    /** The POK. */
    public final ProofOfKnowledge pok;
    /** The key-ID. */
    public final byte[] keyId;

    /** The private-key. */
    public final PrivateKey privateKey;

    /**
     * Constructor.
     * @param pok        The POK
     * @param keyId      The key id
     * @param privateKey The private key
     */
    public SessionKeys(ProofOfKnowledge pok, byte[] keyId, PrivateKey privateKey) {
        this.pok = pok;
        this.keyId = keyId;
        this.privateKey = privateKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionKeys)) {
            return false;
        }
        SessionKeys that = (SessionKeys) o;
        // keyId is compared by content. ProofOfKnowledge does not override equals, so pok compares
        // by identity.
        return Arrays.equals(keyId, that.keyId) &&
                Objects.equals(privateKey, that.privateKey) &&
                Objects.equals(pok, that.pok);
    }

    @Override
    public int hashCode() {
        // Hashes keyId by content, matching equals; null fields are allowed.
        return 31 * Objects.hash(privateKey, pok) + Arrays.hashCode(keyId);
    }
}
