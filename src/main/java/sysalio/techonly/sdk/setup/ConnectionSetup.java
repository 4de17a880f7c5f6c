package sysalio.techonly.sdk.setup;

import android.bluetooth.BluetoothDevice;

import sysalio.techonly.sdk.ble.GattConnection;
import sysalio.techonly.sdk.ble4.BleVehicle;

/**
 * Last step of connecting to a vehicle: reads what the link offers once it is established. The
 * mode stays -1 (not known) unless the link reports one; the bond state comes from the vehicle's
 * Bluetooth device.
 */
public class ConnectionSetup {

    public final GattConnection connection;
    public final BleVehicle vehicle;
    public int mode = -1;
    public Bonding.State bondState;

    public ConnectionSetup(GattConnection connection, BleVehicle vehicle) {
        this.connection = connection;
        this.vehicle = vehicle;
    }

    public void execute() {
        switch (vehicle.device.device.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                bondState = Bonding.State.TRUE;
                break;
            case BluetoothDevice.BOND_BONDING:
                bondState = Bonding.State.BONDING;
                break;
            default:
                bondState = Bonding.State.FALSE;
                break;
        }
    }
}
