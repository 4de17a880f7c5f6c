package sysalio.techonly.sdk.completion;

import com.google.protobuf.ByteString;

import sysalio.techonly.sdk.command.OrderCommand;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;
import de.sysalio.odm.proto.events.OrderCompletedEventOuterClass.OrderCompletedEvent.OrderResult;

import java.util.List;

/**
 * What an Order Completed event of the vehicle tells about an order: the results of its actions
 * and, when the whole order failed, the order result.
 */
public class OrderCompletedInfo extends OrderCommand {

    public final List<ActionResult> actionResults;
    public OrderResult orderResult;

    public OrderCompletedInfo(ByteString orderId, List<ActionResult> actionResults) {
        super(new Header(orderId));
        this.actionResults = actionResults;
    }

    public ByteString getOrderId() {
        return header.orderId;
    }
}
