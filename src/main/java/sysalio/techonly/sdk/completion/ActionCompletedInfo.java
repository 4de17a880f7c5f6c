package sysalio.techonly.sdk.completion;

import com.google.protobuf.ByteString;

import sysalio.techonly.sdk.command.OrderCommand;

import de.sysalio.odm.proto.ActionResultOuterClass.ActionResult;

/**
 * What an Action Completed event of the vehicle tells: the order and the result of one of its
 * actions.
 */
public class ActionCompletedInfo extends OrderCommand {

    public final ActionResult actionResult;

    public ActionCompletedInfo(ByteString orderId, ActionResult actionResult) {
        super(new Header(orderId));
        this.actionResult = actionResult;
    }

    public ByteString getOrderId() {
        return header.orderId;
    }
}
