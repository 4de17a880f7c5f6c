/*
 * Creates a new RequestBuilder on each call, passing the method, URL and query parameters through
 * unchanged.
 */
package sysalio.techonly.sdk.http;

import java.util.Map;

/**
 * Builds request builders.
 */
public class RequestBuilderFactory {

    public RequestBuilder newRequest(
            final HttpMethod method,
            final String url,
            final Map<String, String> queryParams
    ) {
        return new RequestBuilder(method, url, queryParams);
    }

}
