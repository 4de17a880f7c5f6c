/*
 * Pairs a connection state with an error; success() builds a result whose error is null.
 */
package sysalio.techonly.sdk.ble3;

/**
 * Data-class to encapsulate a connection state or an error.
 */
public class ConnectionResult {

    public static ConnectionResult success(ConnectionState connection) {
        return new ConnectionResult(connection, null);
    }

    public final ConnectionState connection;
    /**
     * Null when the result came from success().
     */
    public final Throwable error;

    public ConnectionResult(ConnectionState connection, Throwable error) {
        this.connection = connection;
        this.error = error;
    }
}
