/*
 * Creates a P-256 EC signing key pair in the Android keystore under a fixed alias, unless a key
 * entry with that alias already exists, and exports its public key as Base64 text of the raw EC
 * point. getEncodedPublicKey first builds a manager, whose constructor runs generation. It then
 * loads the keystore again, reads the alias's certificate and cuts the point out of the
 * certificate's public key encoding. Each createKeyStore call returns a newly loaded
 * KeyStoreWrapper, and nothing is cached between calls.
 */
package sysalio.techonly.sdk.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.MissingKeyPairException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;

public class KeyPairManager {

  /**
   * Alias shared by generation and lookup; with a different value, a pair stored under the old
   * alias is no longer found and a new pair is generated.
   */
  static final String KEY_ENTRY = "ECC_SIGNING";

  public static final DebugLogger logger = DebugLogger.getLogger(KeyPairManager.class);

  public KeyPairManager() {
    // Construction has a side effect: it attempts key generation before the object is usable.
    generateKeyPair();
  }

  public static String getEncodedPublicKey() {
    // Building a manager here makes generation run before the lookup, so the certificate is
    // present unless generation threw.
    KeyPairManager manager = new KeyPairManager();
    Certificate certificate = manager.createKeyStore().getCertificate(KEY_ENTRY);

    if (certificate == null) {
      logger.debug("The certificate is not available.");
      logger.warn("No valid Key Pair available.");
      throw new MissingKeyPairException();
    }
    PublicKey pk = certificate.getPublicKey();
    if (pk == null) {
      logger.debug("The public key is not available.");
      logger.warn("No valid Key Pair available.");
      throw new MissingKeyPairException();
    }
    byte[] pkBytes = pk.getEncoded();

    // Skip the 26 byte X.509 header and keep the uncompressed EC point
    byte[] rawPublicKey = new byte[65];
    // For P-256 the 65 bytes are the 0x04 marker plus a 32-byte X and a 32-byte Y, so pkBytes is
    // expected to be 26 + 65 = 91 bytes long.
    System.arraycopy(pkBytes, 26, rawPublicKey, 0, 65);

    // NO_WRAP keeps the output on one line; 65 bytes give 22 four-character groups, so 88
    // characters ending in one '=' pad.
    byte[] base64EncodedPublicKey = Base64.encode(rawPublicKey, Base64.NO_WRAP);

    return new String(base64EncodedPublicKey, StandardCharsets.UTF_8);
  }

  public final void generateKeyPair() {
    logger.trace("Initiating key generation");
    final KeyStoreWrapper keyStore = createKeyStore();

    // Makes generation idempotent, so the same public key is returned across calls and restarts.
    if (keyStore.containsKeyEntry(KEY_ENTRY)) {
      logger.debug("Key Pair already existing. Skipping generation of a new pair");
      return;
    }

    KeyPairGenerator generator;
    try {
      logger.trace("Get generator instance");
      // With the AndroidKeyStore provider the generated pair is stored in the keystore under the
      // spec's alias rather than only returned.
      generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
    } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
      logger.error("A key pair generator could not be instantiated.", e);
      throw new InternalTechOnlyException("A key pair generator could not be instantiated.", e);
    }

    // The key is restricted to signing with SHA-256, and the Android keystore rejects signature
    // operations that use other digests.
    final KeyGenParameterSpec spec =
        new KeyGenParameterSpec.Builder(KEY_ENTRY, KeyProperties.PURPOSE_SIGN)
            .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256).build();
    try {
      logger.trace("Initialize generator");

      generator.initialize(spec);
    } catch (InvalidAlgorithmParameterException e) {
      logger.error("A KeyPair could not be generated", e);
      throw new InternalTechOnlyException("A key pair could not be generated.", e);
    }

    logger.trace("Generating ECC key pair");
    // The returned pair is discarded; callers reach it again through the keystore alias.
    generator.generateKeyPair();
    logger.trace("Successfully generated ECC key pair");
  }

  public final KeyStoreWrapper createKeyStore() {
    KeyStoreWrapper keyStore = new KeyStoreWrapper();
    // AndroidKeyStore must be loaded with a null parameter before any entry can be read.
    keyStore.loadKeyStore("AndroidKeyStore");

    return keyStore;
  }
}
