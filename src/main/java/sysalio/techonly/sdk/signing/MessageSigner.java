/*
 * Stateless utility: each sign call gets its own Signature instance, so no state is shared between
 * calls or threads. Any JCA failure reaches the caller as a checked exception.
 */
package sysalio.techonly.sdk.signing;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Signs frames and orders with an EC private key (SHA256withECDSA, DER encoded signature).
 */
public final class MessageSigner {

    private MessageSigner() {
    }

    public static byte[] sign(byte[] message, PrivateKey key)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        // An InvalidKeyException is thrown here when the key does not suit ECDSA signing.
        signature.initSign(key);
        signature.update(message);
        return signature.sign();
    }
}
