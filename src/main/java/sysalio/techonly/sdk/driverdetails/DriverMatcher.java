/*
 * Picks which VehicleDriver to show for a vehicle. apply scans the vehicle's drivers for the first
 * one whose user e-mail passes k.a against the e-mail of the driver captured at construction. When
 * none does, it falls back to that captured driver. VehicleDriverViewModel uses it after a VIP
 * update, so the refreshed vehicle's own entry for the driver is preferred over the update
 * response.
 */
package sysalio.techonly.sdk.driverdetails;

import sysalio.techonly.sdk.be.h;
import sysalio.techonly.sdk.bf.m;
import sysalio.techonly.sdk.mf.k;

import com.garvevik.minisharing.businesslayer.model.Vehicle;
import com.garvevik.minisharing.businesslayer.model.VehicleDriver;

import java.util.Iterator;

final class DriverMatcher<T, R> implements h<Vehicle, VehicleDriver> {
    final VehicleDriver vehicleDriver;

    DriverMatcher(VehicleDriver vehicleDriver) {
        this.vehicleDriver = vehicleDriver;
    }

    // returns the vehicle's driver with the same user e-mail, or the given driver if none matches
    @Override
    public VehicleDriver apply(Vehicle vehicle) {
        Iterable iterable;
        VehicleDriver vehicleDriver;
        k.e(vehicle, "vehicle");
        Iterable vehicleDrivers = vehicle.getDrivers();
        if (vehicleDrivers == null) {
            iterable = m.f();
        } else {
            iterable = vehicleDrivers;
        }
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                vehicleDriver = null;
                break;
            }
            Object element = it.next();
            // Both sides call getUser() without a check, so every listed driver and the captured
            // driver need a user.
            if (k.a(((VehicleDriver) element).getUser().getEmail(), this.vehicleDriver.getUser().getEmail())) {
                vehicleDriver = (VehicleDriver) element;
                break;
            }
        }
        VehicleDriver currentDriver = vehicleDriver;
        if (currentDriver == null) {
            currentDriver = this.vehicleDriver;
            k.d(currentDriver, "vehicleDriver");
        }
        return currentDriver;
    }
}
