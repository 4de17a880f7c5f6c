/*
 * Converts failures from backend calls into ServiceException values. fromThrowable sends an
 * HttpException to fromHttpResponse and wraps any other IOException. fromHttpResponse first parses
 * the error body with parseMiniCoreErrorResponse, using a lazily built Gson, then picks a server
 * error code and cause from the HTTP status while keeping the parsed details. The isBulkChange
 * flag selects the bulk error body shape, and isNetworkError and isNotFound classify errors that
 * are already mapped.
 */
package sysalio.techonly.sdk.errormapping;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import sysalio.techonly.sdk.af.i;
import okhttp3.ResponseBody;
import sysalio.techonly.sdk.errors2.RequestFailedException;
import sysalio.techonly.sdk.errors2.ResponseFailedException;
import sysalio.techonly.sdk.errors2.ResponseHeadersException;
import sysalio.techonly.sdk.errors2.ResponseMetadataException;
import sysalio.techonly.sdk.errors2.ServiceException;
import retrofit2.HttpException;
import sysalio.techonly.sdk.mf.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.garvevik.mtools.core.errorhandling.model.business.MiniHttpErrorCode;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCode;
import com.garvevik.mtools.core.errorhandling.model.business.MiniServerErrorCodeKt;
import com.garvevik.mtools.core.errorhandling.model.network.MiniBulkChangeErrorResponseNm;
import com.garvevik.mtools.core.errorhandling.model.network.MiniErrorResponseNm;

