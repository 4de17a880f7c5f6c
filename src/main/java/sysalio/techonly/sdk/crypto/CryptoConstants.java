package sysalio.techonly.sdk.crypto;

import javax.crypto.spec.IvParameterSpec;

/**
 * Constants of the session encryption.
 */
public final class CryptoConstants {

    /**
     * Initialization vector of the AES/CBC session ciphers: 16 zero bytes.
     */
    public static final IvParameterSpec IV = new IvParameterSpec(new byte[16]);

    private CryptoConstants() {
    }
}
