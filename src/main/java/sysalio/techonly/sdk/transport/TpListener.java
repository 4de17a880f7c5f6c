package sysalio.techonly.sdk.transport;

/**
 * Gates outgoing ISO-TP frames and receives incoming flow-control frames.
 */
public interface TpListener {

    /**
     * Called when a send sequence starts.
     */
    void start();

    /**
     * Called before every frame; {@code false} cancels the sequence.
     */
    boolean isActive();

    void onFlowControl(byte[] raw);
}
