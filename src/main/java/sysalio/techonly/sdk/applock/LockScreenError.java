/*
 * Enumerates five lock screen error kinds, which LockScreenErrorMap numbers for switching.
 */
package sysalio.techonly.sdk.applock;

public enum LockScreenError {
    SERVER_MAINTENANCE,
    BLUETOOTH_DISABLED,
    NO_INTERNET,
    SOMETHING_WENT_WRONG,
    CLIENT_OUTDATED
}
