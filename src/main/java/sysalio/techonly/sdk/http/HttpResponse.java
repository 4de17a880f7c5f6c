package sysalio.techonly.sdk.http;

import sysalio.techonly.sdk.cg.g0;
import sysalio.techonly.sdk.cg.x;

/**
 * Holds the status, body text and headers taken from one response at conversion time.
 */
public class HttpResponse {

    private int statusCode;

    private String body;

    private x headers;

    HttpResponse(int statusCode, String body, x headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    static HttpResponse fromOkHttpResponse(g0 response) {
        // Without a body, getBody() returns null.
        String body = response.b() == null ? null : response.b().C();
        return new HttpResponse(response.q(), body, response.V());
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getHeader(String key) {
        return headers.a(key);
    }

}
