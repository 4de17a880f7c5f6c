/*
 * Builds the same framed order as the BLE path, but with device time. It signs the encoded frame
 * with a private key from the key store, wraps it in a signed ORDER message and posts that over
 * HTTP with a security token. The request's scheduled timeout is pointed at onTimeout. The token
 * fetch receives the request, and if no time remains afterwards, dispatch returns without calling
 * the listener. Otherwise the remaining time is passed on as the HTTP timeout, and the listener
 * gets NOT_WAIT on success or an error.
 */
package sysalio.techonly.sdk.dispatch;

import sysalio.techonly.sdk.connection.SdkConfiguration;
import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.frame.MessageFrame;
import sysalio.techonly.sdk.frame.OrderMessage;
import sysalio.techonly.sdk.keystore.KeyPairManager;
import sysalio.techonly.sdk.network2.RestClient;
import sysalio.techonly.sdk.order.OrderCreator;
import sysalio.techonly.sdk.order.OrderOutcome;
import sysalio.techonly.sdk.order.OrderWaitInfo;
import sysalio.techonly.sdk.order.PendingOrder;
import sysalio.techonly.sdk.order.WaitMode;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionHandler;
import sysalio.techonly.sdk.protocol.MessageType;
import sysalio.techonly.sdk.signing.MessageSigner;
import sysalio.techonly.sdk.timesync.DeviceTimeSource;
import sysalio.techonly.sdk.timeout.ScheduledTimeout;
import sysalio.techonly.sdk.timeout.TimeoutControl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyTimeoutException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.List;

/**
 * A dispatcher which sends encrypted and signed commands over HTTP.
 */
public class HttpCommandDispatcher implements CommandDispatcher {

    public static final DebugLogger LOGGER = DebugLogger.getLogger(HttpCommandDispatcher.class);
    public final SdkConfiguration environment;
    public final PermissionHandler approovWrapper;
    public final OrderCreator actionBuilder;

    public HttpCommandDispatcher(PermissionHandler approovWrapper, SdkConfiguration environment) {
        this.environment = environment;
        this.approovWrapper = approovWrapper;
        // Device time is used here because the order goes to the backend rather than over a BLE
        // connection.
        DeviceTimeSource timeSource = new DeviceTimeSource();
        this.actionBuilder = new OrderCreator(timeSource, approovWrapper);
    }

    @Override
    public void dispatch(
            List<VehicleAction> actions,
            TimeoutControl request,
            CompletionListener<OrderWaitInfo, OrderOutcome>
                    listener) {
        LOGGER.info("Dispatching command via http");
        PendingOrder action = actionBuilder.createOrder(actions);
        // The permission handler must be a PermissionController. The order is framed the same
        // way as for BLE.
        OrderMessage frame = ByteUtils2
                .createPacket(((PermissionController) actionBuilder.session).permissionStore.getPermission(),
                        action.order.toByteArray(), action.nonce);
        // These encoded bytes are both what gets signed and the payload of the outer signed frame,
        // so signature and payload match.
        byte[] unsignedOrder = frame.encode();
        KeyPairManager keyPairManager = new KeyPairManager();
        byte[] signature;
        try {
            // The signing key is looked up under the alias ECC_SIGNING in a key store created for
            // this call.
            PrivateKey orderSigningKey = (PrivateKey) keyPairManager
                    .createKeyStore().getKey("ECC_SIGNING");
            signature = MessageSigner.sign(unsignedOrder, orderSigningKey);
        } catch (GeneralSecurityException e) {
            KeyPairManager.logger.error("Failed to sign command", e);
            throw new InternalTechOnlyException("Failed to sign command", e);
        }
        MessageFrame signedFrame = new MessageFrame(MessageType.ORDER, unsignedOrder);
        signedFrame.setSignature(signature);
        byte[] bytes = signedFrame.encode();
        TimeoutTimer timeout = (TimeoutTimer) request;
        ((ScheduledTimeout) timeout.state).listener = () -> onTimeout(action, listener);
        PermissionController permissionController = (PermissionController) approovWrapper;
        URL apiUrl = permissionController.context.getConfig().getApiUrl();
        SecurityToken securityToken = ((TokenProviderImpl) permissionController.apiClient)
                .fetchSecurityToken(apiUrl, request);
        // When the token fetch used up the budget, nothing is sent and the listener is not called
        // from here.
        if (!timeout.hasRemainingTime()) {
            return;
        }
        // Read once after the token fetch, so the HTTP call gets only what is left of the budget.
        long remainingTime = timeout.getRemainingTime();
        LOGGER.debug(
                "Security Token was requested in {} ms. Time remaining: {} ms.",
                timeout.getElapsedTime(),
                remainingTime);

        try {
            sendHttp(securityToken, bytes, remainingTime);
            LOGGER.info("Dispatching actions via http was successful.");
            // Success is reported as NOT_WAIT; the BLE dispatcher reports WAIT.
            listener.onResult(
                    new OrderWaitInfo(action, WaitMode.NOT_WAIT));
        } catch (TechOnlyException e) {
            LOGGER.warn("Dispatching actions via http was not successful", e);
            listener.onError(new OrderOutcome(action, e));
        }
    }

    private void onTimeout(
            PendingOrder actions,
            CompletionListener<OrderWaitInfo, OrderOutcome> listener) {
        try {
            // Thrown and caught at once only so the listener receives a TechOnlyTimeoutException
            // wrapped in an OrderOutcome.
            throw new TechOnlyTimeoutException("Timed out while sending actions via http.");
        } catch (Exception e) {
            LOGGER.warn("Timed out while sending actions via http."
                    + "Security Token could not be requested in time. Command will not be dispatched.");
            listener.onError(new OrderOutcome(actions, e));
        }
    }

    /**
     * SDK exceptions are rethrown unchanged; any other failure is wrapped in an
     * InternalTechOnlyException with the cause attached.
     */
    public final void sendHttp(SecurityToken securityToken, byte[] unencryptedBytes, long timeout) {
        try {
            // A new client is created on every call from the configuration's context.
            RestClient client = RestClient.create(environment.context);
            client.postCommand(environment, securityToken.token, unencryptedBytes, timeout);
        } catch (TechOnlyException e) {
            LOGGER.warn("Dispatching actions via http was not successful", e);
            throw e;
        } catch (Exception e) {
            LOGGER.error("Dispatching actions via http was not successful for unknown reason");
            throw new InternalTechOnlyException(
                    "Dispatching actions via http was not successful for unknown reason", e);
        }
    }

}
