package sysalio.techonly.sdk.message;

/**
 * HttpResponse implements this but keeps no status code.
 */
public interface WritableResponse extends WritableMessage, ReadableReason {

    /**
     * Sets response status code.
     * @param statusCode an HTTP status code.
     */
    void setStatusCode(short statusCode);

    /**
     * Sets response reason.
     * @param reason is a text description of status code.
     */
    void setReason(String reason);
}
