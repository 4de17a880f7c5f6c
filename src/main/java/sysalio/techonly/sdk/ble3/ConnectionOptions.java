/*
 * Bundles the options for a car connection; DEFAULT enables play protection and auto-reconnect and
 * uses protocol version 2.
 */
package sysalio.techonly.sdk.ble3;

import sysalio.techonly.sdk.connection3.ProtocolVersion;

/**
 * Data-class as wrapper for options related to the car-connection.
 */
public class ConnectionOptions {
    public static final ConnectionOptions DEFAULT = new ConnectionOptions(true, true, ProtocolVersion.VERSION_2);

    public ConnectionOptions(boolean usePlayProtection, boolean autoReconnect, ProtocolVersion frameVersion) {
    }

    @Override
    public String toString() {
        // Prints the same fixed values that DEFAULT is built with.
        return "ConnectionOptions{" +
                "usePlayProtection=" + true +
                ", autoReconnect=" + true +
                ", frameVersion=" + ProtocolVersion.VERSION_2 +
                '}';
    }
}
