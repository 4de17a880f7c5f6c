/*
 * Builds, once when the class loads, a fixed table from each of 21 vehicle event cases to one SDK
 * event type. After that the table is read-only, so lookups from any thread see the same entries,
 * and the class holds no other state.
 */
package sysalio.techonly.sdk.connection;

import de.sysalio.odm.proto.EventOuterClass.Event.EventCase;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Maps the events the vehicle sends to the event types of the SDK.
 */
public final class EventMapper {

    public static final DebugLogger logger = DebugLogger.getLogger(EventMapper.class);

    /**
     * The SDK event type of each vehicle event; an event without an entry is not known.
     */
    public static final Map<EventCase, Event.Type> eventTypes;

    static {
        // An EnumMap keeps entries in the enum's declaration order and looks them up by ordinal.
        // Each put below pairs one case with one type; a second put of the same case would replace
        // the first.
        Map<EventCase, Event.Type> types = new EnumMap<>(EventCase.class);
        types.put(EventCase.ORDER_COMPLETED_EVENT, Event.Type.ORDER_COMPLETED);
        types.put(EventCase.ACTION_COMPLETED_EVENT, Event.Type.ACTION_COMPLETED);
        types.put(EventCase.PHYSICAL_KEY_DETECTION_EVENT, Event.Type.PHYSICAL_KEYS_DETECTED);
        types.put(EventCase.SOFTWARE_UPDATE_EVENT, Event.Type.SOFTWARE_UPDATE);
        types.put(EventCase.BLE_AD_CHANGE_EVENT, Event.Type.BLE_ADVERTISEMENT_CHANGE);
        types.put(EventCase.CENTRAL_LOCKING_EVENT, Event.Type.CENTRAL_LOCKING);
        types.put(EventCase.IGNITION_EVENT, Event.Type.IGNITION);
        types.put(EventCase.DOOR_EVENT, Event.Type.DOOR);
        types.put(EventCase.ENGINE_EVENT, Event.Type.ENGINE);
        types.put(EventCase.CRASH_EVENT, Event.Type.CRASH);
        types.put(EventCase.CHECK_CONTROL_EVENT, Event.Type.CHECK_CONTROL);
        types.put(EventCase.CAR_ALARM_EVENT, Event.Type.CAR_ALARM);
        types.put(EventCase.CHARGING_PLUG_EVENT, Event.Type.CHARGING_PLUG);
        types.put(EventCase.SEAT_BELT_BUCKLE_EVENT, Event.Type.SEAT_BELT_BUCKLE);
        types.put(EventCase.SHUTDOWN_EVENT, Event.Type.SHUTDOWN);
        types.put(EventCase.NFC_READER_EVENT, Event.Type.NFC_READER);
        types.put(EventCase.PROVISIONING_EVENT, Event.Type.PROVISIONING);
        types.put(EventCase.FULL_VEHICLE_STATE_EVENT, Event.Type.FULL_VEHICLE_STATE);
        types.put(EventCase.PHYSICAL_KEY_EVENT, Event.Type.PHYSICAL_KEY);
        types.put(EventCase.HIGH_VOLTAGE_BATTERY_EVENT, Event.Type.HIGH_VOLTAGE_BATTERY);
        types.put(EventCase.WINDOW_EVENT, Event.Type.WINDOW);
        // Wrapping makes any put or remove by callers throw UnsupportedOperationException, and get
        // on a case with no entry returns null, so callers must check for it.
        eventTypes = Collections.unmodifiableMap(types);
    }

    /**
     * No instances; only the static table is used.
     */
    private EventMapper() {
    }
}
