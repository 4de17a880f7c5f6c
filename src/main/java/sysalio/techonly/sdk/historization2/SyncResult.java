/*
 * Outcome of a synchronization run or of a single upload.
 */
package sysalio.techonly.sdk.historization2;

public enum SyncResult {
    SUCCESS,
    ERROR
}
