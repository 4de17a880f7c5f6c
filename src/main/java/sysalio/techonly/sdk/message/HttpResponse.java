/*
 * Adds a stored reason phrase to the header and content storage of BaseHttpMessage.
 */
package sysalio.techonly.sdk.message;

public class HttpResponse extends BaseHttpMessage implements WritableResponse {
    /**
     * Null until setReason is called.
     */
    private String reason;

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public void setStatusCode(short statusCode) {
        // The status code is not stored.
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
    }
}
