package sysalio.techonly.sdk.command;

import com.google.protobuf.ByteString;

/**
 * A message from the vehicle about an order, identified by the order ID in its header.
 */
public class OrderCommand {

    /** The header of an order message. */
    public static class Header {

        public final ByteString orderId;

        public Header(ByteString orderId) {
            this.orderId = orderId;
        }
    }

    public final Header header;

    public OrderCommand(Header header) {
        this.header = header;
    }

    /** A readable description of the message, for logs. */
    public String describe() {
        return "OrderCommand{orderId=" + (header.orderId == null ? null : header.orderId.toStringUtf8()) + '}';
    }
}
