/*
 * Builds a PendingOrder from a list of vehicle actions in three steps. First, each action is
 * converted to an OrderAction by the converter registered for its class. Next, an attestation
 * token is requested for a nonce derived from the adjusted current time. Last, the converted
 * actions, a random order ID, the token's hmac and a nonce read from the token are packed into an
 * Order message. The PendingOrder keeps the same ActionEntry list so replies can be matched back
 * to the caller's actions.
 */
package sysalio.techonly.sdk.order;

import sysalio.techonly.sdk.convert2.ByteUtils2;
import sysalio.techonly.sdk.approov2.AttestationToken;
import sysalio.techonly.sdk.approov2.ApproovTokenService;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.orderactions.OrderActionMapper;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.permission2.PermissionHandler;
import sysalio.techonly.sdk.timesync.TimeSource;

import com.google.protobuf.ByteString;

import de.sysalio.odm.proto.OrderActionOuterClass;
import de.sysalio.odm.proto.OrderOuterClass;
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class OrderCreator {
    public final TimeSource nonceGenerator;
    public final PermissionHandler session;
    public final OrderActionMapper orderActionMapper;

    public OrderCreator(TimeSource nonceGenerator, PermissionHandler session) {
        this.orderActionMapper = OrderActionMapper.getInstance();
        this.nonceGenerator = nonceGenerator;
        this.session = session;
    }

    /**
     * If any action has no converter, this fails with InternalTechOnlyException before any
     * attestation request; the actions in the Order keep the input order.
     */
    public PendingOrder createOrder(List<VehicleAction> vehicleActionList) {
        // get the Action to Do
        LinkedList<ActionEntry> actionEntries = new LinkedList<>();
        for (VehicleAction vehicleAction : vehicleActionList) {
            // The lookup uses the exact runtime class, so a subclass of a supported action finds
            // no converter unless its own class is registered.
            OrderActionMapper.ActionConverter resolver = orderActionMapper.converters.get(vehicleAction.getClass());
            if (resolver == null) {
                OrderActionMapper.logger.error("No valid resolver found for the given action");
                throw new InternalTechOnlyException("No valid resolver found for the given action");
            }

            OrderActionOuterClass.OrderAction orderAction = resolver.convert(vehicleAction);
            actionEntries.add(new ActionEntry(vehicleAction, orderAction));
        }

        // asks for the integrity measurement and DnA proof
        PendingOrder order;
        // The nonce is the current wall-clock time in milliseconds after TimeSource.adjust;
        // longToBytes16 turns it into the bytes passed to getIntegrityProof.
        long nonce = nonceGenerator.adjust(Calendar.getInstance().getTimeInMillis());
        // These casts require the session to be a PermissionController backed by a
        // TokenProviderImpl and ApproovTokenService; any other type throws ClassCastException. The
        // measurement key is the stored Approov measurement config.
        TokenProviderImpl integrityProvider = (TokenProviderImpl) ((PermissionController) session).apiClient;
        byte[] key = integrityProvider.configStore.getMeasurementConfig();
        ApproovTokenService integrityService = (ApproovTokenService) integrityProvider.tokenService;
        byte[] nonceBytes = ByteUtils2.longToBytes16(nonce);
        ApproovTokenService.logger.info("Get integrity measurement");
        AttestationToken attestationToken = integrityService.getIntegrityProof(nonceBytes, key);

        // create the order
        List<OrderActionOuterClass.OrderAction> actions = new ArrayList<>(actionEntries.size());
        for (ActionEntry entry : actionEntries) {
            actions.add(entry.orderAction);
        }


        // A fresh random ID is made per call; it identifies the order both in the message and in
        // PendingOrder.uuid.
        UUID orderId = UUID.randomUUID();
        byte[] hmac = attestationToken.hmac();

        // the order nonce is read from the first eight bytes of the token nonce
        ByteBuffer nonceBuffer = ByteBuffer.allocate(16).put(attestationToken.nonce);
        ((Buffer) nonceBuffer).flip();
        long orderNonce = nonceBuffer.getLong();

        OrderOuterClass.Order.Builder builder = OrderOuterClass.Order.newBuilder();
        // The ID is written as 16 bytes, most significant half first and both halves big-endian,
        // so the same UUID can be rebuilt from them.
        ByteBuffer orderIdBuffer = ByteBuffer.wrap(new byte[16]);
        orderIdBuffer.putLong(orderId.getMostSignificantBits());
        orderIdBuffer.putLong(orderId.getLeastSignificantBits());
        OrderOuterClass.Order myOrder = builder
                .setOrderId(ByteString.copyFrom(orderIdBuffer.array()))
                .addAllActions(actions)
                .setDnaHashHmac(ByteString.copyFrom(hmac))
                .setNonce(orderNonce)
                .build();
        OrderLogger.logger.debug("Created order:\n{}", myOrder);

        // This repeats the decoding above on the same token bytes, so pendingNonce always equals
        // the nonce in the Order message.
        ByteBuffer pendingNonceBuffer = ByteBuffer.allocate(16).put(attestationToken.nonce);
        ((Buffer) pendingNonceBuffer).flip();
        long pendingNonce = pendingNonceBuffer.getLong();

        // actionEntries is passed by reference, and PendingOrderManager later removes entries from
        // it as results arrive.
        order = new PendingOrder(orderId, pendingNonce, myOrder, actionEntries);

        return order;
    }
}
