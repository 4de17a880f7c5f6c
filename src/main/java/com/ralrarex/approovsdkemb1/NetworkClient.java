package com.ralrarex.approovsdkemb1;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/*
 * This abstract class must be overridden by network clients
 * that perform the network requests initiated by the NetworkRuleManager
 */
public abstract class NetworkClient {

    // response status returned by the request method
    public class NetworkResponse {
        public int statusCode;      // response code
        public String body;         // response body String
        public boolean mitmDetected;   // set, if MitM has been detected
        public boolean cached;         // set if cached data is returned
        public boolean isHtml;         // set if the response is an HTML page

        // initializes with default values
        public NetworkResponse() {
            // Defaults to 404, so a response whose status is never set is not treated as a pass by
            // executeRules, which accepts only 200.
            this.statusCode = HttpURLConnection.HTTP_NOT_FOUND;
            this.body = null;
            this.mitmDetected = false;
            this.cached = false;
        }
    }

    /*
     * Must be overridden to perform network requests
     */
    public abstract NetworkResponse request(
            URL url,
            int timeout,
            Map headers,
            boolean bindToApproov,
            byte[] body,
            Map logHeaders);

    /*
     * Must be overridden to reset the client state
     */
    public abstract void reset();
}
