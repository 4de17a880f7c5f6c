/*
 * Rebuilds messages from incoming transport results, one frame at a time, into the ReceiveBuffer
 * held as the link. The upper nibble of the first byte picks a FrameType. The lower nibble, and
 * for one type the next byte too, gives either a data length or a sequence number. Payload bytes
 * are appended to the shared buffer. When the received count reaches the expected length, the
 * buffer's callback gets a trimmed copy and the buffer is reset. Malformed frames reset the buffer
 * and report a TpException. subscribe must run first, because before that the buffer's callbacks
 * are null and results are dropped.
 */
package sysalio.techonly.sdk.isotp;

import sysalio.techonly.sdk.async.Failure;
import sysalio.techonly.sdk.async.Success;
import sysalio.techonly.sdk.channel.Frame;
import sysalio.techonly.sdk.channel.ProgressCallback;
import sysalio.techonly.sdk.result.Result;
import sysalio.techonly.sdk.channel.ResultCallback;
import sysalio.techonly.sdk.channel.ResultListener2;
import sysalio.techonly.sdk.isotp2.FrameType;
import sysalio.techonly.sdk.isotp2.ReceiveBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import sysalio.techonly.sdk.transport.TpException;
import sysalio.techonly.sdk.transport.TpLink;
import sysalio.techonly.sdk.transport.TpListener;
import sysalio.techonly.sdk.convert2.ByteUtils2;

import java.util.Arrays;

public class IsoTpReader implements ResultListener2<byte[]>, ResultCallback<byte[]> {
    public static final Logger log = LoggerFactory.getLogger(IsoTpReader.class);
    /**
     * Set by subscribe and used only for error results from the transport; while null, such errors
     * are ignored.
     */
    public ResultCallback<byte[]> callback = null;
    /**
     * Must be a ReceiveBuffer, since both onResult and subscribe cast it; any other TpLink fails
     * with ClassCastException.
     */
    public final TpLink link;

    public IsoTpReader(TpLink link) {
        this.link = link;
    }

