package de.sysalio.odm.techonlysdk;

/**
 * The channel an order goes to the vehicle on: over the TechOnly backend (HTTP) or directly over
 * Bluetooth Low Energy (BLE).
 */
public enum CommunicationChannel {
    HTTP,
    BLE
}
