package com.sysalio.minisharing.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A failed request of the stand-in backend: the HTTP status and the error body the app's CoreErrorMapper
 * reads (error_code as in MiniServerErrorCodeNm, description/details text, optional per-field errors).
 */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final String code;
    final String field;

    ApiError(int status, String code, String details, String field) {
        super(details);
        this.status = status;
        this.code = code;
        this.field = field;
    }

    ApiError(int status, String code, String details) {
        this(status, code, details, null);
    }

    /** 422: CoreErrorMapper keeps the server's own error code for this status. */
    static ApiError invalid(String code, String details) {
        return new ApiError(422, code, details);
    }

    static ApiError invalidField(String code, String field, String details) {
        return new ApiError(422, code, details, field);
    }

    static ApiError notFound(String details) {
        return new ApiError(404, "not_found", details);
    }

    static ApiError forbidden(String details) {
        return new ApiError(403, "forbidden", details);
    }

    static ApiError unauthorized(String details) {
        return new ApiError(401, "unauthorized", details);
    }

    JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        body.addProperty("description", getMessage());
        body.addProperty("details", getMessage());
        if (field != null) {
            JsonArray messages = new JsonArray();
            messages.add(getMessage());
            JsonObject errors = new JsonObject();
            errors.add(field, messages);
            body.add("errors", errors);
        }
        return body;
    }
}
