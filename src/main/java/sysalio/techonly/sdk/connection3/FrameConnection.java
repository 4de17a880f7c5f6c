/*
 * Carries signed message frames between a MessageConnection and the SDK. The constructor takes the
 * transport's inbound stream and output stream, then starts reading at once. Each received frame
 * is checked, decrypted, signature-verified and dispatched by type ordinal: timestamp frames
 * update timeOffset, and data frames are parsed as a batch, stored, mapped into vehicle events
 * with their vehicle state, and routed to the pending-order tracker or to the vehicle's listeners.
 * Outgoing authenticated messages are signed, encrypted when the connection is encrypted, and
 * written by send(). Whether the connection is encrypted is fixed at construction from the
 * CryptoManager.
 */
package sysalio.techonly.sdk.connection3;

import sysalio.techonly.sdk.completion.ActionCompleted;
import sysalio.techonly.sdk.completion.ActionCompletedInfo;
import sysalio.techonly.sdk.completion.OrderCompleted;
import sysalio.techonly.sdk.completion.OrderCompletedInfo;
import sysalio.techonly.sdk.connection.ActionDispatcher;
import sysalio.techonly.sdk.connection.EventMapper;
import sysalio.techonly.sdk.connection.GenericEvent;
import sysalio.techonly.sdk.connection.PermissionRequest2;
import sysalio.techonly.sdk.connection.VehicleImpl;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.crypto.CryptoConstants;
import sysalio.techonly.sdk.events.BatchMessageParser;
import sysalio.techonly.sdk.frame.MessageFrame;
import sysalio.techonly.sdk.logging.SdkLogger;
import sysalio.techonly.sdk.logging.SdkLoggerFactory;
import sysalio.techonly.sdk.ble2.AdvertisementParser;
import sysalio.techonly.sdk.mapping.HighVoltageBatteryMapper;
import sysalio.techonly.sdk.mapping.PhysicalKeyMapper;
import sysalio.techonly.sdk.mapping.SoftwareUpdateMapper;
import sysalio.techonly.sdk.message.AuthenticatedMessage;
import sysalio.techonly.sdk.message.Message;
import sysalio.techonly.sdk.order.PendingOrderManager;
import sysalio.techonly.sdk.order.PendingOrder;
import sysalio.techonly.sdk.property.Property;
import sysalio.techonly.sdk.protocol.MessageType;
import sysalio.techonly.sdk.crypto.CryptoManager;
import sysalio.techonly.sdk.crypto.KeyStoreManager;
import sysalio.techonly.sdk.reactive.o;
import sysalio.techonly.sdk.vehicle.PermissionObject;
import sysalio.techonly.sdk.connection4.MessageConnection;
import sysalio.techonly.sdk.connection4.RawMessage;
import sysalio.techonly.sdk.vehiclestate.BoardComputerData;
import sysalio.techonly.sdk.vehiclestate.CarSharingComponentInfo;
import sysalio.techonly.sdk.vehiclestate.ChargingPlugInfo;
import sysalio.techonly.sdk.vehiclestate.DirectedLinkInfo;
import sysalio.techonly.sdk.vehiclestate.HighVoltageBatteryInfo;
import sysalio.techonly.sdk.vehiclestate.IgnitionInfo;
import sysalio.techonly.sdk.vehiclestate.PhysicalKeyInfo;
import sysalio.techonly.sdk.vehiclestate.PointOnLinkInfo;
import sysalio.techonly.sdk.vehiclestate.VehicleStateData;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.ActionResultOuterClass;
import de.sysalio.odm.proto.BatchMessageOuterClass;
import de.sysalio.odm.proto.EventOuterClass;
import de.sysalio.odm.proto.RawEventOuterClass;
import de.sysalio.odm.proto.VehicleStateOuterClass;
import de.sysalio.odm.proto.events.ActionCompletedEventOuterClass;
import de.sysalio.odm.proto.events.BleAdChangeEventOuterClass;
import de.sysalio.odm.proto.events.OrderCompletedEventOuterClass;
import de.sysalio.odm.proto.events.PhysicalKeyDetectionEventOuterClass;
import de.sysalio.odm.proto.events.SoftwareUpdateEventOuterClass;
import de.sysalio.odm.proto.primitives.BleAdvertisementOuterClass;
import de.sysalio.odm.proto.primitives.ComponentContainerOuterClass;
import de.sysalio.odm.proto.primitives.DirectedLinkOuterClass;
import de.sysalio.odm.proto.primitives.GpsPositionOuterClass;
import de.sysalio.odm.proto.primitives.PointOnLinkOuterClass;
import de.sysalio.odm.proto.vehiclestates.BoardComputerOuterClass;
import de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass;
import de.sysalio.odm.proto.vehiclestates.ChargingPlugOuterClass;
import de.sysalio.odm.proto.vehiclestates.EngineOuterClass;
import de.sysalio.odm.proto.vehiclestates.HighVoltageBatteryOuterClass;
import de.sysalio.odm.proto.vehiclestates.IgnitionOuterClass;
import de.sysalio.odm.proto.vehiclestates.PhysicalKeyOuterClass;
import de.sysalio.odm.proto.vehiclestates.VehicleAlarmOuterClass;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent;
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisement;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisementChange;
import de.sysalio.odm.techonlysdk.components.vehicle.event.BleAdvertisements;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Event;
import de.sysalio.odm.techonlysdk.components.vehicle.event.PhysicalKey;
import de.sysalio.odm.techonlysdk.components.vehicle.event.SoftwareUpdate;
import de.sysalio.odm.techonlysdk.components.vehicle.event.SoftwareUpdateData;
import de.sysalio.odm.techonlysdk.components.vehicle.event.Unknown;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CarSharingComponentContainer;
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.ChargingPlug;
import de.sysalio.odm.techonlysdk.components.vehicle.state.EngineState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.HighVoltageBattery;
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition;
import de.sysalio.odm.techonlysdk.components.vehicle.state.VehicleAlarmState;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Measure;
import de.sysalio.odm.techonlysdk.components.vehicle.state.measure.Unit;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Reads frames from a {@link MessageConnection} and writes frames to it.
 * <p>
 * Frame specifics like the frame version, constructing the {@link MessageFrame} and optionally encryption are handled in the FrameConnection.
 */
public final class FrameConnection implements HandshakeCallbacks {

    /**
     * The logger of this class
     */
    public static final SdkLogger logger = SdkLoggerFactory.forClass(FrameConnection.class);

    /**
     * Source of both the inbound message stream and the output stream; the constructor reads each
     * of them once and never again.
     */
    public final MessageConnection transport;
    /**
     * Inbound messages, taken from transport.observeMessages() in the constructor. If this is
     * null, startReading only logs a warning, nothing is ever received, and the connection can
     * still send.
     */
    public o<RawMessage> inputFlowable;
    /**
     * Stream that send() writes each encoded frame to. An IOException during the write is reported
     * to the send callback as a false result rather than thrown.
     */
    public OutputStream outputStream;
    /**
     * Set by startReading only when inputFlowable is present and the frame version is supported;
     * otherwise it stays null.
     */
    public Disposable dataSubscription;
    /**
     * Copied from securityManager.getInitialized() at construction and never changed. Every
     * received frame must carry the same encrypted flag. It also decides whether decrypt() runs
     * the cipher and whether outgoing orders are encrypted.
     */
    public final boolean encrypted;

