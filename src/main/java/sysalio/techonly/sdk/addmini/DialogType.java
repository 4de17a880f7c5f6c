/*
 * Dialog styles for add-mini errors; the mapper never returns RETRY.
 */
package sysalio.techonly.sdk.addmini;

public enum DialogType {
    ACTION,
    RETRY,
    INFO,
    CANCEL
}
