/*
 * Connects the SDK to one vehicle over BLE, gives the link session keys built from the current
 * permission, and turns low-level connection states into lifecycle states. initialize creates the
 * shared instance and getInstance returns it. Permission events from the PermissionController
 * arrive through onPermissionValid and onPermissionInvalid and replace the authorization on the
 * ble3 connection. connect registers a state listener and switches the connection to expect a
 * link; onConnectivityStateChanged maps each reported state and pushes it to the
 * LifecycleController only when it differs from the current one. sendOrderFrame writes encoded
 * orders and reports the write outcome to the BLE dispatcher's handler.
 */
package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.ble3.ConnectionOptions;
import sysalio.techonly.sdk.ble3.ConnectionResult;
import sysalio.techonly.sdk.ble3.ConnectionState;
import sysalio.techonly.sdk.ble3.SessionKeys;
import sysalio.techonly.sdk.ble3.StateListener;
import sysalio.techonly.sdk.bleerrors.BleUnavailableException;
import sysalio.techonly.sdk.dispatch.BleCommandDispatcher;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.message.AuthenticatedMessage;
import sysalio.techonly.sdk.keystore.KeyPairManager;
import sysalio.techonly.sdk.frame.OrderMessage;
import sysalio.techonly.sdk.frame.ProofOfKnowledge;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionEvents;
import sysalio.techonly.sdk.v2.PermissionListener2;
import sysalio.techonly.sdk.v2.PermissionObjectKeyHolder;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;
import sysalio.techonly.sdk.bleerror.BleScanException;
import sysalio.techonly.sdk.transfer.BleCallback;
import sysalio.techonly.sdk.transfer.BleStatus;

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType;
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity;
import de.sysalio.odm.techonlysdk.internal.exception.NoConnectionException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.nio.ByteBuffer;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Objects;

public class BleConnectionManager implements BleConnection, PermissionListener2 {

  public static final DebugLogger logger = DebugLogger.getLogger(BleConnectionManager.class);

  /**
   * Shared instance; initialize replaces it on each call and getInstance throws until the first
   * call.
   */
  public static BleConnectionManager instance;

  public final SdkConfiguration vehicle;
  /**
   * Low-level ble3 manager that holds the vin, state listeners, write target and authorization
   * this class sets.
   */
  public final sysalio.techonly.sdk.ble3.BleConnectionManager connection;
  public final PermissionEvents connectionProvider;
  public final LifecycleStateSink stateSink;
  public final PermissionRequest2 bleTransport;

  /**
   * Kept as one field so connect can find it by reference and add it to the connection's listeners
   * only once; a fresh method reference would never match.
   */
  private final StateListener stateListener = this::onConnectivityStateChanged;

  /**
   * When true, the next disconnect call clears it and tells the connection to stop expecting a
   * link; when false, disconnect only reports DISCONNECTED.
   */
  public static volatile boolean disconnectPending = false;

  public BleConnectionManager(
      final SdkConfiguration vehicle,
      final PermissionEvents connectionProvider,
      final LifecycleStateSink stateSink,
      final PermissionRequest2 bleTransport) {
    this.vehicle = vehicle;
    connection = new sysalio.techonly.sdk.ble3.BleConnectionManager(vehicle.getContext());
    this.connectionProvider = connectionProvider;
    ((PermissionController) connectionProvider).addListener(this);
    this.stateSink = stateSink;
    this.bleTransport = bleTransport;

    // RxJavaPlugins holds one global error handler, so each new instance replaces the handler set
    // by any earlier one.
    RxJavaPlugins.setErrorHandler(this::handleError);
  }

  public static void initialize(
      SdkConfiguration vehicle,
      PermissionEvents connectionProvider,
      LifecycleStateSink stateSink,
      PermissionRequest2 bleTransport) {

    logger.debug("New BLE Manager instance");
    // Each call builds a new manager, which registers itself again as a permission listener and
    // resets the RxJava error handler.
    instance = new BleConnectionManager(vehicle, connectionProvider, stateSink, bleTransport);
  }

