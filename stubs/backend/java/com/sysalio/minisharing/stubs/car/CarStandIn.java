// Stand-in for the car: its Bluetooth LE radio and central security module, through Robolectric's Bluetooth shadows.
package com.sysalio.minisharing.stubs.car;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.sysalio.minisharing.stubs.backend.TechOnlyBackend;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;
import de.sysalio.odm.proto.BatchMessageOuterClass.BatchMessage;
import de.sysalio.odm.proto.EventOuterClass.Event;
import de.sysalio.odm.proto.OrderActionOuterClass.OrderAction;
import de.sysalio.odm.proto.OrderOuterClass.Order;
import de.sysalio.odm.proto.PermissionObjectKeyOuterClass.PermissionObjectKey;
import de.sysalio.odm.proto.VehicleStateOuterClass.VehicleState;
import de.sysalio.odm.proto.actions.CentralLockingActionOuterClass.CentralLockingAction;
import de.sysalio.odm.proto.actions.IgnitionActionOuterClass.IgnitionAction;
import de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent;
import de.sysalio.odm.proto.primitives.DoorOuterClass.Door;
import de.sysalio.odm.proto.vehiclestates.CentralLockingOuterClass.CentralLocking;
import de.sysalio.odm.proto.vehiclestates.EngineOuterClass.Engine;
import de.sysalio.odm.proto.vehiclestates.IgnitionOuterClass.Ignition;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.params.KDFParameters;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the car: its Bluetooth LE radio and its central security module, at the lowest boundary the host
 * lacks. Through Robolectric's Bluetooth shadows it advertises (a scan result with the car's service and
 * manufacturer data: VIN and generation) and, when the phone connects, serves the GATT service with its write and
 * notify characteristics; what the phone writes arrives here, what the car sends goes out as notifications. On a
 * CSM4 car the bytes travel in the transport's fragments (sequence, final and acknowledgement flags) and a session
 * starts with the secure-channel handshake (ECDH, KDF2 session keys, channel authorisation with the permission
 * object) and the car's time; other generations use the plain channel, where every order carries the permission object
 * and the car sends its time before answering. The car checks
 * the permission object with the TechOnly backend's key, the VIN, the validity window and the device key's
 * signatures, keeps its doors, central locking, ignition and engine, applies the orders (also those the backend passes
 * on over the mobile network) and answers each over Bluetooth with the order-completed event and the state events, all
 * signed with its own key (the one the backend puts in the permission objects).
 */
