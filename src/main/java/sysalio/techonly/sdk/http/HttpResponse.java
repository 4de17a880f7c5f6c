/*
 * Holds the status code, the whole body as a string and the headers of an OkHttp response, all
 * captured once by fromOkHttpResponse.
 */
package sysalio.techonly.sdk.http;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpResponse {

    private int statusCode;

    private String body;

    private Headers headers;

    HttpResponse(int statusCode, String body, Headers headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }

    static HttpResponse fromOkHttpResponse(Response response) throws java.io.IOException {
        // A missing body gives null; otherwise the full body is read into memory here, which may
        // throw IOException.
        String body = response.body() == null ? null : response.body().string();
        return new HttpResponse(response.code(), body, response.headers());
    }

    public String getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getHeader(String key) {
        // Returns the last value for the name, or null when the header is absent.
        return headers.get(key);
    }

}
