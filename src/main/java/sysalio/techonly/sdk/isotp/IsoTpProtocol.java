package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.channel.Channel;
import sysalio.techonly.sdk.channel.ChannelFactory;
import sysalio.techonly.sdk.channel.Frame;
import sysalio.techonly.sdk.channel.RequestSource;
import sysalio.techonly.sdk.channel.ResultListener2;
import sysalio.techonly.sdk.config.TpConfig;
import sysalio.techonly.sdk.connection.DataTransport;
import sysalio.techonly.sdk.isotp2.FlowController;
import sysalio.techonly.sdk.isotp2.FrameIterator;
import sysalio.techonly.sdk.isotp2.ReceiveBuffer;
import sysalio.techonly.sdk.transport.FrameSplitter;
import sysalio.techonly.sdk.transport.TpLink;
import sysalio.techonly.sdk.transport.TpListener;
import sysalio.techonly.sdk.transport.TransportFactory;

import java.util.Iterator;

/**
 * This enumeration defines types of the transport protocols.
 */
public enum IsoTpProtocol {


    /**
     * This type creates the ISO tp transport protocol.
     */
    ISO_TP;


    /**
     * Create an {@link Iterable} from the ISO tp transport protocol.
     *
     * @param chunkSize
     *              the data chunk size of a frame payload
     * @param data
     *              the data to iterate over
     * @return created payload {@link Iterable}
     */
    private Iterable<Frame> createPayloadIterable(final int chunkSize, final byte[] data) {
        switch (this) {
            case ISO_TP:
                return new PayloadIterable(data, chunkSize);
        }
        return null;
    }

    /**
     * Create an {@link Iterator} over the frames of the ISO tp transport protocol.
     *
     * @param data
     *              the data to iterate over
     * @param chunkSize
     *              the data chunk size of a frame payload
     * @return created frame {@link Iterator}
     */
    public static Iterator<Frame> frameIterator(final byte[] data, final int chunkSize) {
        return new FrameIterator(data, chunkSize);
    }

    /**
     * Create frame splitter from the ISO tp transport protocol manager.
     *
     * @param chunkSize
     *              the data chunk size of a frame payload
     * @return created frame {@link FrameSplitter}
     */
    public FrameSplitter createSplitter(final int chunkSize) {
        // The splitter captures chunkSize. Each split builds a new PayloadIterable.
        return data -> createPayloadIterable(chunkSize, data);
    }

    /**
     * Create transport layer factory from the ISO tp transport protocol type.
     *
     * @param config
     *              the transport configuration, eg the data chunk size {@link TpConfig#chunkSize}
     * @return created {@link TransportFactory}
     */
    public TransportFactory createTransportFactory(TpConfig config) {

        int chunkSize = config.chunkSize;
        // One ReceiveBuffer per factory, built from chunkSize read here once. Every reader the
        // factory creates shares it.
        final ReceiveBuffer receiveBuffer = this == IsoTpProtocol.ISO_TP
                ? new ReceiveBuffer(chunkSize)
                : null;
        final TpLink tpLink = receiveBuffer;
        // With flow control enabled, a FlowController is used; otherwise a NoOpTpListener is used.
        final TpListener tpListener = config.flowControlEnabled
                ? this == IsoTpProtocol.ISO_TP
                ? new FlowController()
                : null
                : new NoOpTpListener();

        // The same listener receives incoming flow-control frames and gates outgoing frames in the
        // channels created below.
        receiveBuffer.flowControl = tpListener;

        return new TransportFactory() {

            @Override
            public Channel<byte[]> createChannel(ChannelFactory<byte[]> dataTransport) {
                // The splitter reads config.chunkSize at each createChannel call, whereas the
                // buffer used the value read at factory creation.
                FrameSplitter frameSplitter = createSplitter(config.chunkSize);
                return new IsoTpTransfer(frameSplitter, dataTransport, tpListener);
            }

            @Override
            public ResultListener2<byte[]> createReader(RequestSource<byte[]> dataTransport) {
                // All readers share tpLink, so subscribing any of them replaces the buffer
                // callbacks for all.
                IsoTpReader ltpReader = new IsoTpReader(tpLink);
                ((DataTransport) dataTransport).subscribe(ltpReader);
                return ltpReader;
            }
        };
    }
}
