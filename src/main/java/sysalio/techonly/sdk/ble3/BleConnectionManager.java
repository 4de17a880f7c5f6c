/*
 * Drives a single BLE link to a vehicle, chosen by VIN, through a state machine: transitionTo
 * records a ConnectionState, notifies StateListeners and runs that state's side effects, such as
 * starting, tearing down or retrying the connection flow. startConnectionFlow chains the helper
 * methods in order: wait for a READY Bluetooth state, scan for the VIN, open a GATT connection,
 * wrap it in a TransportLayer or EncryptedChannel, get a CryptoManager from session keys, and
 * build the FrameConnection that onConnected stores. Session keys come in through
 * updateAuthorization into AuthStateHolder, and the flow parks in WAITING_FOR_PERMISSION until
 * non-empty keys arrive. setExpectsConnection switches the reconnect loop: with it on, reaching
 * IDLE restarts the flow; with it off, IDLE clears listeners, keys and timers. Writes go through a
 * single-thread executor to the stored FrameConnection.
 */
package sysalio.techonly.sdk.ble3;

import android.content.Context;
import android.util.Pair;

import sysalio.techonly.sdk.ble.BleConnection;
import sysalio.techonly.sdk.ble.ConnectionParams;
import sysalio.techonly.sdk.ble.GattConnection;
import sysalio.techonly.sdk.bluetooth.BleAdapter;
import sysalio.techonly.sdk.channel.EncryptedChannel;
import sysalio.techonly.sdk.connection3.FrameConnection;
import sysalio.techonly.sdk.connection3.Handshake;
import sysalio.techonly.sdk.connection3.HandshakeCallbacks;
import sysalio.techonly.sdk.connection3.ProtocolVersion;
import sysalio.techonly.sdk.crypto.CryptoManager;
import sysalio.techonly.sdk.crypto.KeyStoreAccess;
import sysalio.techonly.sdk.crypto.KeyStoreManager;
import sysalio.techonly.sdk.bleerror.BleScanException;
import sysalio.techonly.sdk.bleerrors.BleUnavailableException;
import sysalio.techonly.sdk.connection4.BluetoothConnection;
import sysalio.techonly.sdk.connection4.MessageConnection;
import sysalio.techonly.sdk.connection4.StreamReader;
import sysalio.techonly.sdk.wg.c;
import sysalio.techonly.sdk.wg.d;
import sysalio.techonly.sdk.message.ByteMessage;
import sysalio.techonly.sdk.message.Message;
import sysalio.techonly.sdk.property.Property;
import sysalio.techonly.sdk.reactive.Observable;
import io.reactivex.ObservableSource;
import sysalio.techonly.sdk.reactive.Single;
import io.reactivex.SingleSource;
import sysalio.techonly.sdk.ble4.BleScanner;
import sysalio.techonly.sdk.ble4.BleVehicle;
import sysalio.techonly.sdk.ble4.VehicleModel;
import sysalio.techonly.sdk.subjects.BehaviorSubject;
import sysalio.techonly.sdk.transport.TransportConfig;
import sysalio.techonly.sdk.transport.TransportLayer;
import sysalio.techonly.sdk.convert2.ByteUtils2;