  public static BleConnectionManager getInstance() {
    if (instance == null) {
      logger.error("BleConnectionManager not initialized.");
      throw new IllegalStateException("BleConnectionManager not initialized.");
    }

    return instance;
  }

  private void handleError(Throwable throwable) {
    // An UndeliverableException wrapping a BleUnavailableException is only logged; any other error
    // routed here leads to disconnect.
    if (throwable instanceof UndeliverableException
        && throwable.getCause() instanceof BleUnavailableException) {

      // suppress known bug
      logger.debug(
          "UndeliverableException occurred of the RxJava library. This is a known bug in RxJava.");
    } else {
      logger.error("BLE related error occurred!", throwable);
      disconnect();
    }
  }

  /**
   * The permission is no longer valid.
   *
   * <p>The authorization of the connection is reset.
   */
  @Override
  public void onPermissionInvalid() {
    logger.info("POK is no longer valid. Resetting authorization.");
    logger.debug("Resetting authorization.");
    // Empty session keys replace the ones set from the last valid permission.
    connection.updateAuthorization(SessionKeys.EMPTY);
  }

  /**
   * The permission has been updated.
   *
   * <p>The permission is provided to the connection with the vehicle.
   *
   * @param permission the latest permission.
   */
  @Override
  public void onPermissionValid(PermissionObjectKeyHolder permission) {
    logger.info("Inform connection about permission update");
    providePermission(permission);
  }

  public final void providePermission(PermissionObjectKeyHolder permission) {
    logger.debug("Providing permission.");
    // Payload and signature are copied, so later changes to the permission blob do not reach the
    // proof; the checksum becomes two big-endian bytes, e.g. 0x1234 gives {0x12, 0x34}.
    ProofOfKnowledge pok =
        new ProofOfKnowledge(
            Arrays.copyOf(permission.blob.payload, permission.blob.payload.length),
            Arrays.copyOf(permission.blob.signature, permission.blob.signature.length),
            ByteBuffer.allocate(2).putShort(permission.blob.checksum.shortValue()).array());
    // Loaded from the key store entry ECC_SIGNING; a null result is rejected below with an
    // IllegalArgumentException.
    PrivateKey kickPrivateKey =
        (PrivateKey) new KeyPairManager().createKeyStore().getKey("ECC_SIGNING");

    // The vehicle id bytes serve as the vehicle public key in the session keys.
    byte[] csmPublicKey = Arrays.copyOf(permission.vehicleId, permission.vehicleId.length);
    if (csmPublicKey == null) {
      throw new IllegalArgumentException("csmPublicKey can't be null");
    }
    if (kickPrivateKey == null) {
      throw new IllegalArgumentException("spPrivateKey can't be null");
    }
    SessionKeys authorization = new SessionKeys(pok, csmPublicKey, kickPrivateKey);

    // Description of the authorization; it is not used any further
    String description =
        "Authorization { csmPublicKey = " + ByteUtils2.formatBytes(authorization.keyId)
            + "\nspPrivateKey = " + ByteUtils2.formatBytes(authorization.privateKey.getEncoded())
            + "\nPOK = " + ByteUtils2.formatBytes(authorization.pok.encode())
            + "}";

    // Only this last step changes the connection, so if any check above throws, the previous
    // authorization stays in place.
    connection.updateAuthorization(authorization);
  }

