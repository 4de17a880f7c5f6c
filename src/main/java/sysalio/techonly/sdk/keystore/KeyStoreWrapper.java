/*
 * Wraps a java.security.KeyStore so that every failure in its four methods is logged and rethrown
 * as an unchecked InternalTechOnlyException. loadKeyStore must run before the lookups because it
 * assigns the keyStore field; until then the field is null and every lookup ends in the wrapped
 * exception.
 */
package sysalio.techonly.sdk.keystore;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

public class KeyStoreWrapper {

  public static final DebugLogger logger = DebugLogger.getLogger(KeyStoreWrapper.class);

  /**
   * Public, so PokKeyManager.recreateKeyPair can call deleteEntry on it directly.
   */
  public KeyStore keyStore;

  public KeyStoreWrapper() {
  }

  public Certificate getCertificate(String keyEntry) {
    try {
      return keyStore.getCertificate(keyEntry);
    } catch (Exception e) {
      logger.error("Error while getting certificate", e);
      throw new InternalTechOnlyException("Error while getting certificate", e);
    }
  }

  public void loadKeyStore(String provider) {
    try {
      keyStore = KeyStore.getInstance(provider);
      // A second call replaces the field with a fresh, newly loaded instance.
      keyStore.load(null);
    } catch (Exception e) {
      logger.error("The key store can not be instantiated", e);
      throw new InternalTechOnlyException("The key store can not be instantiated", e);
    }
  }

  public Key getKey(String alias) {
    try {
      // Keystore-held keys take no password, hence null; the catches run from specific to general,
      // and anything else, including a not yet loaded store, becomes "General Exception".
      return keyStore.getKey(alias, null);
    } catch (KeyStoreException e) {

      logger.error("Error while getting Private Key", e);
      throw new InternalTechOnlyException("Error while getting Private Key", e);
    } catch (NoSuchAlgorithmException e) {

      logger.error("The algorithm is not supported", e);
      throw new InternalTechOnlyException("The algorithm is not supported", e);
    } catch (UnrecoverableKeyException e) {

      logger.error("UnrecoverableKeyException", e);
      throw new InternalTechOnlyException("UnrecoverableKeyException", e);
    } catch (Exception e) {

      logger.error("Error while getting key", e);
      throw new InternalTechOnlyException("General Exception", e);
    }
  }

  public boolean containsKeyEntry(String alias) {
    try {
      // True only for key entries, not certificate-only entries; an unknown alias gives false.
      return keyStore.isKeyEntry(alias);
    } catch (Exception e) {
      logger.error("Key Entry check failed", e);
      throw new InternalTechOnlyException("Key Entry check failed", e);
    }
  }

}
