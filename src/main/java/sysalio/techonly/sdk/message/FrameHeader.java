package sysalio.techonly.sdk.message;

/**
 * Header of a {@code MessageFrame}; the message types of the frame protocol implement it.
 */
public interface FrameHeader {
}
