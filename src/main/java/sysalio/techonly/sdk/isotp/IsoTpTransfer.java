/*
 * Holds what one ISO-TP channel needs for sending: the frame splitter, the transport factory and
 * the flow-control listener. It also holds a SerialTaskQueue.
 */
package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.async.SerialTaskQueue;
import sysalio.techonly.sdk.channel.Channel;
import sysalio.techonly.sdk.channel.ChannelFactory;
import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.transport.FrameSplitter;
import sysalio.techonly.sdk.transport.TpListener;

public class IsoTpTransfer implements Channel<byte[]> {

    static {
        LoggerFactory.getLogger(IsoTpTransfer.class);
    }

    public final TpListener listener;
    public FrameSplitter frameSplitter;
    public ChannelFactory<byte[]> channelFactory;
    public SerialTaskQueue taskQueue;

    public IsoTpTransfer(FrameSplitter frameSplitter, ChannelFactory<byte[]> channelFactory, TpListener listener) {
        this.frameSplitter = frameSplitter;
        this.channelFactory = channelFactory;
        this.listener = listener;
        // Each transfer creates its own queue, so separate instances do not share jobs.
        this.taskQueue = new SerialTaskQueue();
    }

}
