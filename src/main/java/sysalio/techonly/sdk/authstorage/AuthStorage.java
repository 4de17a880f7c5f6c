/*
 * Contract for reading, writing and removing string values by id.
 */
package sysalio.techonly.sdk.authstorage;

public interface AuthStorage {
    String getValue(String id);

    void putValue(String id, String value);

    void removeValue(String id);
}
