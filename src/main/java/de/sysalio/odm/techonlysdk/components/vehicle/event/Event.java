package de.sysalio.odm.techonlysdk.components.vehicle.event;

/**
 * Generic interface for all events. {@link Event} provides a {@link Type} which can be used to
 * distinguish the event type. Use {@link #getInfo()} in order to access more information about
 * the event state.
 */
public interface Event<T> {
    /**
     * Each event class takes its Type from the caller, so getType, not the class, tells events
     * apart. UNKNOWN is the constant that Unknown always reports.
     */
    enum Type {
        // Objects / Components
        BLE_ADVERTISEMENT_CHANGE,
        CENTRAL_LOCKING,
        IGNITION,
        DOOR,
        ENGINE,
        SOFTWARE_UPDATE,
        CRASH,
        CHECK_CONTROL,
        CAR_ALARM,
        CHARGING_PLUG,
        SEAT_BELT_BUCKLE,
        SHUTDOWN,
        NFC_READER,
        PROVISIONING,
        FULL_VEHICLE_STATE,

        // Plugins / self defined Types
        ORDER_COMPLETED,
        ACTION_COMPLETED,
        PHYSICAL_KEYS_DETECTED,
        PHYSICAL_KEY,
        HIGH_VOLTAGE_BATTERY,
        WINDOW,
        UNKNOWN
    }

    /**
     * Returns the type of the event.
     * Use this Method to distinguish the incoming type of event this way:
     * Example:
     * <pre>
     * <code>
     * switch (event.getType()) {
     *      case CENTRAL_LOCKING:
     *      ...
     * }
     * </code>
     * </pre>
     *
     * @return The {@link Type} of the event.
     */
    Type getType();

    /**
     * Returns the detailed information about an triggered event.
     *
     * @return The information about a triggered event.
     */
    T getInfo();
}
