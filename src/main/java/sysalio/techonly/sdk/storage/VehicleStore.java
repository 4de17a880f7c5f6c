package sysalio.techonly.sdk.storage;

import sysalio.techonly.sdk.ble4.VehicleModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The vehicle models the SDK has learnt, by vehicle id. */
public class VehicleStore {
    public final Map<String, VehicleModel> vehicleModels = new ConcurrentHashMap<>();
}
