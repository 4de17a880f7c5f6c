package sysalio.techonly.sdk.connection;

import sysalio.techonly.sdk.channel.ChannelFactory;
import sysalio.techonly.sdk.channel.RequestSource;
import sysalio.techonly.sdk.channel.ResultCallback;

/**
 * Raw data link under the ISO-TP transport: writes single frames and delivers received frames.
 */
public interface DataTransport extends ChannelFactory<byte[]>, RequestSource<byte[]> {

    void write(byte[] data, ResultCallback<Void> callback);

    void subscribe(ResultCallback<byte[]> callback);
}
