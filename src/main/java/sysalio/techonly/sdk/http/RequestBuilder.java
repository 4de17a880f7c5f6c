/*
 * Collects a method, URL, query parameters, headers and optional multipart form parts, then turns
 * them into one OkHttp Request and runs it synchronously on a client shared by all builders.
 * addHeader, addFormField and addFile only record data, and buildRequest assembles it when execute
 * is called, so all of them must come before execute. The body builder is created on the first
 * form field or file.
 */
package sysalio.techonly.sdk.http;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Http request builder.
 */
public class RequestBuilder {
    /**
     * One client serves every instance, so its connection pool and timeout settings are shared.
     */
    private static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // 10000 ms is a 10-second limit on the whole call, from connecting through reading the
        // response body.
        builder.callTimeout(10000L, TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    private final HttpMethod method;

    private final String url;

    private final Map<String, String> headers;

    private final Map<String, String> queryParams;

    /**
     * Null until the first form field or file is added, so a builder with neither has no multipart
     * body.
     */
    private MultipartBody.Builder bodyBuilder = null;

    public RequestBuilder(
            final HttpMethod method,
            final String url,
            final Map<String, String> queryParams
    ) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();

        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        // noCache makes OkHttp refuse an unvalidated cached response for this request.
        cacheBuilder.noCache();
        builder.cacheControl(cacheBuilder.build());

        // HttpUrl.get rejects a malformed URL with IllegalArgumentException. queryParams must be
        // non-null because it is iterated here, and addQueryParameter encodes each name and value.
        final HttpUrl.Builder httpUrlBuilder = HttpUrl.get(url).newBuilder();
        for (final Map.Entry<String, String> param : queryParams.entrySet()) {
            httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        builder.url(httpUrlBuilder.build());

        for (final Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any earlier value, though the map already keeps one value per key.
            builder.header(header.getKey(), header.getValue());
        }

        // Methods that take no body get none. Methods that need a body get an empty one if no
        // form field or file was added.
        final MultipartBody.Builder currentBody = bodyBuilder;
        final String methodName = method.name();
        RequestBody body = currentBody == null ? null : currentBody.build();
        // Examples: a DELETE with no fields may have a body but does not need one, so it is sent
        // without one; a POST with no fields gets an empty body; a GET with fields has its built
        // body dropped. build never sees an empty builder, because bodyBuilder exists only after a
        // part has been added.
        if (!okhttp3.internal.http.HttpMethod.permitsRequestBody(methodName)) {
            body = null;
        } else if (body == null && okhttp3.internal.http.HttpMethod.requiresRequestBody(methodName)) {
            body = RequestBody.create((MediaType) null, new byte[0]);
        }
        builder.method(methodName, body);

        return builder.build();
    }

    /**
     * Creates the multipart/form-data builder on first use and returns the same one afterwards, so
     * parts build up in the order they are added.
     */
    private MultipartBody.Builder ensureBodyBuilder() {
        if (bodyBuilder == null) {
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            this.bodyBuilder = builder;
        }
        return this.bodyBuilder;
    }

    /**
     * Executes the request and returns its response.
     *
     * @return response to request
     */
    public HttpResponse execute() throws java.io.IOException {
        Request request = buildRequest();
        // Blocks the calling thread. Non-2xx statuses come back as responses; only transport
        // failures throw IOException.
        Response response = client.newCall(request).execute();
        return HttpResponse.fromOkHttpResponse(response);
    }

    public RequestBuilder addHeader(final String key, final String value) {
        // A second call with the same key replaces the first value.
        headers.put(key, value);
        return this;
    }

    public RequestBuilder addHeaderEntry(Map.Entry<String, String> header) {
        return addHeader(header.getKey(), header.getValue());
    }

    public String getMethodName() {
        return method.name();
    }

    public RequestBuilder addFormField(String key, String value) {
        MultipartBody.Builder result = ensureBodyBuilder();
        result.addFormDataPart(key, value);
        this.bodyBuilder = result;
        return this;
    }

    public RequestBuilder addFile(String key, String filename, String contentType, File file) {
        // MediaType.get throws IllegalArgumentException for a malformed content type; the file is
        // read when the request body is written, not here.
        RequestBody requestBody = RequestBody.create(MediaType.get(contentType), file);
        MultipartBody.Builder result = ensureBodyBuilder();
        result.addFormDataPart(key, filename, requestBody);
        this.bodyBuilder = result;
        return this;
    }

}
