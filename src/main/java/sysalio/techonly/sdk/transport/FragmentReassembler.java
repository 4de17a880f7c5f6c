package sysalio.techonly.sdk.transport;

import java.util.Vector;

/**
 * This class collects {@code Fragments} that compose a single {@code Transport} session until the final fragment
 * of a byte sequence originally written via {@code TransportOutputStream} has arrived.
 */
public class FragmentReassembler {
    public static final sysalio.techonly.sdk.wg.c LOG = sysalio.techonly.sdk.wg.d.i(FragmentReassembler.class);

    public final Vector<Message> fragments;
    public int nextSeq;
    public int bufferedLength;

    public FragmentReassembler() {
        this.fragments = new Vector<>();
        this.nextSeq = 0;
    }

    /**
     * This indicates the status after attempting to reassemble
     */
    public enum ReassemblyStatus {
        /**
         * Consuming went ok, no errors encountered
         */
        OK,

        WRONG_SEQUENCE,

        OUT_OF_ORDER,

        NULL_MESSAGE
    }

}