  /**
   * Tries to connect with the configured vehicle.
   */
  public final void connect() {
    String vin = vehicle.sdkContext.getVin();
    logger.debug("Connecting to {}", vin);

    // With a valid permission the session keys are set before the connection is told to expect a
    // link; otherwise it connects with whatever authorization was set before.
    if (((PermissionController) connectionProvider).checkPermission().getValidity()
        == PermissionValidity.VALID) {
      logger.info("Trying to establish a connection with a valid permission.");
      providePermission(((PermissionController) connectionProvider).permissionStore.getPermission());
    } else {
      logger.info("Trying to establish a connection with an invalid permission.");
    }

    ConnectionOptions options = ConnectionOptions.DEFAULT;
    sysalio.techonly.sdk.ble3.BleConnectionManager.LOG.a(
        "Start connecting with following options. Encryption is used when supported by the play protection security capabilities: {}",
        options);
    connection.vin = vin;
    connection.lastClient = options;
    // Repeated connect calls would otherwise add the listener again and report each state change
    // more than once.
    if (!connection.stateListeners.contains(stateListener)) {
      connection.stateListeners.add(stateListener);
    }
    connection.pendingWrites = bleTransport;
    // Called last, so vin, options, listener and write target are already assigned when the
    // connection starts expecting a link.
    connection.setExpectsConnection(true);
  }

  /**
   * Disconnects from the vehicle if a disconnect is pending, otherwise informs the listeners
   * about the disconnected state.
   */
  public void disconnect() {
    logger.info("Disconnect called");

    // Clearing the flag first means that a second disconnect call only reports DISCONNECTED.
    if (disconnectPending) {
      disconnectPending = false;
      connection.setExpectsConnection(false);
    } else {
      notifyDisconnected();
    }
  }

  private void onConnectivityStateChanged(ConnectionResult result) {
    ConnectionState state = result.connection;
    logger.debug("Connectivity State: {}", state.name());

    // States are switched on by ordinal: 0 disconnected, 1 and 2 searching, 3 waiting, 4
    // connecting, 5 waiting for permission, 6 connected, 7 disconnecting, 8 to 11 error reasons;
    // any other value is ignored.
    switch (state.ordinal()) {
      case 0:
        notifyDisconnected();
        break;
      case 1:
        // Intentional fall-through.
      case 2:
        notifyState(LifecycleStateType.SEARCHING);
        break;
      case 3:
      {
        logger.info("Inform listeners for waiting event");

        // Without an error the reason stays UNKNOWN and carries no retry time.
        LifecycleWaitingType waitingType = LifecycleWaitingType.UNKNOWN;
        LifecycleWaitingReason lifecycleWaitingReason = new LifecycleWaitingReason(waitingType);

        Throwable error = result.error;

        if (error != null) {
          // The cast assumes that an error attached to a waiting state is a BleScanException; its
          // code ordinal 0 maps to registration failure, 1 to throttling and anything else to
          // UNKNOWN, each with the scan's retry time.
          BleScanException bleScanException = (BleScanException) error;

          // extract waitingType
          switch (bleScanException.errorCode.ordinal()) {

            case 0:
              waitingType = LifecycleWaitingType.APPLICATION_REGISTRATION_FAILED;
              break;

            case 1:
              waitingType = LifecycleWaitingType.SCAN_THROTTLE;
              break;

            default:
              break;
          }

          lifecycleWaitingReason =
              new LifecycleWaitingReason(waitingType, Long.valueOf(bleScanException.timeUntilNextRetry));
        }

        LifecycleStateType stateTypeWaiting = LifecycleStateType.WAITING;
        logger.info("Inform listeners for state change to {} with reason", stateTypeWaiting, lifecycleWaitingReason);
        LifecycleController lifecycleController = (LifecycleController) stateSink;
        LifecycleController.logger.debug("{} state with reason {}", stateTypeWaiting, lifecycleWaitingReason);
        // WAITING is pushed again when only the reason changes, e.g. a new retry time while
        // already waiting, because an equal state type alone would be suppressed.
        if (lifecycleController.isNewState(stateTypeWaiting)
            || !Objects.equals(
                lifecycleController.state.get().getWaitingReason(), lifecycleWaitingReason)) {
          lifecycleController.updateState(
              LifecycleState.create(stateTypeWaiting, lifecycleWaitingReason));
        }
        // The metric is recorded on every waiting report, even when the lifecycle state is not
        // updated.
        lifecycleController.metricReporter.recordLifecycleWaiting(lifecycleWaitingReason);
        break;
      }
      case 4:
        notifyState(LifecycleStateType.CONNECTING);
        break;
      case 5:
        notifyState(LifecycleStateType.WAITING_FOR_PERMISSION);
        break;
      case 6:
        notifyState(LifecycleStateType.CONNECTED);
        break;
      case 7:
        notifyState(LifecycleStateType.DISCONNECTING);
        break;
      case 8:
        notifyErrorState(LifecycleErrorReason.LOCATION_UNAUTHORIZED);
        break;
      case 9:
        notifyErrorState(LifecycleErrorReason.LOCATION_NOT_ENABLED);
        break;
      case 10:
        notifyErrorState(LifecycleErrorReason.BLUETOOTH_NOT_ENABLED);
        break;
      case 11:
        logger.warn("BLE is not recoverable. Go to error state.");
        notifyErrorState(LifecycleErrorReason.UNRECOVERABLE);
        break;
      default:
        break;
    }
  }

