/*
 * Decodes a raw BLE advertisement into a ParsedPayload by walking its length-prefixed records,
 * reading each record into its own buffer and dispatching on the record's type byte. A type 0xff
 * record yields a module ID, a battery level and button state packed into one status byte, and two
 * card IDs, all kept in a ParsedFields holder. A type 0x09 record yields a three-byte name. The
 * payload is built only after the loop, once both kinds of record have been seen. Bad lengths
 * raise IllegalArgumentException, while malformed record contents raise InternalTechOnlyException.
 */
package sysalio.techonly.sdk.ble2;

import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisement.ParsedPayload;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;

/**
 * Provides functionality to parse BLE advertisement payload data.
 */
public class AdvertisementParser {

    /**
     * Logger related to the class.
     */
    public static final DebugLogger logger = DebugLogger.getLogger(AdvertisementParser.class);

    /**
     * Parses the advertisement payload and returns the result to the caller.
     *
     * @param data The buffer holding the payload
     * @return The result of the successful parsing process
     * @throws IllegalArgumentException On invalid advertisement data
     * @throws InternalTechOnlyException  When values are not as expected
     */
    public static ParsedPayload parse(final ByteBuffer data) {
        // If the same record type appears more than once, the later record overwrites these
        // values.
        ParsedFields parsedFields = null;
        String name = null;

        // The caller's buffer is consumed from its current position, so it must start at a length
        // byte; on return its position lies past the last record read.
        while (data.hasRemaining()) {
            final byte dataLength = data.get();
            if (dataLength == 0) {
                // A zero length byte marks the start of trailing padding.
                break;
            }
            // The length counts the type byte plus its data, so a record of length 4 holds a type
            // and 3 data bytes.
            final byte[] dataList = new byte[dataLength];

            try {
                // If fewer bytes remain than the length claims, ByteBuffer.get throws
                // BufferUnderflowException, which is rethrown here as IllegalArgumentException.
                data.get(dataList);
            } catch (Exception e) {
                logger.debug(
                        "Could not read bytes according to the length information. Length: {}",
                        dataLength);
                throw new IllegalArgumentException(
                        "Could not read bytes according to the length information.", e);
            }

            // Because the whole record has already been read out, the outer buffer stays aligned
            // on the next length byte even when a record is ignored or only partly read.
            final ByteBuffer dataBuffer = ByteBuffer.wrap(dataList);

            // The byte is sign-extended to int, so a raw 0xFF becomes -1, which is why the case
            // below casts 0xff to byte.
            final int type = dataBuffer.get();
            switch (type) {
                case 0x01:
                    // Flags
                    break;
                // The expected layout is 6 module ID bytes, 1 status byte and two 7-byte card IDs,
                // which makes a length byte of at least 22.
                case (byte) 0xff:
                    final byte[] macAdressArray = new byte[6];

                    try {
                        dataBuffer.get(macAdressArray);
                    } catch (Exception e) {
                        logger.debug("Module ID could not be parsed.", e);
                        throw new InternalTechOnlyException("Module ID could not be parsed.");
                    }

                    // Two lowercase hex digits per byte, giving a 12-character module ID.
                    final String moduleId = Hex.toHexString(macAdressArray);

                    final byte statusState = dataBuffer.get();

                    int batteryLevel;
                    // The low five bits fill from bit 0 upward, and only those fill patterns are
                    // accepted: for example, 0x87 masks to 0x07 and gives 50 percent, while 0x05
                    // is rejected.
                    switch (statusState & 0x1f) {
                        case 0x00:
                            batteryLevel = 0;
                            break;
                        case 0x01:
                            batteryLevel = 10;
                            break;
                        case 0x03:
                            batteryLevel = 25;
                            break;
                        case 0x07:
                            batteryLevel = 50;
                            break;
                        case 0x0f:
                            batteryLevel = 75;
                            break;
                        case 0x1f:
                            batteryLevel = 100;
                            break;
                        default:
                            // The battery bits are checked before the button bits, so a bad
                            // battery value throws even when the button bit marks the state
                            // invalid.
                            throw new InternalTechOnlyException("No valid battery state provided: "
                                    + statusState);
                    }

                    ParsedPayload.ButtonPressedState buttonState;
                    // Bit 0x20 overrides the two button bits, which are then not examined.
                    if ((statusState & 0x20) == 0x20) {
                        logger.warn("Invalid button state detected while parsing.");
                        buttonState = ParsedPayload.ButtonPressedState.INVALID;
                    } else {
                        // Masking strips the sign extension of the byte, so 0x87 gives 0x80, which
                        // means BUTTON_1.
                        switch (statusState & 0xc0) {
                            case 0xc0:
                                buttonState = ParsedPayload.ButtonPressedState.BUTTON_1_AND_2;
                                break;
                            case 0x80:
                                buttonState = ParsedPayload.ButtonPressedState.BUTTON_1;
                                break;
                            case 0x40:
                                buttonState = ParsedPayload.ButtonPressedState.BUTTON_2;
                                break;
                            case 0x00:
                                buttonState = ParsedPayload.ButtonPressedState.NONE;
                                break;
                            default:
                                throw new InternalTechOnlyException(
                                        "No valid button state value provided: " + statusState);
                        }
                    }

                    // Each card ID is 7 bytes, rendered as 14 hex characters.
                    final byte[] card01IdArray = new byte[7];
                    final byte[] card02IdArray = new byte[7];
                    try {
                        dataBuffer.get(card01IdArray);
                        dataBuffer.get(card02IdArray);
                    } catch (Exception e) {
                        logger.debug("Card IDs could not be parsed.", e);
                        throw new InternalTechOnlyException("Card IDs could not be parsed.");
                    }

                    final String cardId1 = Hex.toHexString(card01IdArray);
                    final String cardId2 = Hex.toHexString(card02IdArray);

                    // The order is fixed, with card 1 first and card 2 second.
                    final List<String> cardIds = new LinkedList<>();
                    cardIds.add(cardId1);
                    cardIds.add(cardId2);

                    parsedFields = new ParsedFields(moduleId, batteryLevel, buttonState, cardIds);
                    break;
                // Only the first three name bytes are read, and any further bytes in the record
                // are ignored.
                case 0x09:
                    final byte[] nameArray = new byte[3];

                    try {
                        dataBuffer.get(nameArray);
                    } catch (Exception e) {
                        logger.debug("Name could not be parsed.");
                        throw new InternalTechOnlyException("Name could not be parsed.", e);
                    }
                    // Decoding uses the platform default charset, so non-ASCII bytes may decode
                    // differently across devices.
                    name = new String(nameArray, Charset.defaultCharset());
                    break;
                // Skipping needs no further reading because the record was already consumed in
                // full.
                default:
                    logger.debug("Got unknown message type '{}'. Ignoring it.", type);
            }
        }
        // An advertisement with flags only, or with just one of the two needed records, yields
        // null rather than an exception.
        if (parsedFields == null || name == null) {
            // no complete payload found
            return null;
        }
        return new ParsedPayload(name, parsedFields.moduleId, parsedFields.batteryLevel,
                parsedFields.cardIds, parsedFields.buttonState);
    }

    /**
     * Intermediate storage for data which gets parsed from the advertisement
     */
    public static final class ParsedFields {

        /**
         * Identifier of the module.
         */
        public final String moduleId;

        /**
         * Battery level at time of advertisement, in percent.
         */
        public final int batteryLevel;

        /**
         * State of the buttons at time of advertisement.
         */
        public final ParsedPayload.ButtonPressedState buttonState;

        /**
         * List of identifiers of all cards, shared over the current advertisement.
         */
        public final List<String> cardIds;

        /**
         * The references are stored as given, so the cardIds list is shared with the caller rather
         * than copied.
         */
        public ParsedFields(final String moduleId,
                            final int batteryLevel,
                            final ParsedPayload.ButtonPressedState buttonState,
                            final List<String> cardIds) {
            this.moduleId = moduleId;
            this.batteryLevel = batteryLevel;
            this.buttonState = buttonState;
            this.cardIds = cardIds;
        }
    }
}