    /**
     * The callback which handles the received data
     */
    public Property<Message<byte[]>> dataListener;

    /**
     * The security manager which verifies the received data signature
     */
    public final CryptoManager securityManager;

    /**
     * The frame version which defines which version of messages can be sent or received.
     */
    public final ProtocolVersion frameVersion;
    /**
     * Sender timestamp minus local receive time from the most recent timestamp frame. It is null
     * until the first such frame arrives. It is volatile so that a write on the receive path is
     * visible to other threads.
     */
    public volatile Long timeOffset;
    /**
     * When true, send() reports failure without writing anything. The receive path does not check
     * it.
     */
    public volatile boolean disposed = false;

    /**
     * Creates the connection and starts reading messages from the transport layer.
     * @param transport the transport layer
     * @param frameVersion the frame version
     * @param securityManager the security manager
     */
    public FrameConnection(MessageConnection transport, ProtocolVersion frameVersion, final CryptoManager securityManager) {
        this.transport = transport;
        this.frameVersion = frameVersion;
        this.securityManager = securityManager;
        // Decided once here, so a CryptoManager that becomes initialized later does not turn this
        // connection into an encrypted one.
        this.encrypted = securityManager.getInitialized();

        logger.info("Connection created. Encrypted = {}", encrypted);
        // Both streams must be taken before startReading runs, because startReading reads
        // inputFlowable.
        this.inputFlowable = transport.observeMessages();
        this.outputStream = transport.getOutputStream();
        // Reading starts inside the constructor, before any caller can assign dataListener. Data
        // frames that arrive before that assignment are logged as having no callback and are
        // dropped.
        this.startReading();
    }

