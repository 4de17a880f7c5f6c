/*
 * Provides signing, verification and encryption for the SDK on top of one KeyStoreManager created
 * in the constructor. sign uses signingKey when it is set and otherwise the KeyStore key
 * SIG_SP_DATA. encrypt uses the KeyStore key ENC_SP_TO_CSM with AES-CBC. verifySignature checks
 * SHA256withECDSA signatures against the key stored by restoreCsmPublicKey.
 */
package sysalio.techonly.sdk.crypto;

import android.os.Build;

import sysalio.techonly.sdk.convert2.ByteUtils2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.signing.MessageSigner;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public final class CryptoManager {
    public final static Logger log = LoggerFactory.getLogger(CryptoManager.class);
    static {
        // Replacing any existing "BC" provider makes the "BC" name used in verifySignature resolve
        // to this BouncyCastleProvider instance.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());
        curveSpec = ECNamedCurveTable.getParameterSpec("secp256r1");
    }
    public static final int BLOCK_SIZE = (int) Math.ceil(16.0);
    public static final int KEY_LENGTH = 16;
    public static final ECNamedCurveParameterSpec curveSpec;

    /**
     * Always a KeyStoreManager, since the constructor assigns nothing else; encrypt and sign rely
     * on this when they cast it.
     */
    public final KeyStoreAccess keyStoreManager;

    /**
     * Key used for signing instead of the KeyStore key when set.
     */
    public PrivateKey signingKey = null;
    /**
     * Set by restoreCsmPublicKey and reset to null when that fails; while it is null,
     * verifySignature returns false without checking anything.
     */
    public PublicKey csmPublicKey = null;
    public PrivateKey privateKey;

    /**
     * Whether the symmetric keys have been initialized.
     */
    public boolean initialized;

    public boolean getInitialized() {
        return this.initialized;
    }

    public CryptoManager() {
        try {
            this.keyStoreManager = new KeyStoreManager();
        } catch (Exception e) {
            log.error("Instantiating crypto with reservation keypair failed with msg="+e.getMessage());
            // Writing throw lets the compiler treat this path as ending, so the final field counts
            // as assigned. The KeyManagementException has no message or cause; only the log keeps
            // the original message.
            throw sneakyThrow(new KeyManagementException());
        }
    }

    public boolean verifySignature(byte[] message, byte[] signature)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, SignatureException {
        if (csmPublicKey == null) {
            return false;
        }
        // The raw signature is DER-encoded once before verification
        byte[] decoded_message = ByteUtils2.encodeSignatureDer(signature);
        Signature verifier = Signature.getInstance("SHA256withECDSA", "BC");
        verifier.initVerify(csmPublicKey);
        verifier.update(message);
        return verifier.verify(decoded_message);
    }

    /**
     * Encrypts a ByteArray with the ENC_SP_TO_CSM key.
     */
    public byte[] encrypt(final byte[] message)
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // This class only reads initialized, so callers must set the public flag before
        // encrypting.
        if (!this.initialized) {
            throw new IllegalStateException("Symmetric Keys need to be initialized first!");
        }
        SecretKey encKey = ((KeyStoreManager) keyStoreManager).getSecretKey2("ENC_SP_TO_CSM");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // The Android KeyStore accepts this caller-supplied IV only because importKeys stores
        // ENC_SP_TO_CSM with randomized encryption not required.
        cipher.init(Cipher.ENCRYPT_MODE, encKey, CryptoConstants.IV);
        return cipher.doFinal(message);
    }

    public byte[] sign(final byte[] message)
            throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            SignatureException, UnrecoverableEntryException {
        // A null message fails here, before any key is read.
        log.info("Starting to calculate Signature over data with length="+message.length+"bytes");
        if (signingKey != null) {
            return MessageSigner.sign(message, signingKey);
        } else {
            // Without an in-memory key the signing key is read from the KeyStore
            KeyStoreManager manager = (KeyStoreManager) keyStoreManager;
            // Same API 28 split as getSecretKey2: an entry lookup below P and getKey from P on,
            // both without a password.
            PrivateKey storedKey = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    ? ((KeyStore.PrivateKeyEntry) manager.keyStore.getEntry("SIG_SP_DATA", null)).getPrivateKey()
                    : (PrivateKey) manager.keyStore.getKey("SIG_SP_DATA", null);
            return MessageSigner.sign(message, storedKey);
        }
    }

    public boolean restoreCsmPublicKey(byte[] pub) {
        try {
            csmPublicKey = ByteUtils2.decodeEcPublicKey(pub);
        } catch (Exception e) {
            log.error("Restoring public key of CSM failed with msg="+e.getLocalizedMessage());
            log.error(e.getMessage(), e);
            // Clearing the key stops verifySignature from checking against a previously restored
            // key.
            csmPublicKey = null;
            return false;
        }
        return true;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through unchanged. T is inferred
        // as RuntimeException at the call site, so no throws clause is needed there.
        throw (T) thrown;
    }
}
