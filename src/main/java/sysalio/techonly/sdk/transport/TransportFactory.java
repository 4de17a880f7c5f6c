package sysalio.techonly.sdk.transport;

import sysalio.techonly.sdk.channel.Channel;
import sysalio.techonly.sdk.channel.ChannelFactory;
import sysalio.techonly.sdk.channel.RequestSource;
import sysalio.techonly.sdk.channel.ResultListener2;

/**
 * Creates the sending channel and the reader of a transport protocol over a data link.
 */
public interface TransportFactory {

    Channel<byte[]> createChannel(ChannelFactory<byte[]> dataTransport);

    ResultListener2<byte[]> createReader(RequestSource<byte[]> dataTransport);
}
