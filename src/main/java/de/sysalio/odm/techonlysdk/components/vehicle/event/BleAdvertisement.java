/*
 * Holds one advertisement as received: the sender address and the raw payload as ByteBuffers, plus
 * an optional decoded view in the nested ParsedPayload. The one-argument constructor builds an
 * advertisement that has only an address, with neither a payload nor a parsed view. All fields are
 * final and are set once by the constructors.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.event;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A Bluetooth advertisement the vehicle received from a nearby module: its address and payload.
 */
public class BleAdvertisement {

    /** The fields of an advertisement payload. */
    public static class ParsedPayload {

        /** Which buttons of the module were pressed. */
        public enum ButtonPressedState {
            NONE,
            BUTTON_1,
            BUTTON_2,
            BUTTON_1_AND_2,
            INVALID
        }

        private final String name;
        private final String moduleId;
        /**
         * A primitive int, so a parsed payload always carries a battery level and never a null
         * one.
         */
        private final int batteryLevel;
        /**
         * Stored as passed without a copy, so later changes to the caller's list show through
         * getCardIds.
         */
        private final List<String> cardIds;
        private final ButtonPressedState buttonPressedState;

        public ParsedPayload(String name, String moduleId, int batteryLevel, List<String> cardIds,
                             ButtonPressedState buttonPressedState) {
            this.name = name;
            this.moduleId = moduleId;
            this.batteryLevel = batteryLevel;
            this.cardIds = cardIds;
            this.buttonPressedState = buttonPressedState;
        }

        public String getName() {
            return name;
        }

        public String getModuleId() {
            return moduleId;
        }

        /** Battery level in percent. */
        public int getBatteryLevel() {
            return batteryLevel;
        }

        public List<String> getCardIds() {
            return cardIds;
        }

        public ButtonPressedState getButtonPressedState() {
            return buttonPressedState;
        }
    }

    /**
     * The buffers are stored and returned as given, so a relative read from a returned buffer
     * moves its position for every later reader.
     */
    private final ByteBuffer address;
    private final ByteBuffer payload;
    private final ParsedPayload parsedPayload;

    public BleAdvertisement(ByteBuffer address) {
        // Leaves both the payload and the parsed view null; callers must check for null before
        // using them.
        this(address, null, null);
    }

    /** parsedPayload is null when the payload could not be parsed. */
    public BleAdvertisement(ByteBuffer address, ByteBuffer payload, ParsedPayload parsedPayload) {
        this.address = address;
        this.payload = payload;
        this.parsedPayload = parsedPayload;
    }

    public ByteBuffer getAddress() {
        return address;
    }

    public ByteBuffer getPayload() {
        return payload;
    }

    public ParsedPayload getParsedPayload() {
        return parsedPayload;
    }
}
