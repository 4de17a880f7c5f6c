/*
 * Keeps a POK byte array on disk in "pok.config", encrypted with a 4096-bit RSA key held in the
 * Android keystore under "TechOnly_SDK". Construction loads the keystore, fixes the cipher
 * transformation and tries to create the key pair. A failure there is only reported, so later
 * storePok or loadPok calls throw MissingKeyPairException instead. storePok encrypts with the
 * certificate's public key and writes the file; loadPok reads it and decrypts with the private
 * key. PokKeyManager handles key lookup and generation, and PokCipher runs encryption and
 * decryption over one shared Cipher.
 */
package sysalio.techonly.sdk.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import sysalio.techonly.sdk.file.FileUtils;
import sysalio.techonly.sdk.metric.MetricReporter;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.DecryptPermissionException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class PokStore {

  public static final DebugLogger logger = DebugLogger.getLogger(PokStore.class);

  public final PokKeyManager keyPairManager;
  public final PokCipher pokCipher;
  public final MetricReporter errorReporter;

  public PokStore(KeyStoreWrapper wrapper, RsaCipher rsaCipher, MetricReporter errorReporter) {
    keyPairManager = new PokKeyManager(wrapper);
    pokCipher = new PokCipher(rsaCipher);
    this.errorReporter = errorReporter;

    // Runs last, after keyPairManager has loaded the keystore that generation checks and writes
    // to.
    ensureKeyPair();
  }

  public final void ensureKeyPair() {
    try {
      // Does nothing when the alias already holds a key entry.
      keyPairManager.createRsaKeyPair("TechOnly_SDK");
    } catch (TechOnlyException e) {
      // The failure is recorded and swallowed, so the store is still constructed and
      // hasValidKeyEntry reports false.
      errorReporter.recordOccurrenceWithException(
          SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED, e,
          "RSA Key Pair could not be generated. Offline mode is not supported");
      logger.warn("RSA Key Pair could not be generated. Offline mode is not supported", e);
    }
  }

  public void storePok(byte[] pok, Context context) {
    // Throws MissingKeyPairException before any file is written, so a missing key leaves
    // pok.config untouched.
    KeyPair keyPair = PokKeyManager.getKeyPair(keyPairManager, "TechOnly_SDK");

    byte[] encryptedBytes;

    try {
      // With a 4096-bit key and PKCS#1 v1.5 padding the output is 512 bytes, and at most 512 - 11
      // = 501 input bytes fit in one block.
      encryptedBytes = PokCipher.encrypt(pokCipher, pok, keyPair.getPublic());
    } catch (TechOnlyException e) {
      errorReporter.recordOccurrenceWithException(
          SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED, e,
          "Encryption failed");
      // Rethrown after recording, so the caller still sees the original exception.
      throw e;
    }

    FileUtils.writeBytesFile(encryptedBytes, "pok.config", context);

    // The check only logs; the method returns normally either way.
    if (FileUtils.fileExists("pok.config", context)) {
      logger.info("POK is persisted successfully");
    } else {
      logger.warn("POK persistence failed");
    }
  }

  public byte[] loadPok(Context context) {
    byte[] encryptedPok;
    try {
      // Any read failure, such as no file stored yet, returns null before the keystore is touched,
      // so callers must handle null.
      encryptedPok = FileUtils.readFileBytes("pok.config", context);
    } catch (Exception e) {
      logger.debug("No POK available to decrypt", e);
      return null;
    }

    logger.debug("Returning decrypted POK with size: {}", encryptedPok.length);

    // The key is looked up only after the file is read: no file gives null even without a key
    // pair, while a file without a key pair gives MissingKeyPairException.
    KeyPair keyPair = PokKeyManager.getKeyPair(keyPairManager, "TechOnly_SDK");

    try {
      // A wrong key or corrupted bytes end in DecryptPermissionException from PokCipher.decrypt.
      return PokCipher.decrypt(pokCipher, encryptedPok, keyPair.getPrivate());
    } catch (TechOnlyException e) {
      errorReporter.recordOccurrenceWithException(
          SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.KEYPAIR_GENERATION_FAILED, e,
          "Decryption failed");
      throw e;
    }
  }

  public boolean hasValidKeyEntry() {
    boolean result = false;

    // Checks run in order and the first missing piece is logged; result stays false unless all
    // pass.
    if (!keyPairManager.keyStore.containsKeyEntry("TechOnly_SDK")) {
      logger.info("No valid Key Entry available");
    } else {
      logger.debug("Key Entry exists. Checking keys");

      PrivateKey privateKey;
      Certificate certificate;
      try {
        // getKey wraps failures in an unchecked exception, and a non-private key fails the cast;
        // both are caught here and yield false instead of throwing.
        privateKey = (PrivateKey) keyPairManager.keyStore.getKey("TechOnly_SDK");
        certificate = keyPairManager.keyStore.getCertificate("TechOnly_SDK");
      } catch (Exception e) {
        logger.info("Could not get valid Key Pair from store", e);
        return false;
      }
      if (privateKey == null) {
        logger.info("Private Key does not exist");
      } else if (certificate == null) {
        logger.info("Certificate does not exist");
      } else if (certificate.getPublicKey() == null) {
        logger.info("Public Key does not exist");
      } else {
        result = true;
      }
    }
    return result;
  }

  /**
   * Creates, recreates and fetches the RSA key pair through one KeyStoreWrapper.
   */
  public static class PokKeyManager {

    public final KeyStoreWrapper keyStore;

    public PokKeyManager(KeyStoreWrapper keyStoreWrapper) {
      keyStore = keyStoreWrapper;
      // Loads the keystore into the passed wrapper, so the caller's wrapper object is modified
      // too.
      keyStoreWrapper.loadKeyStore("AndroidKeyStore");
    }

    public static void recreateKeyPair(PokKeyManager keyManager, String tag) {
      logger.info("Recreating Key Pair");

      try {
        try {
          // Deletion must come first because createRsaKeyPair returns early while the alias still
          // exists.
          keyManager.keyStore.keyStore.deleteEntry(tag);
          KeyStoreWrapper.logger.debug("Key Pair deleted successfully.");
        } catch (Exception e) {
          KeyStoreWrapper.logger.error("The key pair could not be removed from keystore", e);
          throw new InternalTechOnlyException("The key pair could not be removed from keystore", e);
        }
        keyManager.createRsaKeyPair(tag);
      } catch (TechOnlyException e) {
        logger.warn("The key pair could not be recreated.", e);
        throw e;
      }
    }

    public static KeyPair getKeyPair(PokKeyManager keyManager, String alias) {
      // Both lookups run before the null checks; the private key is checked first, then the
      // certificate, then its public key.
      PrivateKey privateKey = (PrivateKey) keyManager.keyStore.getKey(alias);
      Certificate certificate = keyManager.keyStore.getCertificate(alias);

      if (privateKey == null) {
        logger.debug("The private key is not available.");
        logger.warn("No valid Key Pair available.");
        throw new MissingKeyPairException();
      }
      if (certificate == null) {
        logger.debug("The certificate is not available.");
        logger.warn("No valid Key Pair available.");
        throw new MissingKeyPairException();
      }
      PublicKey publicKey = certificate.getPublicKey();
      if (publicKey == null) {
        logger.debug("The public key is not available.");
        logger.warn("No valid Key Pair available.");
        throw new MissingKeyPairException();
      }

      // Public half comes from the certificate, private half from the key entry.
      return new KeyPair(publicKey, privateKey);
    }

    /**
     * Generates an RSA key pair.
     */
    public final void createRsaKeyPair(String keyEntry) {
      logger.trace("Initiating key generation");
      // Makes creation idempotent, which both the constructor path and recreateKeyPair rely on.
      if (keyStore.containsKeyEntry(keyEntry)) {
        logger.debug("Key Pair already existing. Skipping generation of a new pair");
        return;
      }

      final KeyPairGenerator generator;
      try {
        logger.trace("Get generator instance");
        generator = KeyPairGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

        logger.trace("Initialize generator");
        // Errors thrown by initGenerator, including its own InternalTechOnlyException, land in the
        // general catch below and surface with the "could not be set up" message.
        initGenerator(generator, keyEntry);
      } catch (NoSuchAlgorithmException e) {
        logger.error("The algorithm is not supported", e);
        throw new InternalTechOnlyException("The algorithm is not supported", e);
      } catch (NoSuchProviderException e) {
        logger.error("The provider is not supported", e);
        throw new InternalTechOnlyException("The provider is not supported", e);
      } catch (Exception e) {
        logger.error("The key generator could not be set up", e);
        throw new InternalTechOnlyException("The key generator could not be set up");
      }

      try {
        logger.trace("Generating RSA key pair");

        // The returned pair is discarded because the provider stores it under keyEntry.
        generator.generateKeyPair();
        logger.trace("Successfully generated RSA key pair");
      } catch (Exception e) {
        logger
            .warn("The key pair could not be generated. No persistence of the permission object possible.", e);
        throw new InternalTechOnlyException(
            "The key pair could not be generated. No persistence of the permission object possible.",
            e);
      }
    }

    public final void initGenerator(KeyPairGenerator generator, String keyEntry) {
      // The keystore only permits the authorized block mode and padding, so these must match the
      // "RSA/ECB/PKCS1Padding" transformation set in PokCipher; 4096 bits gives a 512-byte
      // modulus.
      final KeyGenParameterSpec.Builder keyGenBuilder =
          new KeyGenParameterSpec.Builder(keyEntry,
              KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1).setKeySize(4096);

      try {
        generator.initialize(keyGenBuilder.build());
      } catch (InvalidAlgorithmParameterException e) {
        logger.error("The algorithm is not supported", e);
        throw new InternalTechOnlyException("The algorithm is not supported", e);
      }
    }
  }

  /**
   * Encrypts and decrypts raw bytes with the RsaCipher it configures, re-initializing the shared
   * Cipher on each call.
   */
  public static class PokCipher {

    public final RsaCipher cipher;

    public PokCipher(RsaCipher rsaCipher) {
      cipher = rsaCipher;
      // Fixed transformation that must agree with the paddings authorized in initGenerator.
      rsaCipher.setTransformation("RSA/ECB/PKCS1Padding");
    }

    public static byte[] encrypt(PokCipher pokCipher, byte[] decryptedBytes, Key key) {
      try {
        // Init must precede transform on every call because the Cipher is shared between encrypt
        // and decrypt; encryption takes the public key.
        pokCipher.cipher.cipher.init(Cipher.ENCRYPT_MODE, key);
      } catch (Exception e) {
        RsaCipher.logger.error("Cipher initialization failed", e);
        throw new InternalTechOnlyException("Cipher initialization failed", e);
      }

      try {
        // A BadPaddingException is already wrapped by transform and reaches the general catch as
        // InternalTechOnlyException.
        return pokCipher.cipher.transform(decryptedBytes);
      } catch (IllegalBlockSizeException e) {
        logger.error("The block size is not supported", e);
        throw new InternalTechOnlyException("The block size is not supported", e);
      } catch (Exception e) {
        logger.error("Encryption failed for unknown reason", e);
        throw new InternalTechOnlyException("Encryption failed for unknown reason");
      }
    }

    /**
     * @throws DecryptPermissionException if the encrypted data are not valid.
     */
    public static byte[] decrypt(PokCipher pokCipher, byte[] encryptedBytes, Key key) {
      try {
        // Decryption takes the private key matching the public key used in encrypt.
        pokCipher.cipher.cipher.init(Cipher.DECRYPT_MODE, key);
      } catch (Exception e) {
        RsaCipher.logger.error("Cipher initialization failed", e);
        throw new InternalTechOnlyException("Cipher initialization failed", e);
      }

      try {
        // Example: data encrypted under a different key fails padding, transform wraps that in
        // InternalTechOnlyException, and the general catch turns it into
        // DecryptPermissionException.
        return pokCipher.cipher.transform(encryptedBytes);
      } catch (IllegalBlockSizeException e) {
        logger.error("The block size is not supported", e);
        throw new DecryptPermissionException("The block size is not supported");
      } catch (Exception e) {
        logger.error("Decryption failed for unknown reason", e);
        throw new DecryptPermissionException("Decryption failed for unknown reason");
      }
    }
  }
}
