/*
 * Service exception that forwards cause, status code, message, error code and details to its
 * parent and adds no fields or getters.
 */
package sysalio.techonly.sdk.errors2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;

import java.util.List;
import java.util.Map;

public final class ResponseMetadataException extends ServiceException {
    public ResponseMetadataException(Throwable cause, int statusCode, String message, MiniServerErrorCode errorCode, String details, Map<String, ? extends Map<String, ? extends List<String>>> map) {
        super(cause, statusCode, message, errorCode, details, (DefaultConstructorMarker) null);
    }
}