    /**
     * Validates and dispatches one inbound frame. The checks run in a fixed order: signed flag,
     * encrypted flag matching the connection, decryption, signature verification over the
     * decrypted payload, and then a switch on the header ordinal. Each failed check logs, calls
     * notifyReceiveError and returns, so no later step ever works on an unverified frame. Data
     * frames run the whole batch pipeline inline, on the thread that delivered the message.
     */
    private void handleReceived(RawMessage rawMessage) {

        // Only signed messages are accepted
        if (((MessageType) rawMessage.message.header).signed) {

            // A frame whose encrypted flag differs from the connection's is rejected before
            // decryption. Without this check, a plain frame on an encrypted connection would be
            // fed to the AES cipher, and an encrypted frame on a plain connection would pass
            // through decrypt unchanged.
            if (encrypted != ((MessageType) rawMessage.message.header).encrypted) {
                logger.error("Connection.encrypted( {} ) != receivedMessage.encrypted( {} )",encrypted, ((MessageType) rawMessage.message.header).encrypted);
                notifyReceiveError();
                return;
            }

            MessageFrame plainMessage;

            try {
                // On an unencrypted connection decrypt returns the same frame, so this step can
                // fail only on encrypted connections, through cipher or key-store errors or an
                // uninitialized CryptoManager.
                plainMessage = decrypt(rawMessage.message);
            } catch (Exception e) {
                logger.error("Failed to get plain message: " + e.getLocalizedMessage(), e);
                notifyReceiveError();
                return;
            }

            try {

                // The signature is checked against the decrypted payload. On encrypted connections
                // the sender therefore signs the plaintext, which is what constructMessage does on
                // the sending side.
                if (!this.securityManager.verifySignature(plainMessage.payload, plainMessage.signature)) {
                    // Throwing inside the try sends a failed verification into the same catch as
                    // an exception raised during verification, so both outcomes are handled the
                    // same way.
                    throw new IllegalStateException("The signature of the message could not be verified.");
                }

            } catch (Exception e) {
                logger.error("An error occurred while checking a message signature: " + e.getMessage(), e);
                notifyReceiveError();
                return;
            }

            // Notify receiver, dispatching on the ordinal of the message type
            switch (((MessageType) plainMessage.header).ordinal()) {
                case 13:
                    logger.debug("Received timestamp message");
                    // The offset is the sender's long timestamp minus the local receivedOn value.
                    // For example, a payload long of 1000500 received at 1000000 gives 500.
                    // ByteBuffer.wrap reads the first eight bytes big-endian. A payload shorter
                    // than eight bytes makes getLong throw BufferUnderflowException, which this
                    // method does not catch.
                    timeOffset = ByteBuffer.wrap(plainMessage.payload).getLong() - rawMessage.receivedOn;
                    break;

                // On an encrypted connection, decrypt() relabels ordinals 1, 3 and 14 to other
                // types. A frame that still carries one of them here was not relabelled, so it is
                // treated as a receive error.
                case 14:
                case 1:
                case 3:
                    // Corresponding message should be already decrypted at this point
                    logger.error("Found an encrypted opcode. Opcode should have been decrypted at this point");
                    notifyReceiveError();
                    break;

                // Data frames: the payload is parsed as a BatchMessage, persisted, extended with
                // its raw v1 and v2 events, mapped to VehicleEvents and routed. If dataListener is
                // unset, only a warning is logged.
                case 0:
                case 2: {
                    logger.debug("Received encrypted session data");
                    if (dataListener != null) {
                        logger.debug("Notifying data listener about the new data");
                        // The registered listener is used as a PermissionRequest2, which supplies
                        // the VIN and config for persistence and the permission object that
                        // receives the events. A listener of any other type fails this cast with
                        // ClassCastException.
                        PermissionRequest2 dataHandler = (PermissionRequest2) dataListener;
                        byte[] payload = plainMessage.payload;
                        // The whole decrypted frame is re-encoded so that storeEvents receives the
                        // frame bytes together with the parsed batch.
                        byte[] encodedMessage = plainMessage.encode();

                        BatchMessageOuterClass.BatchMessage batchMessage = null;
                        if (payload != null) {
                            try {
                                // A parse failure leaves batchMessage null and is only logged. The
                                // null check below then ends handling of this frame.
                                batchMessage = BatchMessageOuterClass.BatchMessage.parseFrom(payload);
                            } catch (Exception e) {
                                BatchMessageParser.logger.warn("Error parsing batch message", e);
                            }
                            if (batchMessage != null) {
                                BatchMessageParser.logger.debug("Batch Message: {}", batchMessage.toString());
                            }
                        }
                        // Also reached when the payload is null. The method returns here, so
                        // nothing is persisted or delivered for the frame, and no receive error is
                        // reported.
                        if (batchMessage == null) {
                            PermissionRequest2.logger.warn("No valid event received. No further processing.");
                            return;
                        }
                        PermissionRequest2.logger.info("Received event from vehicle");
                        PermissionRequest2.logger.debug("Received {} bytes from vehicle: {}", Integer.valueOf(payload.length), payload);
                        try {
                            // Persistence happens before mapping and may fail. A failure is
                            // logged, and the events are still mapped and delivered.
                            dataHandler.config.storeEvents(dataHandler.vin, batchMessage, encodedMessage);
                        } catch (Exception e) {
                            PermissionRequest2.logger.warn("Persistence of event failed.", e);
                            PermissionRequest2.logger.debug("Insertion failed for VIN {} and batch message {}.", dataHandler.vin, batchMessage);
                        }

                        // The list starts with the typed events, and raw v1 events and then raw v2
                        // events are appended. Listeners therefore see typed events first, then
                        // v1, then v2, each group in message order.
                        LinkedList<EventOuterClass.Event> events = new LinkedList<>(batchMessage.getEventsList());

                        // Merge the v1 raw events
                        if (batchMessage.getRawEventCount() == 0) {
                            BatchMessageParser.logger.debug("No v1 raw events found. Skipping merge.");
                        } else {
                            List<ByteString> rawEvents = batchMessage.getRawEventList();
                            BatchMessageParser.logger.debug("Trying to parse {} v1 raw events", Integer.valueOf(rawEvents.size()));
                            LinkedList<EventOuterClass.Event> parsedEvents = new LinkedList<>();
                            for (ByteString rawEvent : rawEvents) {
                                try {
                                    parsedEvents.add(EventOuterClass.Event.parseFrom(rawEvent));
                                } catch (Exception e) {
                                    BatchMessageParser.logger.warn("Error while parsing v1 raw events.", e);
                                    BatchMessageParser.logger.debug("Error while parsing v1 raw event: {}", rawEvent);
                                }
                            }
                            BatchMessageParser.logger.debug("Added {} events from {} v1 raw events",
                                    Integer.valueOf(parsedEvents.size()), Integer.valueOf(rawEvents.size()));
                            events.addAll(parsedEvents);
                        }

                        // Merge the v2 raw events
                        if (batchMessage.getRawEventV2Count() == 0) {
                            BatchMessageParser.logger.debug("No raw events v2 found. Skipping merge.");
                        } else {
                            List<ByteString> rawEventsV2 = batchMessage.getRawEventV2List();
                            BatchMessageParser.logger.debug("Trying to parse {} v2 raw events", Integer.valueOf(rawEventsV2.size()));
                            LinkedList<EventOuterClass.Event> parsedEvents = new LinkedList<>();
                            for (ByteString rawEvent : rawEventsV2) {
                                try {
                                    RawEventOuterClass.RawEvent rawEventV2 = RawEventOuterClass.RawEvent.parseFrom(rawEvent);
                                    // Dispatches on the ordinal of the wrapped-event case. Ordinal
                                    // 0 takes the contained Event, ordinals 1 and 2 are logged and
                                    // dropped, and any other ordinal is dropped without a log
                                    // line.
                                    int wrappedCase = rawEventV2.getWrappedEventCase().ordinal();
                                    if (wrappedCase == 0) {
                                        parsedEvents.add(rawEventV2.getEvent());
                                    } else if (wrappedCase == 1) {
                                        BatchMessageParser.logger.debug("The raw event v2 contains an in-car interaction event. Ignoring: {}",
                                                rawEventV2.toString());
                                    } else if (wrappedCase == 2) {
                                        BatchMessageParser.logger.debug("The raw event v2 has no wrapped event set. Ignoring: {}",
                                                rawEventV2.toString());
                                    }
                                } catch (Exception e) {
                                    BatchMessageParser.logger.warn("Error while parsing v2 raw events.", e);
                                    BatchMessageParser.logger.debug("Error while parsing v2 raw event: {}", rawEvent);
                                }
                            }
                            BatchMessageParser.logger.debug("Added {} events from {} v2 raw events",
                                    Integer.valueOf(parsedEvents.size()), Integer.valueOf(rawEventsV2.size()));
                            events.addAll(parsedEvents);
                        }

                        // Without a permission object there is no vehicle to deliver to. The whole
                        // batch is dropped here, after it was already persisted above.
                        PermissionObject eventListener = dataHandler.permission;
                        if (eventListener == null) {
                            PermissionRequest2.logger.warn("No listener registered for incoming events");
                            return;
                        }

                        // Map the protobuf events to vehicle events
                        LinkedList<VehicleEvent> vehicleEvents = new LinkedList<>();
                        for (EventOuterClass.Event event : events) {
                            // The SDK type is looked up by event case in EventMapper.eventTypes. A
                            // case missing from the table, or one mapped to UNKNOWN, becomes an
                            // Unknown event. Cases with no dedicated branch below become a
                            // GenericEvent of the looked-up type.
                            Event.Type type = EventMapper.eventTypes.get(event.getEventCase());
                            Event mappedEvent;
                            if (type == null) {
                                EventMapper.logger.info("The event " + event.getEventCase() + " is not known.");
                                mappedEvent = new Unknown();
                            } else if (type == Event.Type.UNKNOWN) {
                                EventMapper.logger.debug("The event " + event.getEventCase()
                                        + " will be forwarded as unknown event.");
                                mappedEvent = new Unknown();
                            } else if (type == Event.Type.ORDER_COMPLETED) {
                                OrderCompletedEventOuterClass.OrderCompletedEvent orderCompletedEvent = event.getOrderCompletedEvent();
                                // Carries the order id and the per-action results. orderResult
                                // stays null unless the event has one, and the routing below
                                // treats a null orderResult as success.
                                OrderCompletedInfo orderInfo = new OrderCompletedInfo(orderCompletedEvent.getOrderId(),
                                        orderCompletedEvent.getActionResultsList());
                                if (orderCompletedEvent.hasOrderResult()) {
                                    orderInfo.orderResult = orderCompletedEvent.getOrderResult();
                                }
                                mappedEvent = new OrderCompleted(type, orderInfo);
                            } else if (type == Event.Type.ACTION_COMPLETED) {
                                ActionCompletedEventOuterClass.ActionCompletedEvent actionCompletedEvent = event.getActionCompletedEvent();
                                // An action-completed event needs both an order id and an action
                                // result. If either is missing, it maps to null and the continue
                                // below skips it, so it reaches neither the order tracker nor the
                                // listeners.
                                if (!actionCompletedEvent.hasOrderId()) {
                                    EventMapper.logger.debug("No order id present in event. No further processing. Event: {}",
                                            actionCompletedEvent);
                                    mappedEvent = null;
                                } else if (actionCompletedEvent.hasActionResult()) {
                                    ActionCompletedInfo actionInfo = new ActionCompletedInfo(actionCompletedEvent.getOrderId(),
                                            actionCompletedEvent.getActionResult());
                                    mappedEvent = new ActionCompleted(type, actionInfo);
                                } else {
                                    EventMapper.logger.debug("No action result present in event. No further processing. Event: {}",
                                            actionCompletedEvent);
                                    mappedEvent = null;
                                }
                            } else if (event.hasPhysicalKeyDetectionEvent()) {
                                PhysicalKeyDetectionEventOuterClass.PhysicalKeyDetectionEvent physicalKeyDetectionEvent = event.getPhysicalKeyDetectionEvent();
                                // Starts as an empty list so that PhysicalKey never receives null.
                                // It is replaced by the protobuf list only when at least one key
                                // was detected.
                                List<Integer> detectedKeys = new ArrayList<>();
                                if (physicalKeyDetectionEvent.getListOfDetectedKeysCount() > 0) {
                                    detectedKeys = physicalKeyDetectionEvent.getListOfDetectedKeysList();
                                }
                                mappedEvent = new PhysicalKey(type, detectedKeys);
                            } else if (event.hasSoftwareUpdateEvent()) {
                                SoftwareUpdateEventOuterClass.SoftwareUpdateEvent softwareUpdateEvent = event.getSoftwareUpdateEvent();
                                SoftwareUpdateData data = new SoftwareUpdateData();
                                if (softwareUpdateEvent.hasDownloadProgress()) {
                                    data.setDownloadProgress(softwareUpdateEvent.getDownloadProgress());
                                }
                                // Each component container is converted with
                                // ByteUtils2.toContainerInfo. An event without containers gets an
                                // empty list rather than null.
                                if (softwareUpdateEvent.getComponentContainerCount() > 0) {
                                    List<ComponentContainerOuterClass.ComponentContainer> containers = softwareUpdateEvent.getComponentContainerList();
                                    ArrayList<CarSharingComponentContainer> mappedContainers = new ArrayList<>();
                                    if (containers != null) {
                                        for (ComponentContainerOuterClass.ComponentContainer container : containers) {
                                            mappedContainers.add(ByteUtils2.toContainerInfo(container));
                                        }
                                    }
                                    data.setComponentContainers(mappedContainers);
                                } else {
                                    data.setComponentContainers(Collections.emptyList());
                                }
                                SoftwareUpdateData.SoftwareUpdateEventType updateType;
                                if (softwareUpdateEvent.hasEventType()) {
                                    // The protobuf event type is translated by ordinal, and
                                    // ordinals 0 to 8 each have a matching SDK constant. Any other
                                    // ordinal is logged and leaves the type null, and a missing
                                    // event type gives null as well.
                                    switch (softwareUpdateEvent.getEventType().ordinal()) {
                                        case 0:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_COMPLETED;
                                            break;
                                        case 1:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_COMPLETED;
                                            break;
                                        case 2:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_CANCELLED;
                                            break;
                                        case 3:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.ROLLBACK_COMPLETED;
                                            break;
                                        case 4:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_STARTED;
                                            break;
                                        case 5:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_STARTED;
                                            break;
                                        case 6:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_ABORTED;
                                            break;
                                        case 7:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.INSTALL_ABORTED;
                                            break;
                                        case 8:
                                            updateType = SoftwareUpdateData.SoftwareUpdateEventType.DOWNLOAD_PROGRESS;
                                            break;
                                        default:
                                            SoftwareUpdateMapper.logger.warn("The type of the Software Update Event is not known");
                                            updateType = null;
                                            break;
                                    }
                                } else {
                                    updateType = null;
                                }
                                data.setEventType(updateType);
                                mappedEvent = new SoftwareUpdate(type, data);
                            } else if (event.hasBleAdChangeEvent()) {
                                BleAdChangeEventOuterClass.BleAdChangeEvent bleAdChangeEvent = event.getBleAdChangeEvent();
                                // An event without advertisements still yields a
                                // BleAdvertisementChange, carrying an empty BleAdvertisements.
                                if (bleAdChangeEvent.getBleAdvertisementCount() <= 0) {
                                    AdvertisementParser.logger.info("Event contains no advertisements.");
                                    mappedEvent = new BleAdvertisementChange(type, new BleAdvertisements());
                                } else {
                                    LinkedList<BleAdvertisement> advertisements = new LinkedList<>();
                                    for (BleAdvertisementOuterClass.BleAdvertisement advertisement : bleAdChangeEvent.getBleAdvertisementList()) {
                                        BleAdvertisement mappedAdvertisement;
                                        // An advertisement without an address is dropped. One with
                                        // an address but no payload is kept with the address only.
                                        // A payload that AdvertisementParser cannot parse is kept
                                        // raw with a null parsed form, so a bad payload never
                                        // drops the advertisement.
                                        if (!advertisement.hasBleAdresse()) {
                                            AdvertisementParser.logger.debug("BleAdvertisement does not contain a BLE address: {}.",
                                                    advertisement);
                                            mappedAdvertisement = null;
                                        } else {
                                            ByteBuffer address = ByteBuffer.wrap(advertisement.getBleAdresse().toByteArray());
                                            if (!advertisement.hasPayload()) {
                                                AdvertisementParser.logger.debug("BleAdvertisement does not contain a payload: {}.",
                                                        advertisement);
                                                mappedAdvertisement = new BleAdvertisement(address);
                                            } else {
                                                ByteString rawPayload = advertisement.getPayload();
                                                ByteBuffer payloadBuffer = ByteBuffer.wrap(rawPayload.toByteArray());
                                                BleAdvertisement.ParsedPayload parsedPayload;
                                                try {
                                                    parsedPayload = AdvertisementParser.parse(payloadBuffer);
                                                } catch (Exception e) {
                                                    AdvertisementParser.logger.info("Failed to parse the BLE Advertisement payload: {}",
                                                            rawPayload);
                                                    parsedPayload = null;
                                                }
                                                // The raw payload buffer is stored even when parsing
                                                // succeeded, so callers can read both the bytes and
                                                // the parsed form.
                                                mappedAdvertisement = new BleAdvertisement(address, payloadBuffer, parsedPayload);
                                            }
                                        }
                                        if (mappedAdvertisement != null) {
                                            advertisements.add(mappedAdvertisement);
                                        }
                                    }
                                    mappedEvent = new BleAdvertisementChange(type, new BleAdvertisements(advertisements));
                                }
                            } else {
                                mappedEvent = new GenericEvent(type);
                            }

                            // Events mapped to null, which are action-completed events lacking an
                            // order id or an action result, produce no VehicleEvent.
                            if (mappedEvent == null) {
                                continue;
                            }

                            // Map the vehicle state delivered with the event
                            VehicleStateOuterClass.VehicleState vehicleState = event.getVehicleState();
                            VehicleStateData stateData = new VehicleStateData();
                            if (vehicleState.hasVehicleAlarm()) {
                                VehicleAlarmOuterClass.VehicleAlarm vehicleAlarm = vehicleState.getVehicleAlarm();
                                VehicleAlarmState alarmState;
                                if (vehicleAlarm.hasVehicleAlarmState()) {
                                    // Protobuf enums are translated by ordinal throughout this
                                    // block. Here ordinal 0 maps to OFF and 1 to ON, and any other
                                    // ordinal or a missing field gives null.
                                    int ordinal = vehicleAlarm.getVehicleAlarmState().ordinal();
                                    if (ordinal == 0) {
                                        alarmState = VehicleAlarmState.OFF;
                                    } else if (ordinal == 1) {
                                        alarmState = VehicleAlarmState.ON;
                                    } else {
                                        alarmState = null;
                                    }
                                } else {
                                    alarmState = null;
                                }
                                stateData.vehicleAlarmState = alarmState;
                            }
                            if (vehicleState.hasIgnition()) {
                                IgnitionOuterClass.Ignition ignition = vehicleState.getIgnition();
                                IgnitionInfo ignitionData = new IgnitionInfo();
                                if (ignition.hasIgnitionState()) {
                                    int ordinal = ignition.getIgnitionState().ordinal();
                                    // The nested conditional maps ordinal 0 to DENIED and 1 to
                                    // GRANTED, and any other ordinal gives null. The state stays
                                    // unset when the field is absent, while remainingIgnitionTime
                                    // is copied independently.
                                    ignitionData.state = ordinal != 0 ? ordinal != 1 ? null : Ignition.State.GRANTED
                                            : Ignition.State.DENIED;
                                }
                                if (ignition.hasRemainingIgnitionTime()) {
                                    ignitionData.remainingIgnitionTime = ignition.getRemainingIgnitionTime();
                                }
                                stateData.ignition = ignitionData;
                            }
                            if (vehicleState.hasEngine()) {
                                EngineOuterClass.Engine engine = vehicleState.getEngine();
                                EngineState engineState;
                                if (engine.hasEngineState()) {
                                    int ordinal = engine.getEngineState().ordinal();
                                    if (ordinal == 0) {
                                        engineState = EngineState.OFF;
                                    } else if (ordinal == 1) {
                                        engineState = EngineState.ON;
                                    } else {
                                        engineState = null;
                                    }
                                } else {
                                    engineState = null;
                                }
                                stateData.engineState = engineState;
                            }
                            // Repeated fields are tested by count rather than has(). Seat belts,
                            // doors and windows stay unset when their list is empty, and their
                            // mapping is delegated to ByteUtils2.
                            if (vehicleState.getSeatBeltBuckleCount() > 0) {
                                stateData.seatBeltBuckles = ByteUtils2.mapSeatBeltBuckles(vehicleState.getSeatBeltBuckleList());
                            }
                            if (vehicleState.getDoorCount() > 0) {
                                stateData.doors = ByteUtils2.mapDoors(vehicleState.getDoorList());
                            }
                            if (vehicleState.getWindowCount() > 0) {
                                stateData.windows = ByteUtils2.mapWindows(vehicleState.getWindowList());
                            }
                            if (vehicleState.hasChargingPlug()) {
                                ChargingPlugOuterClass.ChargingPlug chargingPlug = vehicleState.getChargingPlug();
                                ChargingPlugInfo chargingPlugData = new ChargingPlugInfo();
                                if (chargingPlug != null) {
                                    if (chargingPlug.hasChargingPlugState()) {
                                        int ordinal = chargingPlug.getChargingPlugState().ordinal();
                                        // Read from the innermost branch outward: ordinal 0 gives
                                        // PLUGGED, 1 gives UNPLUGGED, 2 gives ERROR, and any other
                                        // ordinal gives null. The lock state below follows the
                                        // same pattern with LOCKED, UNLOCKED and ERROR.
                                        chargingPlugData.state = ordinal != 0
                                                ? ordinal != 1
                                                ? ordinal != 2 ? null : ChargingPlug.State.ERROR
                                                : ChargingPlug.State.UNPLUGGED
                                                : ChargingPlug.State.PLUGGED;
                                    }
                                    if (chargingPlug.hasChargingPlugLockState()) {
                                        int ordinal = chargingPlug.getChargingPlugLockState().ordinal();
                                        chargingPlugData.lockState = ordinal != 0
                                                ? ordinal != 1
                                                ? ordinal != 2 ? null : ChargingPlug.LockState.ERROR
                                                : ChargingPlug.LockState.UNLOCKED
                                                : ChargingPlug.LockState.LOCKED;
                                    }
                                }
                                // A ChargingPlugInfo is stored whenever the sub-message exists,
                                // even if neither state field was present in it.
                                stateData.chargingPlug = chargingPlugData;
                            }
                            if (vehicleState.hasCentralLocking()) {
                                CentralLockingOuterClass.CentralLocking centralLocking = vehicleState.getCentralLocking();
                                CentralLockingState lockingState;
                                if (centralLocking.hasCentralLockingState()) {
                                    int ordinal = centralLocking.getCentralLockingState().ordinal();
                                    if (ordinal == 0) {
                                        lockingState = CentralLockingState.NONE;
                                    } else if (ordinal == 1) {
                                        lockingState = CentralLockingState.UNLOCKED_ALL;
                                    } else if (ordinal == 2) {
                                        lockingState = CentralLockingState.LOCKED_ALL;
                                    } else if (ordinal == 3) {
                                        lockingState = CentralLockingState.LOCKED_PARTIALLY;
                                    } else if (ordinal == 4) {
                                        lockingState = CentralLockingState.SECURED;
                                    } else if (ordinal == 5) {
                                        lockingState = CentralLockingState.INVALID;
                                    } else {
                                        lockingState = null;
                                    }
                                } else {
                                    lockingState = null;
                                }
                                stateData.centralLockingState = lockingState;
                            }
                            if (vehicleState.hasHighVoltageBattery()) {
                                HighVoltageBatteryOuterClass.HighVoltageBattery highVoltageBattery = vehicleState.getHighVoltageBattery();
                                HighVoltageBatteryInfo batteryData = new HighVoltageBatteryInfo();
                                if (highVoltageBattery.hasHighVoltageBatteryChargingState()) {
                                    int ordinal = highVoltageBattery.getHighVoltageBatteryChargingState().ordinal();
                                    // Ordinals 0 to 4 map to INACTIVE, ACTIVE, PAUSED, FINISHED
                                    // and ERROR. Any other ordinal gives null, and a missing field
                                    // leaves chargingState unset.
                                    batteryData.chargingState = ordinal != 0
                                            ? ordinal != 1
                                            ? ordinal != 2
                                            ? ordinal != 3
                                            ? ordinal != 4 ? null
                                            : HighVoltageBattery.ChargingState.ERROR
                                            : HighVoltageBattery.ChargingState.FINISHED
                                            : HighVoltageBattery.ChargingState.PAUSED
                                            : HighVoltageBattery.ChargingState.ACTIVE
                                            : HighVoltageBattery.ChargingState.INACTIVE;
                                }
                                // The raw state of charge values are scaled to percent
                                if (highVoltageBattery.hasHighVoltageBatteryStateOfCharge()) {
                                    // The three state-of-charge fields are tried in this order,
                                    // and only the first one present is used. For example, a raw
                                    // 62500 gives 62500 × 0.0016, about 100 percent, and a legacy
                                    // raw 1000 gives 1000 × 0.1, about 100 percent. The percentage
                                    // field is used as delivered.
                                    Double stateOfCharge = highVoltageBattery.getHighVoltageBatteryStateOfCharge() * 0.0016;
                                    batteryData.stateOfCharge = new Measure(stateOfCharge, Unit.PERCENT);
                                } else if (highVoltageBattery.hasHighVoltageBatteryStateOfChargeLegacy()) {
                                    Double stateOfCharge = highVoltageBattery.getHighVoltageBatteryStateOfChargeLegacy() * 0.1;
                                    batteryData.stateOfCharge = new Measure(stateOfCharge, Unit.PERCENT);
                                } else if (highVoltageBattery.hasHighVoltageBatteryStateOfChargePercentage()) {
                                    Integer stateOfCharge = highVoltageBattery.getHighVoltageBatteryStateOfChargePercentage();
                                    batteryData.stateOfCharge = new Measure(stateOfCharge, Unit.PERCENT);
                                } else {
                                    // When none of the three fields is present, stateOfCharge
                                    // stays unset, but batteryData is still stored together with
                                    // any charging state.
                                    HighVoltageBatteryMapper.logger.info("No valid value for the High Voltage Battery State of Charge was provided");
                                }
                                stateData.highVoltageBattery = batteryData;
                            }
                            if (vehicleState.getPhysicalKeyCount() > 0) {
                                List<PhysicalKeyOuterClass.PhysicalKey> physicalKeys = vehicleState.getPhysicalKeyList();
                                // Keys are collected in a TreeMap keyed by index, so they come out
                                // in ascending index order. A key without an index is dropped, and
                                // when two keys share an index only the later one is kept.
                                TreeMap<Integer, de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey> keysByIndex = new TreeMap<>();
                                for (PhysicalKeyOuterClass.PhysicalKey key : physicalKeys) {
                                    PhysicalKeyInfo keyData = new PhysicalKeyInfo();
                                    if (key.hasKeyIndex()) {
                                        keyData.index = key.getKeyIndex();
                                    }
                                    if (key.hasKeyState()) {
                                        int ordinal = key.getKeyState().ordinal();
                                        keyData.state = ordinal != 0
                                                ? ordinal != 1
                                                ? ordinal != 2 ? null
                                                : de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey.State.UNDEFINED
                                                : de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey.State.ENABLED
                                                : de.sysalio.odm.techonlysdk.components.vehicle.state.PhysicalKey.State.DISABLED;
                                    }
                                    Integer index = keyData.index;
                                    if (index != null) {
                                        keysByIndex.put(index, keyData);
                                    } else {
                                        PhysicalKeyMapper.logger.debug("No valid index to set the key");
                                    }
                                }
                                stateData.physicalKeys = keysByIndex;
                            }
                            if (vehicleState.getCarSharingComponentInfoCount() > 0) {
                                List<ComponentContainerOuterClass.ComponentContainer> componentInfos = vehicleState.getCarSharingComponentInfoList();
                                // Containers are keyed by name in a TreeMap, so a later container
                                // with the same name replaces an earlier one. The cast requires
                                // toContainerInfo to return a CarSharingComponentInfo.
                                TreeMap<String, CarSharingComponentContainer> containersById = new TreeMap<>();
                                if (componentInfos != null) {
                                    for (ComponentContainerOuterClass.ComponentContainer container : componentInfos) {
                                        CarSharingComponentContainer mappedContainer = ByteUtils2.toContainerInfo(container);
                                        containersById.put(((CarSharingComponentInfo) mappedContainer).name, mappedContainer);
                                    }
                                }
                                stateData.carSharingComponentInfo = containersById;
                            }
                            if (vehicleState.hasBoardComputer()) {
                                BoardComputerOuterClass.BoardComputer boardComputer = vehicleState.getBoardComputer();
                                BoardComputerData boardComputerData = new BoardComputerData();
                                // Board computer values are wrapped in Measures with fixed units.
                                // Only speed is scaled; every other value is used exactly as
                                // delivered.
                                if (boardComputer.hasFuelLevel()) {
                                    Integer fuelLevel = boardComputer.getFuelLevel();
                                    boardComputerData.fuelLevel = new Measure(fuelLevel, Unit.LITERS);
                                }
                                if (boardComputer.hasMileage()) {
                                    Integer mileage = boardComputer.getMileage();
                                    boardComputerData.mileage = new Measure(mileage, Unit.KILOMETERS);
                                }
                                if (boardComputer.hasReachConventional()) {
                                    Integer reachConventional = boardComputer.getReachConventional();
                                    boardComputerData.reachConventional = new Measure(reachConventional, Unit.KILOMETERS);
                                }
                                if (boardComputer.hasReachElectric()) {
                                    Integer reachElectric = boardComputer.getReachElectric();
                                    boardComputerData.reachElectric = new Measure(reachElectric, Unit.KILOMETERS);
                                }
                                if (boardComputer.hasRunningEnergyConsumption()) {
                                    Integer energyConsumption = boardComputer.getRunningEnergyConsumption();
                                    boardComputerData.runningEnergyConsumption = new Measure(energyConsumption, Unit.MILLI_WATTS);
                                }
                                if (boardComputer.hasRunningFuelConsumption()) {
                                    Integer fuelConsumption = boardComputer.getRunningFuelConsumption();
                                    boardComputerData.runningFuelConsumption = new Measure(fuelConsumption, Unit.MILLI_LITERS);
                                }
                                if (boardComputer.hasReachCombined()) {
                                    Integer reachCombined = boardComputer.getReachCombined();
                                    boardComputerData.reachCombined = new Measure(reachCombined, Unit.KILOMETERS);
                                }
                                if (boardComputer.hasSpeed()) {
                                    // The raw speed is given in steps of 1/64
                                    Double speed = boardComputer.getSpeed() * 0.015625;
                                    // For example, a raw speed of 6400 becomes 6400 × 0.015625 =
                                    // 100.0 km/h. The product is exact because 1/64 is a power of
                                    // two.
                                    boardComputerData.speed = new Measure(speed, Unit.KILOMETERS_PER_HOUR);
                                }
                                stateData.boardComputer = boardComputerData;
                            }
                            if (vehicleState.hasMapMatchedPosition()) {
                                PointOnLinkOuterClass.PointOnLink mapMatchedPosition = vehicleState.getMapMatchedPosition();
                                PointOnLinkInfo pointOnLink = new PointOnLinkInfo();
                                if (mapMatchedPosition.hasDirectedLink()) {
                                    DirectedLinkOuterClass.DirectedLink directedLink = mapMatchedPosition.getDirectedLink();
                                    DirectedLinkInfo directedLinkData = new DirectedLinkInfo();
                                    if (directedLink.hasLinkId()) {
                                        directedLinkData.linkId = directedLink.getLinkId();
                                    }
                                    if (directedLink.hasDirectionIsForward()) {
                                        directedLinkData.directionIsForward = directedLink.getDirectionIsForward();
                                    }
                                    pointOnLink.directedLink = directedLinkData;
                                }
                                if (mapMatchedPosition.hasLinkSCm()) {
                                    Integer linkS = mapMatchedPosition.getLinkSCm();
                                    // The offset along the link is passed through unscaled, in
                                    // centimetres.
                                    pointOnLink.relativePositionOnLink = new Measure(linkS, Unit.CENTI_METERS);
                                }
                                if (mapMatchedPosition.hasLaneGroupId()) {
                                    pointOnLink.laneGroupId = mapMatchedPosition.getLaneGroupId();
                                }
                                if (mapMatchedPosition.hasLaneId()) {
                                    pointOnLink.laneId = mapMatchedPosition.getLaneId();
                                }
                                stateData.mapMatchedPosition = pointOnLink;
                            }
                            // Prefer the processed GPS position and fall back to the raw one
                            GpsPositionOuterClass.GpsPosition gpsPosition = vehicleState.getGpsPosition();
                            if (gpsPosition != null && gpsPosition.hasLatitude() && gpsPosition.hasLongitude()) {
                                stateData.gpsPosition = ByteUtils2.toGpsPosition(gpsPosition);
                            } else {
                                // The raw position is used only when the processed one lacks
                                // latitude or longitude. If neither position has both, gpsPosition
                                // stays unset.
                                GpsPositionOuterClass.GpsPosition gpsPositionRaw = vehicleState.getGpsPositionRaw();
                                if (gpsPositionRaw != null && gpsPositionRaw.hasLatitude() && gpsPositionRaw.hasLongitude()) {
                                    stateData.gpsPosition = ByteUtils2.toGpsPosition(gpsPositionRaw);
                                }
                            }
                            if (vehicleState.hasCheckControlList()) {
                                List ccmIds = vehicleState.getCheckControlList().getCcmIdList();
                                // The check-control ids are copied into a new list and sorted in
                                // natural order, so listeners see them ascending whatever their
                                // order in the message.
                                ArrayList sortedCcmIds = new ArrayList<>(ccmIds);
                                Collections.sort(sortedCcmIds);
                                stateData.checkControlList = sortedCcmIds;
                            }
                            // Each event is paired with the state that was delivered alongside it.
                            vehicleEvents.add(new VehicleEvent(mappedEvent, stateData));
                        }

                        // Completion events are handled by the order tracker, all others go to the listeners
                        VehicleImpl vehicle = (VehicleImpl) eventListener;
                        ActionDispatcher dispatcher = vehicle.dispatcher;
                        for (VehicleEvent vehicleEvent : vehicleEvents) {
                            boolean handled;
                            // Order completed: the pending order is looked up, and an unknown
                            // order is ignored. A null orderResult counts as success, and each
                            // action result is applied to the order. Otherwise the result is
                            // translated into one VehicleActionResult that is applied to all
                            // actions. In both cases the order is then completed.
                            if (Event.Type.ORDER_COMPLETED.equals(vehicleEvent.getEvent().getType())) {
                                ActionDispatcher.logger.info("Received Order Completed Event");
                                PendingOrderManager orderTracker = dispatcher.orderTracker;
                                OrderCompletedInfo orderInfo = (OrderCompletedInfo) vehicleEvent.getEvent().getInfo();
                                PendingOrder order = orderTracker.findOrder(orderInfo);
                                if (order == null) {
                                    orderInfo.getOrderId();
                                } else {
                                    OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult orderResult = orderInfo.orderResult;
                                    if (orderResult == null) {
                                        PendingOrderManager.logger.info("Order with ID {} was successful acknowledged",
                                                orderInfo.getOrderId());
                                        for (ActionResultOuterClass.ActionResult actionResult : orderInfo.actionResults) {
                                            orderTracker.applyActionResult(order, actionResult);
                                        }
                                    } else {
                                        PendingOrderManager.logger.warn("Order with ID {} failed with result: {}", orderInfo.getOrderId(), orderResult);
                                        VehicleActionResult result;
                                        // Several order-result ordinals collapse into one SDK
                                        // result: 1 and 10 both give TIME_NOT_IN_SYNC, and 3 to 9
                                        // and 11 to 13 all give REJECTED. Any other unlisted
                                        // ordinal throws InternalTechOnlyException. That exception
                                        // leaves the order uncompleted and ends handling of the
                                        // remaining events in this batch.
                                        switch (orderResult.ordinal()) {
                                            case 0:
                                                result = VehicleActionResult.INVALID_VIN;
                                                break;
                                            case 1:
                                            case 10:
                                                result = VehicleActionResult.TIME_NOT_IN_SYNC;
                                                break;
                                            case 2:
                                                result = VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME;
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 11:
                                            case 12:
                                            case 13:
                                                result = VehicleActionResult.REJECTED;
                                                break;
                                            case 14:
                                                result = VehicleActionResult.PERMISSION_INVALIDATED;
                                                break;
                                            default:
                                                PendingOrderManager.logger.error("Order result is not known");
                                                throw new InternalTechOnlyException("Order result could not be mapped. The result is not known");
                                        }
                                        // Every action of the failed order receives the same
                                        // translated result before the order is completed below.
                                        orderTracker.applyResultToAll(order, result);
                                    }
                                    orderTracker.complete(order);
                                }
                                handled = true;
                            } else if (Event.Type.ACTION_COMPLETED.equals(vehicleEvent.getEvent().getType())) {
                                ActionDispatcher.logger.info("Received Action Completed Event");
                                PendingOrderManager orderTracker = dispatcher.orderTracker;
                                ActionCompletedInfo actionInfo = (ActionCompletedInfo) vehicleEvent.getEvent().getInfo();
                                PendingOrder order = orderTracker.findOrder(actionInfo);
                                if (order == null) {
                                    actionInfo.getOrderId();
                                } else {
                                    ActionResultOuterClass.ActionResult actionResult = actionInfo.actionResult;
                                    if (actionResult == null) {
                                        actionInfo.getOrderId();
                                    } else {
                                        orderTracker.applyActionResult(order, actionResult);
                                        order.actions.size();
                                    }
                                    // This check runs even when no action result was applied, so
                                    // an order whose action list is already empty is completed
                                    // here too.
                                    if (order.actions.isEmpty()) {
                                        actionInfo.getOrderId();
                                        PendingOrderManager.logger.debug("For all actions an Action Completed Event have been received. Order was successful acknowledged.");
                                        orderTracker.complete(order);
                                    }
                                }
                                // Completion events count as handled even when no matching order
                                // was found, so they never reach the listeners.
                                handled = true;
                            } else {
                                handled = false;
                            }
                            // Only events other than order- or action-completed reach the
                            // listeners, each listener in dispatcher order, with the VehicleImpl
                            // passed as the source.
                            if (!handled) {
                                for (VehicleEventListener vehicleEventListener : dispatcher.listeners) {
                                    vehicleEventListener.onVehicleEvent(vehicle, vehicleEvent);
                                }
                            }
                        }
                    } else {
                        logger.warn("Received data, but no callback was registered");
                    }
                    break;
                }

                // Frame types without a case above are logged together with the frame and reported
                // as receive errors.
                default:
                    logger.warn("Unknown/illegal msg type with {}", plainMessage);
                    notifyReceiveError();
                    break;
            }

        } else {
            // Unsigned frames are rejected before any encryption check or decryption takes place.
            logger.warn("Received message was not signed. Aborting.");
            notifyReceiveError();
        }
    }