  public void sendOrderFrame(OrderMessage orderMessage, BleCallback callback)
      throws NoConnectionException {
    logger.debug("Sending order frame");
    try {
      // The encoded order is wrapped as an AuthenticatedMessage, and the write callback's boolean
      // becomes SUCCESSFUL or ERROR on the handler, so callback must be a
      // BleCommandDispatcher.BleResponseHandler.
      connection.writeBytes(
          new AuthenticatedMessage(orderMessage.encode()),
          result -> {
            logger.debug("Sent order with result: {}", result);
            if (result) {
              ((BleCommandDispatcher.BleResponseHandler) callback).onBleResult(BleStatus.SUCCESSFUL);
              logger.info("Sent message");
            } else {
              ((BleCommandDispatcher.BleResponseHandler) callback).onBleResult(BleStatus.ERROR);
              logger.warn("Sending message failed");
            }
          });
    } catch (Exception e) {
      // Exceptions raised while starting the write become NoConnectionException; failures after
      // the write starts arrive only through the callback.
      logger.warn("No active connection available. Message cannot be sent.", e);
      throw new NoConnectionException();
    }
  }

  public final void notifyState(LifecycleStateType state) {
    logger.info("Inform listeners for state change to {}", state);
    LifecycleController lifecycleController = (LifecycleController) stateSink;
    // Repeats of the current state type are dropped, so listeners see each change once.
    if (lifecycleController.isNewState(state)) {
      lifecycleController.updateState(LifecycleState.create(state));
    }
  }

  public final void notifyDisconnected() {
    logger.info("Inform listeners for disconnected event");
    LifecycleStateType state = LifecycleStateType.DISCONNECTED;
    LifecycleController lifecycleController = (LifecycleController) stateSink;
    // Same rule as notifyState, applied to DISCONNECTED.
    if (lifecycleController.isNewState(state)) {
      lifecycleController.updateState(LifecycleState.create(state));
    }
  }

  public final void notifyErrorState(LifecycleErrorReason lifecycleErrorReason) {
    logger.info("Inform listeners for error event");
    LifecycleStateType lifecycleState = LifecycleStateType.ERROR;
    logger.info("Inform listeners for state change to {} with reason", lifecycleState, lifecycleErrorReason);
    LifecycleController lifecycleController = (LifecycleController) stateSink;
    LifecycleController.logger.debug("{} state with reason {}", lifecycleState, lifecycleErrorReason);
    // ERROR is re-sent when only the reason changes, e.g. from BLUETOOTH_NOT_ENABLED to
    // LOCATION_NOT_ENABLED.
    if (lifecycleController.isNewState(lifecycleState)
        || !Objects.equals(lifecycleController.state.get().getErrorReason(), lifecycleErrorReason)) {
      lifecycleController.updateState(LifecycleState.create(lifecycleState, lifecycleErrorReason));
    }
    // Recorded for every error report, including ones that leave the state unchanged.
    lifecycleController.metricReporter.recordLifecycleError(lifecycleErrorReason);
  }

  /**
   * Has no methods; every use casts the sink to LifecycleController, so the object passed in must
   * be one.
   */
  public interface LifecycleStateSink {
  }
}
