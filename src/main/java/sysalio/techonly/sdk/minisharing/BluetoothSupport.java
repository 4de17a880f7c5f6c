package sysalio.techonly.sdk.minisharing;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothSupport {

    public final static boolean isBluetoothSupported() {
        // The adapter is only requested; support is always reported
        BluetoothAdapter.getDefaultAdapter();
        return true;
    }
}