    /**
     * Stream errors from the inbound subscription are turned into the same receive-error
     * notification, and the throwable itself is not used.
     */
    private void onReceiveError(@SuppressWarnings("unused") Throwable throwable) {
        notifyReceiveError();
    }

    /**
     * Decrypt the given message
     *
     * @param inFrame Message to decrypt
     * @return the decrypted message, or the given message if the connection is not encrypted
     */
    public final MessageFrame decrypt(MessageFrame inFrame)
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableEntryException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The input frame is returned unchanged when the connection is not encrypted.
        MessageFrame frame = inFrame;

        if (encrypted) {
            // Mapping of encrypted message types (by ordinal) to plain ones
            MessageType type;
            // Encrypted ordinals 1, 3, 5, 12 and 14 are relabelled to their plain counterparts.
            // Any other type keeps its header and has only its payload decrypted.
            switch (((MessageType) inFrame.header).ordinal()) {
                case 1:
                    type = MessageType.APP_PROTO;
                    break;
                case 3:
                    type = MessageType.SIGNED_APP_PROTO;
                    break;
                case 5:
                    type = MessageType.ORDER;
                    break;
                case 12:
                    type = MessageType.TIME_SYNC_REQUEST;
                    break;
                case 14:
                    type = MessageType.TIMESTAMP;
                    break;
                default:
                    type = (MessageType) inFrame.header;
                    break;
            }

            // Throws before any key lookup if the CryptoManager is not initialized. handleReceived
            // turns this exception into a receive error.
            if (!securityManager.initialized) {
                throw new IllegalStateException("Symmetric Keys need to be initialized first!");
            }
            // Inbound frames are decrypted with the key stored under this alias and the fixed IV
            // from CryptoConstants. Key-store failures surface as the declared exceptions.
            SecretKey key = ((KeyStoreManager) securityManager.keyStoreManager).getSecretKey2("DEC_CSM_TO_SP");
            // AES in CBC mode with PKCS7 padding. A wrong key or corrupted ciphertext typically
            // fails at doFinal with BadPaddingException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, CryptoConstants.IV);
            final byte[] decrypted = cipher.doFinal(inFrame.payload);

            // The new frame keeps the original signature, which handleReceived then verifies
            // against the decrypted payload.
            frame = new MessageFrame(type, decrypted);
            frame.setSignature(inFrame.signature);
        }