import com.polidea.rxandroidble2.RxBleClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BleConnectionManager {

    public static final c LOG = d.i(BleConnectionManager.class);
    /**
     * Notified in registration order by notifyListeners; emptied on the IDLE path when no
     * connection is expected, so listeners must re-register after a full stop.
     */
    public final List<StateListener> stateListeners = new LinkedList<>();
    public final AuthStateHolder authHolder;
    public final BleAdapter bluetoothStates;
    /**
     * Maps VIN to VehicleModel and is filled by registerVehicle each time a vehicle is connected;
     * reconnecting to the same VIN overwrites its entry.
     */
    public final Map<String, VehicleModel> vehicleTypes;
    /**
     * A single worker thread runs every sendData call, so writes go out one at a time in the order
     * writeBytes queued them.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the connection-flow subscription and the signal monitor; clearing it in DISCONNECTING
     * or onConnectionError stops both.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ConnectionState state = ConnectionState.IDLE;
    /**
     * Holds the FrameConnection from onConnected; readRssi, sendData and the IDLE teardown all
     * cast it back to FrameConnection.
     */
    public HandshakeCallbacks connection;
    /**
     * The GATT connection from the flow's registerVehicle step, reset to null on IDLE.
     */
    public BleConnection authData;
    /**
     * permissionSubscription lives only while WAITING_FOR_PERMISSION; waitTimer is the WAITING
     * countdown, kept outside disposables so a clear does not cancel it.
     */
    public Disposable permissionSubscription, waitTimer;
    /**
     * Given to each new FrameConnection as its data listener; null after a full stop.
     */
    public Property<Message<byte[]>> pendingWrites;
    // State tracking
    public boolean expectsConnection = false;
    // Configuration
    public ConnectionOptions lastClient;
    /**
     * Delay before WAITING resolves to IDLE: 30000 ms by default, replaced by a BleScanException's
     * retry time and restored after each wait.
     */
    public long waitDelayMillis = 30000;
    /**
     * VIN the connection flow scans for and the low-signal log reports.
     */
    public String vin;

    /**
     * Only the adapter, model map and auth holder are built here; no connection work starts until
     * setExpectsConnection(true).
     */
    public BleConnectionManager(Context context) {
        LOG.a("CSM BLE SDK version {}", "0.19.9");
        bluetoothStates = BleAdapter.create(context);
        vehicleTypes = new HashMap<>();
        authHolder = new AuthStateHolder();
    }

    /**
     * Turns session keys into the CryptoManager a FrameConnection uses: the CSM public key is
     * restored from keyId and the private key becomes the signing key. Used on the
     * non-TransportLayer path of bindConnection.
     */
    public static CryptoManager buildAuthData(SessionKeys data) {
        LOG.r("Obtained necessary auth data");
        CryptoManager security = new CryptoManager();
        security.restoreCsmPublicKey(data.keyId);
        security.signingKey = data.privateKey;
        return security;
    }

    /**
     * A null vin gives false, but a vehicle whose own vin is null throws NullPointerException.
     */
    public static boolean matchesVin(String vin, BleVehicle vehicle) {
        return vehicle.vin.equals(vin);
    }

    /**
     * Publishes new session keys; passing keys equal to the current ones does nothing.
     */
    public final void updateAuthorization(SessionKeys auth) {
        SessionKeys currentAuth = authHolder.authState.e1();
        if (currentAuth.equals(auth)) {
            return;
        }
        authHolder.authState.d(auth);
        // Only CONNECTING and CONNECTED reach the default branch, where the link depends on the
        // old keys, so replacing real keys forces DISCONNECTING and, if a connection is still
        // expected, a fresh flow through IDLE. If the previous keys were EMPTY there is nothing to
        // invalidate and no restart happens.
        switch (state) {
            case IDLE:
            case AWAITING_BLE:
            case SCANNING:
            case WAITING:
            case WAITING_FOR_PERMISSION:
            case DISCONNECTING:
            case LOCATION_UNAUTHORIZED:
            case LOCATION_NOT_ENABLED:
            case BLUETOOTH_NOT_ENABLED:
            case UNRECOVERABLE:
                break;
            default:
                if (!SessionKeys.EMPTY.equals(currentAuth)) {
                    LOG.r("Authorization update requires a lifecycle restart.");
                    transitionTo(ConnectionResult.success(ConnectionState.DISCONNECTING));
                }
                break;
        }
    }

    /**
     * Must run only after onConnected, because readRssi casts connection to FrameConnection and
     * reads its transport. The predicate signal < -85 picks readings for logLowSignal: -90 is
     * logged, -85 and -70 are not. Errors are only logged.
     */
    public final void startSignalMonitoring() {
        Disposable signalMonitoring = Observable.f0(
                0, 3, TimeUnit.SECONDS).X(this::readRssi)
                .O(signal -> signal < -85)
                .C(() -> {
                })
                .E(error -> LOG.q("An error occurred while observing the signal strength.", error))
                .G0(this::logLowSignal);
        disposables.add(signalMonitoring);
    }

    private SingleSource<Integer> readRssi(Long ignored) {
        return ((FrameConnection) connection).transport.getRssi();
    }

    private void logLowSignal(Integer signal) {
        LOG.g("Low signal strength detected for VIN {}: {}", vin, signal);
    }

    /**
     * Scanning without connecting. For each of the four unusable Bluetooth states the lambda
     * throws BleUnavailableException with a readable reason; the scan itself only begins in
     * scanDevices after a READY state.
     */
    public Observable<BleVehicle> observeScanResults() {
        LOG.r("Start scanning");
        return bluetoothStates.observeStateChanges()
                .F0(bluetoothStates.getState())
                .G(bluetoothState -> {
                    LOG.a("BLE state is {}", bluetoothState);
                    switch (bluetoothState) {
                        case BLUETOOTH_NOT_AVAILABLE:
                            throw new BleUnavailableException("Bluetooth is not available on the device");
                        case LOCATION_PERMISSION_NOT_GRANTED:
                            throw new BleUnavailableException("Location permissions were not granted");
                        case BLUETOOTH_NOT_ENABLED:
                            throw new BleUnavailableException("Bluetooth is not enabled on the device");
                        case LOCATION_SERVICES_NOT_ENABLED:
                            throw new BleUnavailableException("Location services are not enabled on the device");
                        default:
                            break;
                    }
                })
                .O(state -> state == RxBleClient.State.READY)
                .P0(1)
                .R(this::scanDevices);
    }

    /**
     * A new BleScanner is made per call, so each subscription scans on its own.
     */
    private ObservableSource<BleVehicle> scanDevices(RxBleClient.State ignored) {
        return new BleScanner(bluetoothStates).scanVehicles();
    }

    /**
     * Narrows observeScanResults to vehicles whose VIN equals the given one, compared through
     * matchesVin.
     */
    public Observable<BleVehicle> scanForVehicle(String vin) {
        LOG.r("Start scanning for vehicle");
        return observeScanResults().O((vehicle) -> matchesVin(vin, vehicle)).P0(1);
    }

    /**
     * true from IDLE starts the flow via AWAITING_BLE; true in any other state only records the
     * wish, which takes effect the next time IDLE is reached. false always goes through
     * DISCONNECTING, and since expectsConnection is already false the IDLE that follows does a
     * full stop rather than reconnecting.
     */
    public final synchronized void setExpectsConnection(boolean shouldConnect) {
        LOG.v("[EXPECTS CONNECTION] {} --> {}", expectsConnection, shouldConnect);
        this.expectsConnection = shouldConnect;
        if (shouldConnect) {
            if (state == ConnectionState.IDLE) {
                transitionTo(ConnectionResult.success(ConnectionState.AWAITING_BLE));
            }
        } else {
            transitionTo(ConnectionResult.success(ConnectionState.DISCONNECTING));
        }
    }

    /**
     * Started from transitionTo on AWAITING_BLE. Each stage is a method below; the last handlers
     * are onConnected for the built FrameConnection and onConnectionError for a Throwable.
     */
    public final void startConnectionFlow() {
        Disposable scan = bluetoothStates.observeStateChanges()
                .F0(bluetoothStates.getState())
                .G(this::onBleStateChanged)
                .O(state -> state == RxBleClient.State.READY)
                .P0(1)
                .G(this::onScanningReady)
                .R(this::scanForCurrentVin)
                .G(this::onDeviceFound)
                .S(this::registerVehicle, Pair::create) // BleVehicle -> BleConnection
                .X(this::createSecureChannel) // Pair<BleVehicle, BleConnection> -> MessageConnection
                .S(connection -> bindConnection(connection), Pair::create) // MessageConnection -> CryptoManager
                .X(this::createCommandSession) // Pair<MessageConnection, CryptoManager> -> FrameConnection
                .C(this::onIdle)
                .H0(this::onConnected, this::onConnectionError);
        disposables.add(scan);
    }

    /**
     * Moves to SCANNING once Bluetooth is READY, just before scanForCurrentVin starts.
     */
    private void onScanningReady(RxBleClient.State bluetoothState) {
        transitionTo(ConnectionResult.success(ConnectionState.SCANNING));
    }

    private ObservableSource<BleVehicle> scanForCurrentVin(RxBleClient.State state) {
        return scanForVehicle(vin);
    }

    /**
     * With keys already present the flow goes straight to CONNECTING; otherwise it parks in
     * WAITING_FOR_PERMISSION and subscribes to non-empty key updates, and the later CONNECTING
     * transition disposes that subscription.
     */
    private void onDeviceFound(BleVehicle vehicle) {
        AuthStateHolder auth = authHolder;
        if (!SessionKeys.EMPTY.equals(auth.authState.e1())) {
            transitionTo(ConnectionResult.success(ConnectionState.CONNECTING));
        } else {
            transitionTo(ConnectionResult.success(ConnectionState.WAITING_FOR_PERMISSION));
            permissionSubscription = authHolder.authStateChanges
                    .G0(auth1 -> onAuthUpdate(auth1));
        }
    }

    /**
     * The state check ignores key updates that arrive after the flow has moved on or been torn
     * down.
     */
    private void onAuthUpdate(SessionKeys ignored) {
        if (state == ConnectionState.WAITING_FOR_PERMISSION) {
            transitionTo(ConnectionResult.success(ConnectionState.CONNECTING));
        }
    }

    private ObservableSource<? extends BleConnection> registerVehicle(BleVehicle vehicle) {
        VehicleModel vt;
        // map the generation (by ordinal) to the vehicle model
        switch (vehicle.generation.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 5:
                vt = VehicleModel.CSM3;
                break;
            case 3:
                vt = VehicleModel.CSM4;
                break;
            case 4:
                vt = VehicleModel.CSM4R;
                break;
            default:
                vt = VehicleModel.UNKNOWN;
                break;
        }
        // Recorded before the GATT connect, so the model is known even if connecting fails.
        vehicleTypes.put(vehicle.vin, vt);
        ConnectionParams params = new ConnectionParams(243, true);
        return GattConnection.connect(bluetoothStates, vehicle, params);
    }

    /**
     * Also keeps the BLE connection in authData. CSM4 and CSM4R get a TransportLayer, which
     * bindConnection recognises to run a handshake; every other generation gets an
     * EncryptedChannel. Either is wrapped in a StreamReader, which bindConnection relies on when
     * it casts.
     */
    private SingleSource<MessageConnection> createSecureChannel(Pair<BleVehicle, BleConnection> data) {
        BleVehicle vehicle = data.first;
        authData = data.second;
        BleVehicle.Generation generation = vehicle.generation;
        BluetoothConnection wrapper;
        if (generation == BleVehicle.Generation.CSM4 || generation == BleVehicle.Generation.CSM4R) {
            TransportConfig config =
                    new TransportConfig(
                            243,
                            20,
                            true,
                            false,
                            100_000,
                            5
                    );
            wrapper = new TransportLayer(authData, config);
        } else {
            // The channel gets the negation of vehicle.validated: an already validated vehicle
            // passes false.
            boolean validated = !vehicle.validated;
            wrapper = new EncryptedChannel(authData, validated);
        }
        return Single.y(new StreamReader(wrapper));
    }

    /**
     * TransportLayer links run a VERSION_2 Handshake fed by the non-empty key stream and start
     * reading in a callback on its result; other links start reading at once and turn each
     * non-empty key set into a CryptoManager with buildAuthData.
     */
    private ObservableSource<CryptoManager> bindConnection(MessageConnection connection) {
        if (((StreamReader) connection).connection instanceof TransportLayer) {
            return Handshake.create(connection, ProtocolVersion.VERSION_2, new sysalio.techonly.sdk.reactive.o<>(authHolder.authStateChanges))
                    .T().G(handshake -> connection.startReading());
        } else {
            connection.startReading();
            return authHolder.authStateChanges.i0(BleConnectionManager::buildAuthData);
        }
    }

    /**
     * Binds the message connection and CryptoManager from bindConnection into a VERSION_2
     * FrameConnection wired to pendingWrites.
     */
    private SingleSource<FrameConnection> createCommandSession(Pair<MessageConnection, CryptoManager> data) {
        MessageConnection connection = data.first;
        CryptoManager security = data.second;
        FrameConnection frameConnection = new FrameConnection(
                connection,
                ProtocolVersion.VERSION_2,
                security
        );
        frameConnection.dataListener = pendingWrites;
        return Single.y(frameConnection);
    }

    /**
     * connection is stored before CONNECTED is announced, so listeners reacting to CONNECTED can
     * already write.
     */
    private void onConnected(FrameConnection connection) {
        this.connection = connection;
        transitionTo(ConnectionResult.success(ConnectionState.CONNECTED));
        startSignalMonitoring();
    }

    private void onIdle() {
        transitionTo(ConnectionResult.success(ConnectionState.IDLE));
    }

    /**
     * Scan errors count as temporary: the exception's retry time becomes the WAITING delay. Any
     * other error clears all subscriptions first, so DISCONNECTING finds none and moves straight
     * to IDLE; e.g. a GATT failure with expectsConnection true runs DISCONNECTING, IDLE, then
     * AWAITING_BLE and a new flow.
     */
    private void onConnectionError(Throwable error) {
        LOG.p("ConnectivityManager received exception.", error);
        if (error instanceof BleScanException) {
            waitDelayMillis = ((BleScanException) error).timeUntilNextRetry;
            transitionTo(new ConnectionResult(ConnectionState.WAITING, (BleScanException) error));
        } else {
            disposables.clear();
            transitionTo(ConnectionResult.success(ConnectionState.DISCONNECTING));
        }
    }

    /**
     * Returns at once; the send runs later on the executor thread, and the callback, if any, is
     * invoked from there.
     */
    public final void writeBytes(Message<byte[]> data, HandshakeCallbacks.Callback callback) {
        ByteUtils2.bytesToHex((byte[]) ((ByteMessage) data).value);
        executor.execute(() -> sendData(data, callback));
    }

    /**
     * With no connection the cast yields null and send throws NullPointerException, reported as
     * onResult(false); other exceptions are only logged and the callback is not called.
     */
    private void sendData(Message<byte[]> msg, HandshakeCallbacks.Callback callback) {
        try {
            ((FrameConnection) connection).send(msg, callback);
        } catch (NullPointerException npe) {
            LOG.q("No connection, sending failed", npe);
            if (callback != null) {
                callback.onResult(false);
            }
        } catch (Exception e) {
            LOG.e(e.getMessage(), e);
        }
    }

    /**
     * Runs under the manager's lock, so a listener calling back into synchronized methods here
     * re-enters it on the same thread.
     */
    public final synchronized void notifyListeners(ConnectionResult result) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(result);
        }
    }

    /**
     * Synchronized and reentrant: several states call transitionTo again from inside, e.g.
     * DISCONNECTING to IDLE to AWAITING_BLE, and each nested call notifies and runs its own side
     * effects before the outer one returns.
     */
    public final synchronized void transitionTo(ConnectionResult result) {
        LOG.v("[STATE] {} --> {}", state, result.connection);
        state = result.connection;
        // An IDLE reached while a connection is still expected is not broadcast, since it moves on
        // to AWAITING_BLE at once.
        if (state != ConnectionState.IDLE || !expectsConnection) {
            notifyListeners(result);
        }

        switch (state) {
            case DISCONNECTING:
                if (permissionSubscription != null) {
                    permissionSubscription.dispose();
                    permissionSubscription = null;
                }
                if (disposables.size() > 0) {
                    disposables.clear();
                    if (waitTimer != null) {
                        transitionTo(ConnectionResult.success(ConnectionState.IDLE));
                    }
                } else {
                    // With no tracked subscriptions there is nothing to tear down, so the state
                    // goes on to IDLE.
                    transitionTo(ConnectionResult.success(ConnectionState.IDLE));
                }
                break;
            case AWAITING_BLE:
                // Each entry here builds and subscribes a new flow.
                startConnectionFlow();
                break;
            // connection established
            case CONNECTED:
                break;
            case CONNECTING:
                // Keys are present, so the permission wait is no longer needed.
                if (permissionSubscription != null) {
                    permissionSubscription.dispose();
                    permissionSubscription = null;
                }
                break;
            // tear-down
            case IDLE:
                // Closes the FrameConnection: marks it disposed, drops its listener, and disposes
                // its data subscription or, if it has none, closes the transport; then deletes the
                // session key aliases and drops the private key so a later connection starts
                // without old session material.
                if (connection != null) {
                    FrameConnection frameConnection = (FrameConnection) connection;
                    FrameConnection.logger.info("Dispose connection");
                    frameConnection.disposed = true;
                    frameConnection.dataListener = null;
                    Disposable subscription = frameConnection.dataSubscription;
                    if (subscription != null) {
                        subscription.dispose();
                    } else {
                        frameConnection.transport.close();
                    }
                    CryptoManager security = frameConnection.securityManager;
                    KeyStoreAccess keyStore = security.keyStoreManager;
                    String[] aliases = {"DEC_CSM_TO_SP", "ENC_SP_TO_CSM", "UNUSED_MAC_1", "UNUSED_MAC_2"};
                    KeyStoreManager keyStoreManager = (KeyStoreManager) keyStore;
                    if (keyStoreManager.keyStore != null) {
                        keyStoreManager.deleteKeys(aliases);
                    }
                    security.privateKey = null;
                    security.initialized = false;
                }
                connection = null;
                authData = null;
                // Reconnect loop: with a connection still expected, IDLE restarts the flow;
                // otherwise everything is reset, session keys included, so a later start needs new
                // keys from updateAuthorization.
                if (expectsConnection) {
                    transitionTo(ConnectionResult.success(ConnectionState.AWAITING_BLE));
                } else {
                    stateListeners.clear();
                    pendingWrites = null;
                    disposables.clear();
                    authHolder.authState.d(SessionKeys.EMPTY);
                    if (waitTimer != null) {
                        waitTimer.dispose();
                        waitTimer = null;
                    }
                }
                break;
            // cool-down
            case WAITING:
                LOG.a("Waiting state reached. Resolve this state in {}", waitDelayMillis);
                // When the delay elapses, onWaitElapsed restores the default and goes to IDLE,
                // which restarts the flow if still expected. E.g. a BleScanException with a 5000
                // ms retry time waits 5 s once; the next wait is 30000 ms again.
                waitTimer = Observable.T0(waitDelayMillis, TimeUnit.MILLISECONDS)
                        .C(() -> {
                        })
                        .G0(this::onWaitElapsed);
                break;
            case SCANNING:
            case WAITING_FOR_PERMISSION:
            case LOCATION_UNAUTHORIZED:
            case LOCATION_NOT_ENABLED:
            case BLUETOOTH_NOT_ENABLED:
            case UNRECOVERABLE:
            default:
                // no side-effects
                break;
        }
    }

    private void onWaitElapsed(Long ignored) {
        waitDelayMillis = 30000;
        transitionTo(ConnectionResult.success(ConnectionState.IDLE));
    }

    /**
     * Only BLUETOOTH_NOT_AVAILABLE changes state: it turns off the expected connection and ends in
     * UNRECOVERABLE. The other three only notify listeners and leave state unchanged.
     */
    private void onBleStateChanged(RxBleClient.State bluetoothState) {
        LOG.a("BLE state is {}", bluetoothState);
        switch (bluetoothState) {
            case BLUETOOTH_NOT_AVAILABLE:
                setExpectsConnection(false);
                transitionTo(ConnectionResult.success(ConnectionState.UNRECOVERABLE));
                break;
            case LOCATION_PERMISSION_NOT_GRANTED:
                notifyListeners(ConnectionResult.success(ConnectionState.LOCATION_UNAUTHORIZED));
                break;
            case BLUETOOTH_NOT_ENABLED:
                notifyListeners(ConnectionResult.success(ConnectionState.BLUETOOTH_NOT_ENABLED));
                break;
            case LOCATION_SERVICES_NOT_ENABLED:
                notifyListeners(ConnectionResult.success(ConnectionState.LOCATION_NOT_ENABLED));
                break;
            default:
                break;
        }
    }

    /**
     * Created with SessionKeys.EMPTY in authState; authStateChanges is derived from it with a
     * predicate that drops EMPTY, so its subscribers see only real keys.
     */
    public static class AuthStateHolder {
        public final BehaviorSubject<SessionKeys> authState;
        public final Observable<SessionKeys> authStateChanges;

        public AuthStateHolder() {
            authState = BehaviorSubject.d1(SessionKeys.EMPTY);
            authStateChanges = authState.O(keys -> !keys.equals(SessionKeys.EMPTY))
                    .C(() -> {
                    });
        }
    }
}
