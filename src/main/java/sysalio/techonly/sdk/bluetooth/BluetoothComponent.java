/*
 * Declares a component that exposes a service request, a set of connection events, connection
 * settings and a connection device. Its nested builder takes connection parameters plus keep-alive
 * and auto-connect flags before build.
 */
package sysalio.techonly.sdk.bluetooth;

import sysalio.techonly.sdk.bleconnection.ConnectionDevice;
import sysalio.techonly.sdk.bleconnection.ConnectionParams;
import sysalio.techonly.sdk.bluetooth.ServiceRequest;

import java.util.Set;

public interface BluetoothComponent {

    ServiceRequest getRequest();

    Set<ConnectionEvent> getConnectionEvents();

    ConnectionSettings getSettings();

    ConnectionDevice getDevice();

    interface Builder {
        Builder setOptions(ConnectionParams options);
        Builder setKeepAlive(boolean keepAlive);
        Builder setAutoConnect(boolean autoConnect);
        BluetoothComponent build();
    }
}
