package sysalio.techonly.sdk.transport;

import sysalio.techonly.sdk.channel.Frame;

/**
 * Splits a payload into transport frames.
 */
public interface FrameSplitter {

    Iterable<Frame> split(byte[] data);
}