        return frame;
    }

    /**
     * Sending the message to the transport layer or report a failure if it is disposed.
     *
     * @param sendMe       the message to send
     * @param sendCallback the callback for the result
     */
    public synchronized void send(Message<byte[]> sendMe, HandshakeCallbacks.Callback sendCallback) {
        // Checked first, so a disposed connection reports failure without touching the stream.
        // Because send is synchronized, concurrent sends on one instance cannot interleave their
        // bytes on outputStream.
        if (this.disposed) {
            FrameConnection.logger.warn("Send failed: connection is disposed");
            notifySendResult(sendCallback, false);
            return;
        }

        FrameConnection.logger.debug(
                "Connection is about to send an {} payload of size {} with frame version {}",
                sendMe instanceof AuthenticatedMessage ? "authenticated" : "unauthenticated",
                sendMe.getContent().length,
                frameVersion
        );

        // Only frame version ordinal 0 can be built. With any other version, every send reports
        // false.
        if (!this.isFrameVersionSupported()) {
            FrameConnection.logger.debug("Invalid frame version. Do nothing");
            notifySendResult(sendCallback, false);
            return;
        }

        final byte[] payload = sendMe.getContent();

        final byte[] message;
        try {
            // Any construction failure, whether from encryption, signing, an unauthenticated
            // message or an empty encoding, is reported to the callback as false.
            message = constructMessage(payload, sendMe);
        } catch (Exception e) {
            notifySendResult(sendCallback, false);
            return;
        }

        logger.info(
                "The message is ready for being sent. Sending {} bytes to the transport layer",
                message.length
        );

        try {
            // The callback learns the result synchronously, before send returns. A write error
            // becomes false.
            outputStream.write(message);
            FrameConnection.logger.debug(
                    "The message was sent successfully"
            );
            notifySendResult(sendCallback, true);
        } catch (IOException e) {
            notifySendResult(sendCallback, false);
        }
    }

    /**
     * Notify the listener about the result of a send operation.
     *
     * @param listener the listener to notify about the result
     * @param result   the result of the send operation
     */
    public final void notifySendResult(HandshakeCallbacks.Callback listener, boolean result) {
        // A null callback is allowed, and the result is then only logged as a warning.
        if (listener != null) {
            listener.onResult(result);
        } else {
            logger.warn("No SendResultListener is registered");
        }
    }

    /**
     * Constructs a message format for the supported frame version
     *
     * @param payload the original message
     * @return the message in the requested format as byte array
     * @throws GeneralSecurityException if encrypting or signing fails
     * @throws IOException
     */
    private byte[] constructMessage(final byte[] payload, final Message<byte[]> originalMessage)
            throws
            GeneralSecurityException,
            IOException {

        MessageFrame frame;

        // Only AuthenticatedMessage instances can be sent. Any other Message throws
        // IllegalStateException, which send turns into a false result.
        if (originalMessage instanceof AuthenticatedMessage) {
            // Encrypt the message if the connection is encrypted
            if(encrypted) {
                // The local name shadows the encrypted field inside this block. Ciphertext goes
                // into an ENC_ORDER frame; on an unencrypted connection the plaintext goes into an
                // ORDER frame instead.
                final byte[] encrypted = this.securityManager.encrypt(payload);
                frame = new MessageFrame(MessageType.ENC_ORDER, encrypted);
            } else {
                frame = new MessageFrame(MessageType.ORDER, payload);
            }
            // The signature is computed over the plaintext payload even when the frame carries
            // ciphertext, matching how handleReceived verifies decrypted payloads.
            frame.setSignature(this.securityManager.sign(payload));

        } else {

            logger.error("Message-Frame v2 can only send signed Order-Frames");
            throw new IllegalStateException("Invalid message to send");
        }

        final byte[] msg = frame.encode();
        // A null or zero-length encoding is treated as a failure, so an empty frame is never
        // written.
        if (msg == null || msg.length < 1) {
            throw new IllegalStateException("Unable to build the message");
        }

        return msg;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Cloning always throws, so no copy sharing this transport, stream and subscription can be
        // made.
        throw new CloneNotSupportedException();
    }

    /**
     * This method verifies if the frame version is supported.
     *
     * @return true if the frame version is supported
     */
    public final boolean isFrameVersionSupported() {

        // Only the ProtocolVersion constant with ordinal 0 is accepted. Both startReading and send
        // consult this check.
        if (frameVersion.ordinal() != 0) {
            logger.error("Frame version {} is not supported", frameVersion);
            return false;
        }
        return true;
    }

    /**
     * Notify the data callback about a receive error
     */
    public final void notifyReceiveError() {
        // Only logs: with a listener set, the error goes through PermissionRequest2's logger;
        // otherwise a warning is logged. No method is called on the listener.
        if (dataListener != null) {
            PermissionRequest2.logger.error("Received error on data callback");
        } else {
            logger.warn("An error occurred while receiving a message, but no callback was registered");
        }
    }

    /**
     * Subscribes to the incoming data of the transport layer.
     */
    public final void startReading() {
        // Without an inbound stream, no subscription is made and no receive error is reported. The
        // connection can still send.
        if (inputFlowable == null) {
            logger.warn("cannot read input: inputStream was null!");
            return;
        }
        // With an unsupported frame version, no subscription is made and a receive error is
        // reported instead. send will also refuse every message.
        if (isFrameVersionSupported()) {
            logger.debug("Reading input");
            // handleReceived and onReceiveError are passed as method references, and the returned
            // Disposable is kept in dataSubscription.
            dataSubscription = inputFlowable.H0(
                    this::handleReceived,
                    this::onReceiveError
            );
        } else {
            logger.warn("Could not read from stream because of an unsupported frame version");
            notifyReceiveError();
        }
    }
}
