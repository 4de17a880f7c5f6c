/*
 * Keeps the SDK's symmetric keys in the Android KeyStore. The constructor opens and loads the
 * store. importKeys deletes the four aliases in keyAliases and refills them from slices of one
 * byte array, and getSecretKey2 reads a key back, as CryptoManager.encrypt does. deleteKeys
 * removes entries, and CryptoManager.sign also reads the public keyStore directly.
 */
package sysalio.techonly.sdk.crypto;

import android.os.Build;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeyStoreManager implements KeyStoreAccess {
    public final static Logger log = LoggerFactory.getLogger(KeyStoreManager.class);
    /**
     * The order matches the slice order in importKeys, which deletes and then checks exactly these
     * aliases.
     */
    public final static String[] keyAliases = new String[] {
            "DEC_CSM_TO_SP", "ENC_SP_TO_CSM", "UNUSED_MAC_1", "UNUSED_MAC_2"
    };

    public final KeyStore keyStore;

    /**
     * Opens and loads the Android KeyStore.
     */
    public KeyStoreManager() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.aliases();
        } catch (Exception e) {
            String message = "Instantiating KeyStore failed with msg=" + e.getMessage();
            // Any failure is rethrown unchanged; precise rethrow lets throw e compile because only
            // the declared checked exceptions can arise in the try block.
            throw e;
        }
    }

    /**
     * Returns the SecretKey stored under the given alias, or null if there is none.
     * Below API 28 the key is read from its KeyStore entry.
     */
    public SecretKey getSecretKey2(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            KeyStore.Entry e = keyStore.getEntry(alias, null);
            if (e instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) e).getSecretKey();
            }
        } else {
            Key k = keyStore.getKey(alias, null);
            if ((k instanceof SecretKey)) {
                return (SecretKey) k;
            }
        }
        return null;
    }

    /**
     * Replaces the four keys in the KeyStore with consecutive slices of tgtKeyLen bytes from keyMaterial.
     * Returns true if all aliases are present afterwards.
     */
    public boolean importKeys(byte[] keyMaterial, int tgtKeyLen, String keyAlg) throws KeyStoreException {
        try {
            // A failed reload is only logged, and the import goes on with the store as it is.
            keyStore.load(null);
        } catch (Exception e) {
            log.error("Loading KeyStore failed with msg=" + e.getMessage());
        }
        if (keyStore != null) {
            // Old entries are removed before any write, so an import that fails part way leaves
            // only the keys stored so far.
            deleteKeys(keyAliases);
        }
        // keyMaterial must hold at least 4 * tgtKeyLen bytes: with tgtKeyLen 16 the slices start
        // at 0, 16, 32 and 48 of a 64-byte array. A shorter array makes a SecretKeySpec
        // constructor throw after the earlier keys are stored.
        keyStore.setEntry("DEC_CSM_TO_SP",
                new KeyStore.SecretKeyEntry(new SecretKeySpec(
                        keyMaterial, 0, tgtKeyLen, keyAlg)),
                new KeyProtection.Builder(KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        // With randomized encryption not required, a caller can pass its own IV; both cipher keys
        // are limited to CBC with PKCS7 padding.
        keyStore.setEntry("ENC_SP_TO_CSM",
                new KeyStore.SecretKeyEntry(new SecretKeySpec(
                        keyMaterial, tgtKeyLen, tgtKeyLen, keyAlg)),
                new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        // The last two slices become signing keys restricted to the listed digests, the second
        // also accepting SHA-384 and SHA-512.
        keyStore.setEntry("UNUSED_MAC_1",
                new KeyStore.SecretKeyEntry(new SecretKeySpec(
                        keyMaterial, 2*tgtKeyLen, tgtKeyLen, keyAlg)),
                new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN)
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        keyStore.setEntry("UNUSED_MAC_2",
                new KeyStore.SecretKeyEntry(new SecretKeySpec(
                        keyMaterial, 3*tgtKeyLen, tgtKeyLen, keyAlg)),
                new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                        .setRandomizedEncryptionRequired(false)
                        .build());

        // Returns false at the first alias that is missing or whose lookup throws, since the catch
        // falls through to the return.
        for (String keyAlias : keyAliases) {
            try {
                if (keyStore.containsAlias(keyAlias)) {
                    continue;
                }
            } catch (Exception e) {
                String message = "Requesting existence of KeyStore-Alias=" + keyAlias + " failed with msg=" + e.getMessage();
            }
            return false;
        }
        return true;
    }

    /**
     * Deletes the given aliases from the KeyStore. Returns true if none of them remains.
     */
    public final boolean deleteKeys (String... aliases) {
        // If reloading fails, nothing is deleted and the result is false.
        try {
            keyStore.load(null);
        } catch (Exception e) {
            return false;
        }

        boolean delSuccess = true;
        for (String alias : aliases) {
            try {
                // delSuccess is ANDed over all aliases, so one alias still present makes the
                // result false; an empty argument list yields true.
                keyStore.deleteEntry(alias);
                delSuccess &= !keyStore.containsAlias(alias);
            } catch (KeyStoreException e) {
                // After a KeyStoreException the store is reloaded, ignoring any reload failure,
                // and the loop continues with the remaining aliases.
                delSuccess = false;
                try {
                    keyStore.load(null);
                } catch (Exception reloadException) {
                }
            }
        }
        return delSuccess;
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
