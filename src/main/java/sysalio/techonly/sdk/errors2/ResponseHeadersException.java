/*
 * Service exception that also carries a map from header names to lists of values. The full
 * constructor passes the service fields up and keeps the map. The masked constructor swaps in
 * defaults chosen by bits. The no-argument constructor uses the masked form with every bit set.
 */
package sysalio.techonly.sdk.errors2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

import java.util.List;
import java.util.Map;

public final class ResponseHeadersException extends ServiceException {
    private final Map<String, List<String>> headers;

    public ResponseHeadersException(Throwable cause, int statusCode, String message, MiniServerErrorCode errorCode, String details, Map<String, ? extends List<String>> map) {
        super(cause, statusCode, message, errorCode, details, (DefaultConstructorMarker) null);
        // The cast drops the wildcard so the getter can return Map<String, List<String>>, and the
        // caller's map object itself is stored.
        this.headers = (Map)map;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public ResponseHeadersException(Throwable cause, int statusCode, String message, MiniServerErrorCode errorCode, String details, Map map, int mask, DefaultConstructorMarker marker) {
        // statusCode is the one argument whose default is -1 rather than null; for example, mask 6
        // keeps the cause but gives statusCode -1 and a null message.
        this((mask & 1) != 0 ? null : cause, (mask & 2) != 0 ? -1 : statusCode, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : errorCode,
                (mask & 0x10) != 0 ? null : details, (mask & 0x20) != 0 ? null : map);
    }

    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public ResponseHeadersException() {
        // 63 sets all six low bits (1+2+4+8+0x10+0x20), so the 0 passed here becomes -1 and every
        // other field is null.
        this((Throwable)null, 0, (String)null, (MiniServerErrorCode)null, (String)null, (Map)null, 63, (DefaultConstructorMarker)null);
    }
}
