/*
 * Holds a REST reply's raw body or its parsed error; isValid is true only for an error that
 * carries both a code and a message.
 */
package sysalio.techonly.sdk.network2;

public class ResponseResult {
    public final byte[] body;
    public final ErrorResponse error;

    public ResponseResult(String url, byte[] body, ErrorResponse error) {
        this.body = body;
        this.error = error;
    }

    public boolean isValid() {
        return error != null && error.code != null && error.message != null;
    }
}