    @Override
    public void onResult(Result<byte[]> result) {
        if (result.isSuccess()) {
            int headerValue = -1;
            Frame frame = new Frame(result.getValue(), -1, result.getValue().length);
            ReceiveBuffer receiveBuffer = (ReceiveBuffer) link;
            // Fires only for an empty value. Any partial message is discarded so that later frames
            // start from a clean buffer.
            if (frame.length < 1) {
                TpException exception = new TpException("invalid data length of 1");
                receiveBuffer.reset();
                ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                if (receiveCallback != null) {
                    receiveCallback.onResult(new Failure<>(exception));
                }
                return;
            }

            // the upper nibble of the first byte encodes the frame type
            byte typeCode = (byte) (frame.data()[0] >> 4);
            // Linear search over the first five FrameType values for the one whose pciBits equals
            // the nibble; if nothing matches, frameType stays null.
            FrameType[] frameTypes = FrameType.values();
            int index = 0;
            FrameType frameType;
            while (true) {
                if (index >= 5) {
                    frameType = null;
                    break;
                }
                frameType = frameTypes[index];
                if (frameType.pciBits == typeCode) {
                    break;
                }
                index++;
            }
            if (frameType == null) {
                TpException exception = new TpException("could not parse header");
                receiveBuffer.reset();
                ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                if (receiveCallback != null) {
                    receiveCallback.onResult(new Failure<>(exception));
                }
                return;
            }

            // A frame of ordinal 2 needs its second byte for the length, so it must hold at least
            // two bytes, and at least frameType.code bytes when that is larger.
            if (frameType.ordinal() == 2 && frame.length < Math.max(2, frameType.code)) {
                TpException exception = new TpException("invalid first frame length of " + frame.length);
                receiveBuffer.reset();
                ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                if (receiveCallback != null) {
                    receiveCallback.onResult(new Failure<>(exception));
                }
                return;
            }

            // data length or sequence number, depending on the frame type
            byte[] bytes = frame.data();
            switch (frameType.ordinal()) {
                case 0:
                    // Ordinals 0 and 3 read the lower nibble directly, so the value is 0 to 15.
                    headerValue = bytes[0] & 0xf;
                    break;
                case 1:
                    // Adds 16 to the nibble, so low nibble 3 gives 19 and the range is 16 to 31.
                    headerValue = (bytes[0] & 0xf) + 16;
                    break;
                case 2:
                    // A 12-bit length built from the low nibble and the whole next byte; low
                    // nibble 0x2 and next byte 0x34 give 0x234 = 564.
                    headerValue = (bytes[0] & 0xf) << 8 | bytes[1] & 0xff;
                    break;
                case 3:
                    headerValue = bytes[0] & 0xf;
                    break;
            }

            // frameType.code serves as the header size, so the payload starts at that offset.
            int headerLength = frameType.code;
            switch (frameType.ordinal()) {
                case 0:
                case 1:
                    // Ordinals 0 and 1 hold a whole message in one frame. With a header value of 5
                    // and a header length of 1, the frame needs at least 6 bytes; otherwise it is
                    // rejected.
                    receiveBuffer.notifyProgress();
                    if (headerValue + headerLength <= frame.length) {
                        receiveBuffer.startTime = System.nanoTime();
                        receiveBuffer.reset();
                        receiveBuffer.dataLength = headerValue;
                        receiveBuffer.append(frame, headerLength, headerValue);
                    } else {
                        TpException exception = new TpException("data length exceeds chunk length");
                        receiveBuffer.reset();
                        ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                        if (receiveCallback != null) {
                            receiveCallback.onResult(new Failure<>(exception));
                        }
                    }
                    break;
                case 2: {
                    String startMessage = "starting iso tp read sequence of data length: " + headerValue;
                    // The check is skipped when the buffer array is null. A declared length larger
                    // than the array is refused before anything is copied.
                    if (receiveBuffer.buffer != null && headerValue > receiveBuffer.buffer.length) {
                        TpException exception = new TpException("data length exceeds buffer length");
                        receiveBuffer.reset();
                        ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                        if (receiveCallback != null) {
                            receiveCallback.onResult(new Failure<>(exception));
                        }
                        break;
                    }
                    receiveBuffer.startTime = System.nanoTime();
                    receiveBuffer.reset();
                    receiveBuffer.dataLength = headerValue;
                    // Copies at most the declared length, so a short message does not pick up
                    // padding.
                    receiveBuffer.append(frame, headerLength, Math.min(frame.length - headerLength, headerValue));
                    // Moves the expected sequence number past the current one, so the first
                    // continuation frame must carry it.
                    receiveBuffer.sequenceNumber++;
                    break;
                }
                case 3:
                    // A continuation frame whose number differs from the expected one discards the
                    // whole partial message.
                    if (headerValue == receiveBuffer.sequenceNumber) {
                        // Clamped to the bytes still missing, so padding in the last frame is not
                        // stored: dataLength 20, received 18, frame length 8, header 1 gives
                        // min(7, 2) = 2.
                        receiveBuffer.append(frame, headerLength,
                                Math.min(frame.length - headerLength, receiveBuffer.dataLength - receiveBuffer.received));
                        // Wraps after 15 back to 0, matching the four-bit field.
                        receiveBuffer.sequenceNumber = (receiveBuffer.sequenceNumber + 1) % 16;
                    } else {
                        TpException exception = new TpException("invalid sequence number; expected "
                                + receiveBuffer.sequenceNumber + ", received " + headerValue);
                        receiveBuffer.reset();
                        ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                        if (receiveCallback != null) {
                            receiveCallback.onResult(new Failure<>(exception));
                        }
                    }
                    break;
                case 4: {
                    byte[] raw = frame.data();
                    String flowMessage = "flow control received: raw=" + ByteUtils2.bytesToHex(raw);
                    TpListener flowControl = receiveBuffer.flowControl;
                    if (flowControl != null) {
                        // The raw frame, header included, goes to the flow-control listener
                        // installed by IsoTpProtocol; this reader itself changes no buffer state.
                        flowControl.onFlowControl(raw);
                    }
                    break;
                }
            }

            receiveBuffer.notifyProgress();
            int dataLength = receiveBuffer.dataLength;
            // dataLength > 0 keeps an idle or just-reset buffer from completing. Equality is the
            // only trigger, because the appends above are clamped to the declared length.
            if (dataLength > 0 && receiveBuffer.received == dataLength) {
                // Elapsed time since the first frame, converted from nanoseconds to seconds.
                double seconds = (System.nanoTime() - receiveBuffer.startTime) / 1E09;
                double rate = receiveBuffer.dataLength / seconds;
                String durationMessage = receiveBuffer.dataLength + " bytes took " + seconds + " s";
                String rateMessage = "rate: " + rate + " bytes/s";
                ResultCallback<byte[]> receiveCallback = receiveBuffer.callback;
                if (receiveCallback != null) {
                    receiveCallback.onResult(new Success<>(Arrays.copyOf(receiveBuffer.buffer, receiveBuffer.received)));
                }
                // The reset comes after the callback, so the copy is taken before the buffer is
                // cleared.
                receiveBuffer.reset();
            }
        } else if (callback != null) {
            // Error results skip the buffer entirely and go to the callback given to subscribe.
            log.warn("error while receiving tp bytes", result.getError());
            callback.onResult(result);
        }
    }

    /**
     * Installs the caller's callbacks on the shared buffer and replaces any earlier subscription.
     * The result callback is stored directly for transport errors, and wrapped on the buffer so
     * that assembled-message failures are logged before being forwarded.
     */
    public void subscribe(ResultCallback<byte[]> resultCallback, ProgressCallback progressCallback) {
        this.callback = resultCallback;
        ResultCallback<byte[]> receiveCallback = result -> {
            if (result.isSuccess()) {
                String receivedMessage = "received tp bytes: " + ByteUtils2.bytesToHex(result.getValue());
            } else {
                log.warn("error while receiving tp bytes", result.getError());
            }
            resultCallback.onResult(result);
        };
        ProgressCallback frameProgress = written -> progressCallback.onProgress(written);
        ReceiveBuffer receiveBuffer = (ReceiveBuffer) link;
        receiveBuffer.callback = receiveCallback;
        receiveBuffer.progressCallback = frameProgress;
    }
}
