/*
 * Contract for a connection that offers input and output byte streams, a BleConnection session, a
 * getRssi value and close; StreamReader wraps one.
 */
package sysalio.techonly.sdk.connection4;

import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.reactive.v;

import java.io.InputStream;
import java.io.OutputStream;

public interface BluetoothConnection {

    OutputStream getOutputStream();

    InputStream getInputStream();

    void close();

    BleConnection getSession();

    v<Integer> getRssi();
}
