/*
 * Declares an empty package-private listener interface with no methods.
 */
package sysalio.techonly.sdk.bluetooth;

interface GattEventListener {
}