import java.io.IOException;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public final class CoreErrorMapper {

    /**
     * Holds the error body Gson as a kotlin Lazy, requested with SYNCHRONIZED mode and
     * ErrorBodyParserHolder as its initializer; code reads it only through getErrorBodyParser.
     */
    private static final Lazy errorBodyParser = i.a(LazyThreadSafetyMode.SYNCHRONIZED, ErrorBodyParserHolder.INSTANCE);

    /**
     * This is the fallback error: it carries the HTTP code and message with
     * MiniServerErrorCode.UNKNOWN, plus optional details and a map in the headers slot.
     */
    private static final ResponseHeadersException createError(HttpException httpException, String details, Map<String, ? extends List<String>> headers) {
        return new ResponseHeadersException(httpException, httpException.code(), httpException.message(), MiniServerErrorCode.UNKNOWN, details, headers);
    }

    /**
     * Mask bit 1 drops details and bit 2 drops headers; every caller here passes 3, which gives an
     * error with neither. The marker argument is ignored.
     */
    static ResponseHeadersException createError$default(HttpException httpException, String details, Map headers, int mask, Object marker) {
        return createError(httpException, (mask & 1) != 0 ? null : details, (mask & 2) != 0 ? null : headers);
    }

    /**
     * Returns the map only from a ResponseHeadersException; any other ServiceException type gives
     * null.
     */
    private static final Map<String, List<String>> getResponseHeaders(ServiceException serviceException) {
        ResponseHeadersException headersException = serviceException instanceof ResponseHeadersException ? (ResponseHeadersException) serviceException : null;
        if (headersException != null) {
            return headersException.getHeaders();
        }
        return null;
    }

    /**
     * Unwraps one level: for a ResponseHeadersException the original cause is tested instead of
     * the exception itself, so a mapped timeout still counts as a network error. Any other
     * throwable is tested directly, and null gives false.
     */
    public static final boolean isNetworkError(Throwable throwable) {
        ResponseHeadersException serviceException = throwable instanceof ResponseHeadersException ? (ResponseHeadersException) throwable : null;
        if (serviceException != null) {
            throwable = serviceException.getOriginalCause();
        }
        return (throwable instanceof UnknownHostException) || (throwable instanceof TimeoutException) || (throwable instanceof SocketTimeoutException);
    }

    /**
     * Reads the error body once as a character stream. A missing body, a body that Gson reads as
     * null, or malformed JSON each fall back to the generic UNKNOWN error with no details.
     */
    public static final ServiceException parseMiniCoreErrorResponse(HttpException httpException, boolean isBulkChange) {
        Intrinsics.e(httpException, "$this$parseMiniCoreErrorResponse");
        Reader reader;
        ResponseBody errorBody = httpException.response().errorBody();
        if (errorBody != null) {
            reader = errorBody.charStream();
        } else {
            reader = null;
        }
        if (reader != null) {
            try {
                // A bulk body becomes a ResponseMetadataException that keeps the nested per-item
                // errors map. Any other body becomes a ResponseHeadersException whose errors map
                // sits in the headers position, which is what getResponseHeaders later returns.
                if (isBulkChange) {
                    Object parsedBulkResponse = getErrorBodyParser().fromJson(reader, MiniBulkChangeErrorResponseNm.class);
                    if (parsedBulkResponse == null) {
                        return createError$default(httpException, null, null, 3, null);
                    }
                    Intrinsics.d(parsedBulkResponse, "GSON_ERROR_BODY_PARSER.f\u2026ava\n                    )");
                    MiniBulkChangeErrorResponseNm bulkErrorResponse = (MiniBulkChangeErrorResponseNm) parsedBulkResponse;
                    int bulkStatusCode = httpException.code();
                    String bulkDetails = bulkErrorResponse.getDescription();
                    String bulkMessage = httpException.message();
                    MiniServerErrorCode bulkErrorCode = MiniServerErrorCodeKt.toMiniServerErrorCode(bulkErrorResponse.getErrorCode());
                    Map<String, Map<String, List<String>>> bulkErrors = bulkErrorResponse.getErrors();
                    return new ResponseMetadataException(httpException, bulkStatusCode, bulkMessage, bulkErrorCode, bulkDetails, bulkErrors);
                }
                Object parsedResponse = getErrorBodyParser().fromJson(reader, MiniErrorResponseNm.class);
                if (parsedResponse == null) {
                    return createError$default(httpException, null, null, 3, null);
                }
                Intrinsics.d(parsedResponse, "GSON_ERROR_BODY_PARSER.f\u2026ava\n                    )");
                MiniErrorResponseNm errorResponse = (MiniErrorResponseNm) parsedResponse;
                int statusCode = httpException.code();
                String details = errorResponse.getDescription();
                String message = httpException.message();
                MiniServerErrorCode errorCode = MiniServerErrorCodeKt.toMiniServerErrorCode(errorResponse.getErrorCode());
                Map<String, List<String>> errors = errorResponse.getErrors();
                return new ResponseHeadersException(httpException, statusCode, message, errorCode, details, errors);
            } catch (JsonIOException | JsonSyntaxException ignored) {
            }
        }
        // Also reached after a JsonIOException or JsonSyntaxException, which the catch above
        // swallows; any other exception thrown while reading the body propagates.
        return createError$default(httpException, null, null, 3, null);
    }

    /**
     * Only an HttpException or an IOException is mapped; any other throwable, including null,
     * returns null, so callers must handle a null result.
     */
    public static final ServiceException fromThrowable(Throwable throwable, boolean isBulkChange) {
        if (throwable instanceof HttpException) {
            return fromHttpResponse((HttpException) throwable, isBulkChange);
        }
        if (throwable instanceof IOException) {
            return new ResponseHeadersException(throwable, 0, null, null, null, null, 62, null);
        }
        return null;
    }

    // Maps the HTTP status of a failed response onto a server error code, keeping the parsed error details.
    public static final ServiceException fromHttpResponse(HttpException httpException, boolean isBulkChange) {
        // A null exception yields a fresh ResponseHeadersException with no cause and no body
        // parsing.
        if (httpException == null) {
            return new ResponseHeadersException(null, 0, null, null, null, null, 63, null);
        }
        // The body is parsed first so every branch can reuse its details and map; if parsing
        // fails, this is the generic UNKNOWN error and its details are null.
        ServiceException parsedError = parseMiniCoreErrorResponse(httpException, isBulkChange);
        // A null lookup, or a code that no case lists, falls through to the generic error at the
        // end.
        MiniHttpErrorCode httpErrorCode = MiniHttpErrorCode.Companion.fromHttpStatusCode(httpException.code());
        if (httpErrorCode != null) {
            switch (httpErrorCode) {
                case UNAUTHORIZED:
                    // The HttpException itself is kept as the cause, unlike the wrapped cases
                    // below.
                    return new ResponseHeadersException(httpException, httpException.code(), httpException.message(), MiniServerErrorCode.UNAUTHORIZED, parsedError.getDetails(), getResponseHeaders(parsedError));
                case OUTDATED_CLIENT:
                    RequestFailedException requestFailedException = new RequestFailedException(httpException);
                    return new ResponseHeadersException(requestFailedException, httpException.code(), httpException.message(), MiniServerErrorCode.OUTDATED_CLIENT, parsedError.getDetails(), getResponseHeaders(parsedError));
                case SERVICE_MAINTENANCE:
                    ResponseFailedException maintenanceException = new ResponseFailedException(httpException);
                    return new ResponseHeadersException(maintenanceException, httpException.code(), httpException.message(), MiniServerErrorCode.SERVICE_MAINTENANCE, parsedError.getDetails(), getResponseHeaders(parsedError));
                case NOT_FOUND:
                    ResponseFailedException notFoundException = new ResponseFailedException(httpException);
                    return new ResponseHeadersException(notFoundException, httpException.code(), httpException.message(), MiniServerErrorCode.NOT_FOUND, parsedError.getDetails(), getResponseHeaders(parsedError));
                // Returned unchanged so the error code the server put in the body survives; for a
                // bulk request this keeps the ResponseMetadataException and its per-item errors.
                case INVALID_INPUT:
                case FORBIDDEN:
                    return parsedError;
                case UNKNOWN_TENANT:
                    ResponseFailedException tenantException = new ResponseFailedException(httpException);
                    // An unknown tenant status is reported as DEVICE_CHANGE_VERIFICATION_REQUIRED
                    // rather than as a tenant error.
                    return new ResponseHeadersException(tenantException, httpException.code(), httpException.message(), MiniServerErrorCode.DEVICE_CHANGE_VERIFICATION_REQUIRED, parsedError.getDetails(), getResponseHeaders(parsedError));
                default:
                    break;
            }
        }
        // Returns the generic UNKNOWN error, which still carries the parsed details and map.
        return createError(httpException, parsedError.getDetails(), getResponseHeaders(parsedError));
    }

    private static final Gson getErrorBodyParser() {
        return (Gson) errorBodyParser.getValue();
    }

    /**
     * Default-argument overload where mask bit 1 resets isBulkChange to false; for example, mask 1
     * with true still parses the single-error shape. The marker argument is ignored.
     */
    public static ServiceException fromThrowable(Throwable throwable, boolean isBulkChange, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isBulkChange = false;
        }
        return fromThrowable(throwable, isBulkChange);
    }

    /**
     * The same mapping as fromThrowable under the name the repositories call; bit 1 of mask resets
     * isBulkChange to false.
     */
    public static ServiceException toMiniNetworkException$default(Throwable throwable, boolean isBulkChange, int mask, Object marker) {
        return fromThrowable(throwable, isBulkChange, mask, marker);
    }

    /**
     * True for a failure the backend answered with "not found" (HTTP 404).
     */
    public static final boolean isNotFound(Throwable throwable) {
        return throwable instanceof ServiceException && ((ServiceException) throwable).getErrorCode() == MiniServerErrorCode.NOT_FOUND;
    }

    /**
     * Applies the same bit-1 rule as the fromThrowable overload before calling fromHttpResponse.
     */
    public static ServiceException fromHttpResponse(HttpException httpException, boolean isBulkChange, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isBulkChange = false;
        }
        return fromHttpResponse(httpException, isBulkChange);
    }
}