public final class CarStandIn {
    public static final int MANUFACTURER_ID = 0x06D7;
    static final UUID SERVICE = UUID.fromString("0000FDD3-0000-1000-8000-00805f9b34fb");
    static final UUID CSM = UUID.fromString("00004353-0000-1000-8000-00805f9b34fb");
    static final UUID FROM_CAR = UUID.fromString("00004351-0000-1000-8000-00805f9b34fb");
    static final UUID TO_CAR = UUID.fromString("00004352-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int IGNITION_SECONDS = 900;
    /** The strength (dBm) at which the phone receives the car, in scans and on the link. */
    public static final int SIGNAL = -60;

    /** The car's generation as it advertises it: CSM4 runs the handshake, the others the plain channel. */
    public enum Generation {
        CSM3_IS(1), CSM4(3);

        final int code;

        Generation(int code) {
            this.code = code;
        }
    }

    public final String vin;
    public final Generation generation;
    public final String address;
    private final KeyPair carKey;
    private final PublicKey backendKey;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "car-radio");
        thread.setDaemon(true);
        return thread;
    });
    private final SecureRandom random = new SecureRandom();

    // what the car keeps
    private CentralLocking.CentralLockingState locking = CentralLocking.CentralLockingState.LOCKED_ALL;
    private boolean ignition;
    private long ignitionUntil;
    private boolean engine;
    private final List<String> log = new ArrayList<>();

    // the link and session of the connected phone
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic fromCar;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();
    private int sendSequence;
    private int ackSequence;
    private byte[] sessionId;
    private KeyPair ephemeral;
    private byte[] partB;
    private byte[] partBSignature;
    private byte[] keyToPhone;
    private byte[] keyFromPhone;
    private Permission session;

    private CarStandIn(String vin, Generation generation, KeyPair carKey, PublicKey backendKey) {
        this.vin = vin;
        this.generation = generation;
        this.carKey = carKey;
        this.backendKey = backendKey;
        this.address = String.format("C0:FF:EE:%02X:%02X:%02X", vin.hashCode() & 0xFF, vin.hashCode() >> 8 & 0xFF,
                vin.hashCode() >> 16 & 0xFF);
    }

    /** The car with this VIN, holding its key from the TechOnly backend; it is parked, locked, ignition off. */
    public static CarStandIn of(TechOnlyBackend backend, String vin, Generation generation) {
        CarStandIn car = new CarStandIn(vin, generation, backend.carKey(vin), backend.signingKey());
        backend.carOnline(vin, frame -> car.radio.execute(() -> car.onBackendOrder(frame)));
        return car;
    }

    /** An order frame the TechOnly backend passes on over the mobile network. */
    private void onBackendOrder(byte[] frame) {
        try {
            int payloadLength = (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF);
            onOrder(Arrays.copyOfRange(frame, 4, 4 + payloadLength), Arrays.copyOfRange(frame, 6 + payloadLength, frame.length), true);
        } catch (GeneralSecurityException | RuntimeException e) {
            synchronized (this) {
                log.add("refused order from the backend: " + e);
            }
        }
    }

    // region state

    /** The car's state, e.g. "LOCKED_ALL, ignition off, engine off". */
    public synchronized String state() {
        return locking + ", ignition " + (ignition ? "on" : "off") + ", engine " + (engine ? "on" : "off");
    }

    /** The orders and events the car has seen, oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The driver presses the start button: the engine starts when the ignition is on, or stops; the car reports it. */
    public void pressStartButton() {
        radio.execute(() -> {
            synchronized (this) {
                engine = ignition && !engine;
                log.add("start button: engine " + (engine ? "on" : "off"));
            }
            if (gatt != null && (generation != Generation.CSM4 || session != null)) {
                send(batch(Event.newBuilder().setEngineEvent(true)));
            }
        });
    }

    private synchronized VehicleState vehicleState() {
        int remaining = ignition ? (int) Math.max(0, (ignitionUntil - System.currentTimeMillis()) / 1000) : 0;
        VehicleState.Builder state = VehicleState.newBuilder()
                .setCentralLocking(CentralLocking.newBuilder().setCentralLockingState(locking))
                .setIgnition(Ignition.newBuilder().setIgnitionState(ignition ? Ignition.IgnitionState.GRANTED
                        : Ignition.IgnitionState.DENIED).setRemainingIgnitionTime(remaining))
                .setEngine(Engine.newBuilder().setEngineState(engine ? Engine.EngineState.ON : Engine.EngineState.OFF));
        for (Door.DoorType type : new Door.DoorType[] {Door.DoorType.DRIVER, Door.DoorType.PASSENGER, Door.DoorType.TRUNK}) {
            state.addDoor(Door.newBuilder().setDoorType(type).setDoorState(Door.DoorState.CLOSED));
        }
        return state.build();
    }

    /** Applies one action and returns its result; the event of the state it changed is added to events. */
    private synchronized ActionResult.Result apply(OrderAction action, List<Event.Builder> events) {
        switch (action.getActionCase()) {
            case CENTRAL_LOCKING_ACTION: {
                CentralLockingAction.ActionType type = action.getCentralLockingAction().getActionType();
                if (type != CentralLockingAction.ActionType.UNLOCK && ignition) {
                    return ActionResult.Result.EXECUTION_FAILED;
                }
                locking = type == CentralLockingAction.ActionType.UNLOCK ? CentralLocking.CentralLockingState.UNLOCKED_ALL
                        : type == CentralLockingAction.ActionType.SECURE ? CentralLocking.CentralLockingState.SECURED
                        : CentralLocking.CentralLockingState.LOCKED_ALL;
                events.add(Event.newBuilder().setCentralLockingEvent(true));
                return ActionResult.Result.EXECUTED;
            }
            case IGNITION_ACTION: {
                boolean on = action.getIgnitionAction().getActionType() == IgnitionAction.ActionType.ENABLE;
                if (on && locking != CentralLocking.CentralLockingState.UNLOCKED_ALL) {
                    return ActionResult.Result.EXECUTION_FAILED;
                }
                ignition = on;
                ignitionUntil = System.currentTimeMillis() + IGNITION_SECONDS * 1000L;
                if (engine && !on) {
                    // switching the ignition off stops a running engine, which the car reports too
                    events.add(Event.newBuilder().setEngineEvent(true));
                }
                engine = engine && on;
                events.add(Event.newBuilder().setIgnitionEvent(true));
                return ActionResult.Result.EXECUTED;
            }
            case GET_VEHICLE_STATUS_ACTION:
                events.add(Event.newBuilder().setFullVehicleStateEvent(true));
                return ActionResult.Result.EXECUTED;
            default:
                return ActionResult.Result.NOT_IMPLEMENTED;
        }
    }

    // endregion

    // region radio

    /** Starts advertising: scans running now and later find the car. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("Car " + vin.substring(11));
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        byte[] data = ByteBuffer.allocate(19).put(vin.getBytes()).put((byte) (generation.code << 4)).put((byte) 0).array();
        ByteBuffer record = ByteBuffer.allocate(3 + 4 + 4 + data.length)
                .put((byte) 2).put((byte) 0x01).put((byte) 0x06)
                .put((byte) 3).put((byte) 0x03).put((byte) 0xD3).put((byte) 0xFD)
                .put((byte) (3 + data.length)).put((byte) 0xFF).put((byte) (MANUFACTURER_ID & 0xFF))
                .put((byte) (MANUFACTURER_ID >> 8)).put(data);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record.array()));
        ScanResult result = new ScanResult(device, scanRecord, SIGNAL, System.nanoTime());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The phone opened a GATT connection: the car offers its service and accepts the link. */
    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(FROM_CAR,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(TO_CAR, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(CSM, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setRssi(SIGNAL);
        BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.setGattCallback(new Link(callback));
        radio.execute(() -> {
            synchronized (this) {
                gatt = newGatt;
                phone = callback;
                fromCar = notify;
                inbox.reset();
                sendSequence = 0;
                ackSequence = 0;
                sessionId = null;
                keyToPhone = null;
                keyFromPhone = null;
                session = null;
                log.add("connected");
            }
            shadow.notifyConnection(address);
        });
    }

    /** The phone's end of the link, with what it writes handed to the car. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                radio.execute(() -> {
                    synchronized (CarStandIn.this) {
                        gatt = null;
                        session = null;
                        keyToPhone = null;
                        log.add("disconnected");
                    }
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] written = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            radio.execute(() -> receive(written));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt g, int status) {
            app.onReliableWriteCompleted(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }

    /** A notification on the car's characteristic, as the radio delivers it to the phone. */
    private void notifyPhone(byte[] bytes) {
        fromCar.setValue(bytes);
        phone.onCharacteristicChanged(gatt, fromCar);
    }

    /** One frame to the phone: on CSM4 in transport fragments of 20 bytes, the last one final. */
    private void sendFrame(byte[] frame) {
        if (generation != Generation.CSM4) {
            notifyPhone(frame);
            return;
        }
        for (int start = 0; start < frame.length; start += 19) {
            int end = Math.min(frame.length, start + 19);
            byte header = (byte) (sendSequence++ % 64 | (end == frame.length ? 0x80 : 0));
            notifyPhone(ByteBuffer.allocate(1 + end - start).put(header).put(frame, start, end - start).array());
        }
    }

    /** Bytes the phone wrote: transport fragments (acknowledged at each final one) or plain frame bytes. */
    private void receive(byte[] written) {
        if (written.length == 0) {
            return;
        }
        if (generation == Generation.CSM4) {
            if ((written[0] & 0x40) != 0) {
                return;
            }
            inbox.write(written, 1, written.length - 1);
            if ((written[0] & 0x80) != 0) {
                notifyPhone(new byte[] {(byte) (0x40 | ackSequence++ % 64)});
            }
        } else {
            inbox.write(written, 0, written.length);
        }
        byte[] buffer = inbox.toByteArray();
        int offset = 0;
        while (true) {
            int length = frameLength(buffer, offset);
            if (length < 0) {
                break;
            }
            try {
                onFrame(buffer[offset + 1], Arrays.copyOfRange(buffer, offset, offset + length));
            } catch (GeneralSecurityException | RuntimeException e) {
                synchronized (this) {
                    log.add("refused frame: " + e);
                }
            }
            offset += length;
        }
        inbox.reset();
        inbox.write(buffer, offset, buffer.length - offset);
    }

    // endregion

    // region frames (version 2: version, type, payload length, payload, [signature length, signature])

    private static boolean signed(int type) {
        return type != 0x01 && type != 0x02 && type != 0x07;
    }

    private static int frameLength(byte[] b, int off) {
        if (b.length - off < 4) {
            return -1;
        }
        int length = 4 + ((b[off + 2] & 0xFF) << 8 | (b[off + 3] & 0xFF));
        if (signed(b[off + 1])) {
            if (b.length - off < length + 2) {
                return -1;
            }
            length += 2 + ((b[off + length] & 0xFF) << 8 | (b[off + length + 1] & 0xFF));
        }
        return b.length - off < length ? -1 : length;
    }

    private static byte[] frame(int type, byte[] payload, byte[] signature) {
        ByteBuffer out = ByteBuffer.allocate(4 + payload.length + (signature == null ? 0 : 2 + signature.length))
                .put((byte) 2).put((byte) type).putShort((short) payload.length).put(payload);
        if (signature != null) {
            out.putShort((short) signature.length).put(signature);
        }
        return out.array();
    }

    private void onFrame(int type, byte[] frame) throws GeneralSecurityException {
        int payloadLength = (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF);
        byte[] payload = Arrays.copyOfRange(frame, 4, 4 + payloadLength);
        byte[] signature = signed(type) ? Arrays.copyOfRange(frame, 6 + payloadLength, frame.length) : null;
        switch (type) {
            case 0x07: // secure channel part A: session id and the car's ephemeral key, signed
                sessionId = new byte[8];
                random.nextBytes(sessionId);
                ephemeral = newKey();
                byte[] partA = ByteBuffer.allocate(73).put(sessionId).put(TechOnlyBackend.point(ephemeral.getPublic())).array();
                sendFrame(frame(0x08, partA, sign(partA)));
                break;
            case 0x09: { // part B: the phone's ephemeral key and seed; the session keys follow
                if (sessionId == null || !Arrays.equals(sessionId, Arrays.copyOf(payload, 8))) {
                    throw new GeneralSecurityException("part B for another session");
                }
                partB = payload;
                partBSignature = signature;
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(ephemeral.getPrivate());
                agreement.doPhase(publicKey(Arrays.copyOfRange(payload, 12, 77)), true);
                byte[] keys = kdf(agreement.generateSecret(), Arrays.copyOfRange(payload, 8, 12));
                keyToPhone = Arrays.copyOfRange(keys, 0, 16);
                keyFromPhone = Arrays.copyOfRange(keys, 16, 32);
                sendFrame(frame(0x0A, sessionId, sign(sessionId)));
                break;
            }
            case 0x0B: { // channel authorisation: the permission object under the new keys, signed by the device
                byte[] authorization = aes(Cipher.DECRYPT_MODE, keyFromPhone, payload);
                Permission permission = Permission.read(ByteBuffer.wrap(authorization), true, this);
                verify(permission.device, authorization, signature);
                verify(permission.device, partB, partBSignature);
                synchronized (this) {
                    session = permission;
                    log.add("session authorised until " + permission.notAfter);
                }
                sendTime();
                break;
            }
            case 0x05:
            case 0x06:
                onOrder(type == 0x06 ? aes(Cipher.DECRYPT_MODE, keyFromPhone, payload) : payload, signature, false);
                break;
            default:
                throw new GeneralSecurityException("unexpected frame type " + type);
        }
    }

    // endregion

    // region orders and events

    private void onOrder(byte[] message, byte[] signature, boolean viaBackend) throws GeneralSecurityException {
        ByteBuffer in = ByteBuffer.wrap(message);
        in.getLong();
        Permission permission = Permission.read(in, false, this);
        byte[] orderBytes = new byte[in.getShort() & 0xFFFF];
        in.get(orderBytes);
        Order order;
        try {
            order = Order.parseFrom(orderBytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new GeneralSecurityException(e);
        }
        OrderCompletedEvent.Builder completed = OrderCompletedEvent.newBuilder().setOrderId(order.getOrderId());
        List<Event.Builder> stateEvents = new ArrayList<>();
        OrderCompletedEvent.OrderResult refusal = permission.refusal(vin);
        if (refusal == null && !verifies(permission.device, message, signature)) {
            refusal = OrderCompletedEvent.OrderResult.INVALID_SIGNATURE;
        }
        if (refusal == null && generation == Generation.CSM4 && !viaBackend
                && (session == null || !Arrays.equals(session.device, permission.device))) {
            refusal = OrderCompletedEvent.OrderResult.INVALID_PERMISSION;
        }
        if (refusal != null) {
            completed.setOrderResult(refusal);
        } else {
            for (OrderAction action : order.getActionsList()) {
                completed.addActionResults(ActionResult.newBuilder().setAction(action).setResult(apply(action, stateEvents)));
            }
        }
        synchronized (this) {
            log.add("order " + order.getActionsList().stream().map(a -> a.getActionCase().name()).reduce((a, b) -> a + "+" + b)
                    .orElse("") + " -> " + (refusal != null ? refusal : completed.getActionResultsList().stream()
                    .map(r -> r.getResult().name()).reduce((a, b) -> a + "+" + b).orElse("")));
        }
        List<Event.Builder> events = new ArrayList<>();
        events.add(Event.newBuilder().setOrderCompletedEvent(completed));
        // one changed part is reported as its own event, several as the full vehicle state
        events.addAll(stateEvents.size() > 1 ? List.of(Event.newBuilder().setFullVehicleStateEvent(true)) : stateEvents);
        if (gatt != null && (generation != Generation.CSM4 || session != null)) {
            if (generation != Generation.CSM4) {
                sendTime();
            }
            send(batch(events.toArray(new Event.Builder[0])));
        }
    }

    private BatchMessage batch(Event.Builder... events) {
        VehicleState state = vehicleState();
        BatchMessage.Builder batch = BatchMessage.newBuilder().setBatchId(random.nextInt(1 << 30))
                .setBatchCreationTimeStamp(System.currentTimeMillis());
        for (Event.Builder event : events) {
            batch.addEvents(event.setVehicleState(state));
        }
        return batch.build();
    }

    /** The car's clock (ms), signed: encrypted under the session key on CSM4, plain otherwise. */
    private void sendTime() throws GeneralSecurityException {
        byte[] time = ByteBuffer.allocate(8).putLong(System.currentTimeMillis()).array();
        sendFrame(generation == Generation.CSM4 ? frame(0x0F, aes(Cipher.ENCRYPT_MODE, keyToPhone, time), sign(time))
                : frame(0x0E, time, sign(time)));
    }

    /** A signed event batch: encrypted under the session key on CSM4, plain otherwise. */
    private void send(BatchMessage batch) {
        try {
            byte[] payload = batch.toByteArray();
            if (generation == Generation.CSM4) {
                sendFrame(frame(0x04, aes(Cipher.ENCRYPT_MODE, keyToPhone, payload), sign(payload)));
            } else {
                sendFrame(frame(0x03, payload, sign(payload)));
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region keys and signatures

    /** A permission object as the phone presents it: PermissionObjectKey, the backend's signature, its key id. */
    static final class Permission {
        final byte[] device;
        final String vin;
        final long notBefore;
        final long notAfter;
        final boolean genuine;

        private Permission(PermissionObjectKey key, boolean genuine) {
            this.device = key.getDeviceId().toByteArray();
            this.vin = key.getVin();
            this.notBefore = key.getNotBefore();
            this.notAfter = key.getNotAfter();
            this.genuine = genuine;
        }

        /** Reads length, object, signature (fixed 64 bytes when raw, else length-prefixed) and key id. */
        static Permission read(ByteBuffer in, boolean raw, CarStandIn car) throws GeneralSecurityException {
            byte[] object = new byte[in.getShort() & 0xFFFF];
            in.get(object);
            byte[] signature = new byte[raw ? 64 : in.getShort() & 0xFFFF];
            in.get(signature);
            in.getShort();
            try {
                Signature check = Signature.getInstance("SHA256withECDSAinP1363Format");
                check.initVerify(car.backendKey);
                check.update(object);
                return new Permission(PermissionObjectKey.parseFrom(object), check.verify(signature));
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new GeneralSecurityException(e);
            }
        }

        OrderCompletedEvent.OrderResult refusal(String carVin) {
            long now = System.currentTimeMillis();
            if (!genuine) {
                return OrderCompletedEvent.OrderResult.INVALID_PERMISSION;
            }
            if (!carVin.equals(vin)) {
                return OrderCompletedEvent.OrderResult.INVALID_VIN;
            }
            return now < notBefore || now > notAfter ? OrderCompletedEvent.OrderResult.OUTSIDE_VALIDITY_TIME_FRAME : null;
        }
    }

    private byte[] sign(byte[] data) throws GeneralSecurityException {
        Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
        signature.initSign(carKey.getPrivate());
        signature.update(data);
        return signature.sign();
    }

    private static boolean verifies(byte[] devicePoint, byte[] data, byte[] derSignature) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(publicKey(devicePoint));
            signature.update(data);
            return signature.verify(derSignature);
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    private static void verify(byte[] devicePoint, byte[] data, byte[] derSignature) throws GeneralSecurityException {
        if (!verifies(devicePoint, data, derSignature)) {
            throw new GeneralSecurityException("signature of the device does not verify");
        }
    }

    private static KeyPair newKey() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    /** A P-256 public key from its uncompressed point (0x04, X, Y). */
    static PublicKey publicKey(byte[] point) throws GeneralSecurityException {
        ECPublicKey template = (ECPublicKey) newKey().getPublic();
        ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(point, 1, 33)), new BigInteger(1, Arrays.copyOfRange(point, 33, 65)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(w, template.getParams()));
    }

    /** The session key material: KDF2 (SHA-256) per 16-byte block over the shared secret and seed with a block counter. */
    private static byte[] kdf(byte[] secret, byte[] seed) {
        byte[] out = new byte[64];
        for (int block = 1; block <= 4; block++) {
            KDF2BytesGenerator generator = new KDF2BytesGenerator(new SHA256Digest());
            generator.init(new KDFParameters(secret, ByteBuffer.allocate(seed.length + 4).put(seed).putInt(block).array()));
            generator.generateBytes(out, (block - 1) * 16, 16);
        }
        return out;
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }

    // endregion
}
