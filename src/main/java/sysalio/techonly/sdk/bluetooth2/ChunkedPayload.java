package sysalio.techonly.sdk.bluetooth2;

import io.reactivex.Observable;

/**
 * Holds a nested stream of byte-array payloads together with a boolean flag.
 */
public class ChunkedPayload {
    /**
     * Both references are public and fixed once the constructor has run.
     */
    public final Observable<Observable<byte[]>> payloads;
    public final boolean isLast;

    public ChunkedPayload(Observable<Observable<byte[]>> payloads, boolean isLast) {
        this.payloads = payloads;
        this.isLast = isLast;
    }
}
