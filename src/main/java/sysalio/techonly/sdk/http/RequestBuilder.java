package sysalio.techonly.sdk.http;

import sysalio.techonly.sdk.cg.a0;
import sysalio.techonly.sdk.cg.b0;
import sysalio.techonly.sdk.cg.c0;
import sysalio.techonly.sdk.cg.e;
import sysalio.techonly.sdk.cg.e0;
import sysalio.techonly.sdk.cg.f0;
import sysalio.techonly.sdk.cg.g0;
import sysalio.techonly.sdk.cg.y;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Http request builder.
 */
public class RequestBuilder {
    /**
     * One client is shared by every builder. It is configured once, when the class loads.
     */
    private static final c0 client;

    static {
        c0.a builder = new c0().C();
        // The value is in milliseconds: 10000 ms is 10 seconds.
        builder.e(10000L, TimeUnit.MILLISECONDS);
        client = builder.c();
    }

    private final HttpMethod method;

    private final String url;

    /**
     * Keys are matched exactly. Adding the same key again replaces its earlier value.
     */
    private final Map<String, String> headers;

    private final Map<String, String> queryParams;

    private b0.a bodyBuilder = null;

    public RequestBuilder(
            final HttpMethod method,
            final String url,
            final Map<String, String> queryParams
    ) {
        this.method = method;
        this.url = url;
        // The caller's map is stored, not copied. Changes made before execute() reach the URL, and
        // a null map fails when the request is built.
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    private e0 buildRequest() {
        e0.a builder = new e0.a();

        e.a cacheBuilder = new e.a();
        cacheBuilder.d();
        builder.c(cacheBuilder.a());

        final y.a httpUrlBuilder = y.m(url).k();
        // Parameters are appended in the map's iteration order.
        for (final Map.Entry<String, String> param : queryParams.entrySet()) {
            httpUrlBuilder.a(param.getKey(), param.getValue());
        }
        builder.n(httpUrlBuilder.c());

        for (final Map.Entry<String, String> header : headers.entrySet()) {
            builder.e(header.getKey(), header.getValue());
        }

        // If no form field or file was added, a null body is passed along with the method.
        final b0.a currentBody = bodyBuilder;
        final b0 body = currentBody == null ? null : currentBody.e();
        builder.g(method.name(), body);

        return builder.b();
    }

    private b0.a ensureBodyBuilder() {
        if (bodyBuilder == null) {
            final b0.a builder = new b0.a();
            // Runs only when the body builder is first created, so every field and file shares
            // this setup.
            builder.f(b0.h);
            this.bodyBuilder = builder;
        }
        return this.bodyBuilder;
    }

    /**
     * Executes the request and returns its response.
     *
     * @return response to request
     */
    public HttpResponse execute() {
        // The request is rebuilt on every call, so headers or fields added between calls take
        // effect.
        e0 request = buildRequest();
        g0 response = client.a(request).b();
        return HttpResponse.fromOkHttpResponse(response);
    }

    public RequestBuilder addHeader(final String key, final String value) {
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
        b0.a result = ensureBodyBuilder();
        result.a(key, value);
        this.bodyBuilder = result;
        return this;
    }

    public RequestBuilder addFile(String key, String filename, String contentType, File file) {
        f0 requestBody = f0.d(a0.g(contentType), file);
        b0.a result = ensureBodyBuilder();
        result.b(key, filename, requestBody);
        this.bodyBuilder = result;
        return this;
    }

}
