/*
 * Pairs a fixed set of HTTP status codes with named error constants, and lets callers turn a raw
 * status back into a constant through the Companion lookup. The lookup is not an exact inverse of
 * getErrorCodeValue, and statuses without a case give null rather than a default constant.
 */
package com.garvevik.mtools.core.errorhandling.model.business;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MiniHttpErrorCode {
    UNKNOWN_TENANT(400),
    FORBIDDEN(403),
    NOT_FOUND(404),
    INVALID_INPUT(422),
    INTERNAL_SERVER_ERROR(500),
    UNAUTHORIZED(401),
    OUTDATED_CLIENT(410),
    SERVICE_MAINTENANCE(503);
    
    /**
     * Instance through which the lookup is called. It is built with a null marker, and that public
     * constructor just delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final int errorCodeValue;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Example: 504 returns UNAUTHORIZED, whose getErrorCodeValue() is 401, so the original 504
         * is not restored. Statuses such as 200 or 502 return null, which callers must handle.
         */
        public final MiniHttpErrorCode fromHttpStatusCode(int statusCode) {
            switch (statusCode) {
                case 400:
                    return MiniHttpErrorCode.UNKNOWN_TENANT;
                // 504 is reported as UNAUTHORIZED as well
                case 401:
                case 504:
                    return MiniHttpErrorCode.UNAUTHORIZED;
                case 403:
                    return MiniHttpErrorCode.FORBIDDEN;
                case 404:
                    return MiniHttpErrorCode.NOT_FOUND;
                case 410:
                    return MiniHttpErrorCode.OUTDATED_CLIENT;
                case 422:
                    return MiniHttpErrorCode.INVALID_INPUT;
                case 500:
                    return MiniHttpErrorCode.INTERNAL_SERVER_ERROR;
                case 503:
                    return MiniHttpErrorCode.SERVICE_MAINTENANCE;
                default:
                    return null;
            }
        }
    }

    MiniHttpErrorCode(int errorCodeValue) {
        this.errorCodeValue = errorCodeValue;
    }

    public final int getErrorCodeValue() {
        return this.errorCodeValue;
    }
}
