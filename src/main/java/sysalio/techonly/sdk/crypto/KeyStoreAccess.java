package sysalio.techonly.sdk.crypto;

/**
 * Access to the key storage used by CryptoManager.
 */
public interface KeyStoreAccess {
}
