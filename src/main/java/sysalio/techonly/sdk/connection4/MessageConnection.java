/*
 * Has the same members as BluetoothConnection plus startReading and observeMessages, which
 * StreamReader implements by reading frames into RawMessage objects.
 */
package sysalio.techonly.sdk.connection4;

import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.reactive.v;

import java.io.InputStream;
import java.io.OutputStream;

public interface MessageConnection {

    OutputStream getOutputStream();

    InputStream getInputStream();

    void close();

    BleConnection getSession();

    o<RawMessage> observeMessages();

    void startReading();

    v<Integer> getRssi();
}
