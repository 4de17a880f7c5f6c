package com.ralrarex.approovsdkemb1;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

/*
 * This class manages the rules used for initiating network communication to the Approov system
 * from the java side of the library.  Dynamic rules can be added after creation.
 */
public class NetworkRuleManager {

    // configured network rule types
    public enum RuleType {
        NR_PASS("pass"),
        NR_FAIL("fail"),
        NR_CONFIG("config"),
        NR_REFRESH("refresh"),
        NR_CALIBRATE("calibrate"),
        NR_ATTEST("attest"),
        NR_REATTEST("reattest"),
        NR_FAILOVER("failover"),
        NR_REPORT("report");
        /**
         * Maps each config string to its type; fromValue returns null for a string that matches no
         * type.
         */
        private static Map byValue = new HashMap<>();
        static {
            for (RuleType rt : RuleType.values()) {
                byValue.put(rt.value, rt);
            }
        }
        private String value;
        private RuleType(String value) {
            this.value = value;
        }
        static public RuleType fromValue(String value) {
            return (RuleType)byValue.get(value);
        }
        public String getValue() {
            return value;
        }
    };

    // individual network rules
    public static class NetworkRule {
        private String name;                // rule name (referenced in log entries)
        private URL url;                    // url to hit
        private int timeoutMs;              // default http request timeout
        private Set retryCodes;             // which response codes to retry on
        private int minBackoffMs;           // minimum retry back-off delay interval
        private int maxBackoffMs;           // maximum retry back-off delay interval

        // construct network rule
        public NetworkRule(
                String name,
                URL url,
                int timeoutMs,
                Set retryCodes,
                int minBackoffMs,
                int maxBackoffMs) {
            this.name = name;
            this.url = url;
            this.timeoutMs = timeoutMs;
            this.retryCodes = retryCodes;
            this.minBackoffMs = minBackoffMs;
            this.maxBackoffMs = maxBackoffMs;
        }
        // property accesors
        public static String getName(NetworkRule rule) {
            return rule.name;
        }
        public static URL getUrl(NetworkRule rule) {
            return rule.url;
        }
        public static int getTimeoutMs(NetworkRule rule) {
            return rule.timeoutMs;
        }
        public static Set getRetryCodes(NetworkRule rule) {
            return rule.retryCodes;
        }
        public static int getMinBackoffMs(NetworkRule rule) {
            return rule.minBackoffMs;
        }
        public static int getMaxBackoffMs(NetworkRule rule) {
            return rule.maxBackoffMs;
        }
    }

    // data logger
    private EventLogger logger;

    // network client
    private NetworkClient network;

    // configured network rules - List<NetworkRule>
    private Map rules;

    // random number generator (used for backoff calculation)
    private Random random;

    // set if an Http 408 (request timeout) is encountered or an Http
    // response cannot be retrieved - cleared by the user of this class
    private boolean failed;

    /*
     * Creates an instance
     */
    public NetworkRuleManager(
            EventLogger logger,
            NetworkClient net) {
        this.logger = logger;
        this.network = net;
        this.rules = new HashMap<>();
        this.random = new Random();
        this.failed = false;
    }

    /*
     * Used to clear the failure status set on 408 or no response
     */
    public void clearFailed() {
        this.failed = false;
    }

    /*
     * Adds a new rule of the specified type
     */
    public void addRule(
            RuleType type,
            String name,
            URL url,
            int defaultTimeoutMs,
            Set retryCodes,
            int minBackoffMs,
            int maxBackoffMs) {
        List rl;
        NetworkRule nr = new NetworkRule(
            name,
            url,
            defaultTimeoutMs,
            retryCodes,
            minBackoffMs,
            maxBackoffMs);
        // Adding a rule for an existing type appends to its list, so earlier rules keep priority
        // and duplicates are allowed.
        rl = (List)rules.get(type);
        if (rl == null) {
            rl = new ArrayList<>();
            rules.put(type, rl);
        }
        rl.add(nr);
    }

    /*
     * Resets the state of the network client
     */
    public void reset() {
        network.reset();
    }

    /*
     * Executes network rules of the supplied type in order until one passes, with a random
     * back-off delay on retryable response codes.  Returns null if no rule passes, if a passing
     * response has no body, or if the thread is interrupted (checked using Thread.interrupt()).
     */
    public NetworkClient.NetworkResponse executeRules(
            RuleType type,
            Map headers,
            boolean bindToApproov,
            byte[] body,
            Map logHeaders) {

        List rl = (List)rules.get(type);
        // A type that never had a rule added has no list at all.
        if (rl == null) {
            logger.logEvent(DebugLogEvent.DLE_NO_NETWORK_RULES, type.getValue());
            return null;
        }

        // loop until thread interrupted or the list of rules is exhausted
        for (Object ruleObj : rl) {
            // Checked before each attempt; breaking here skips the remaining rules and returns
            // null after the failure log.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }

            // log the network rule used
            NetworkRule rule = (NetworkRule)ruleObj;
            String message = type.getValue() + ":" + NetworkRule.getName(rule) +
                ":" + NetworkRule.getUrl(rule).toString() + ":" +
                NetworkRule.getTimeoutMs(rule) + "ms";
            if (body != null) {
                message += ":sending " + body.length + " bytes";
            }
            logger.logEvent(DebugLogEvent.DLE_DOING_NETWORK_RULE, message);

            // do network request
            NetworkClient.NetworkResponse resp = network.request(
                NetworkRule.getUrl(rule),
                NetworkRule.getTimeoutMs(rule),
                headers,
                bindToApproov,
                body,
                logHeaders);

            // check for interrupts
            if (Thread.currentThread().isInterrupted()) {
                failed = true;
                logger.logEvent(DebugLogEvent.DLE_NETWORK_INTERRUPTED, type.getValue() + ":" +
                    NetworkRule.getName(rule));
                return null;
            }

            // check for no response, then try the next rule
            if (resp == null) {
                failed = true;
                logger.logEvent(DebugLogEvent.DLE_NO_NETWORK_RESPONSE,  type.getValue() + ":" +
                    NetworkRule.getName(rule));
                continue;
            }

            // check for MitM detection
            if (resp.mitmDetected) {
                logger.logEvent(DebugLogEvent.DLE_APPROOV_MITM_DETECTED);
                return resp;
            }

            // check for no error
            if (resp.statusCode == HttpURLConnection.HTTP_OK) {
                // A 200 with no body ends the run with null, and no other rule is tried.
                if (resp.body == null) {
                    logger.logEvent(DebugLogEvent.DLE_NETWORK_RULE_EMPTY_BODY,
                        type.getValue() + ":" + NetworkRule.getName(rule));
                    return null;
                }

                String logMessage = type.getValue() + ":" + NetworkRule.getName(rule) +
                        ":received " + resp.body.length() + " bytes";
                logger.logEvent(DebugLogEvent.DLE_NETWORK_RULE_PASSED, logMessage);
                return resp;
            }

            // a 408 (request timeout) is treated as a network failure
            if (resp.statusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                failed = true;
            }

            // log the error and back off if the response code is retryable
            logger.logEvent(DebugLogEvent.DLE_NETWORK_RULE_ERROR,
                type.getValue() + ":" + NetworkRule.getName(rule) + ":" + resp.statusCode);
            // The back-off only delays moving to the next rule; the same rule is never resent.
            if (NetworkRule.getRetryCodes(rule).contains(resp.statusCode)) {
                // The delay falls in [min, max): min 1000 and max 3000 give range 2000 and a delay
                // of 1000 to 2999 ms. Max must exceed min, because nextInt throws
                // IllegalArgumentException for a range of zero or less.
                int backoffRange = NetworkRule.getMaxBackoffMs(rule) - NetworkRule.getMinBackoffMs(rule);
                int backoffDelay = random.nextInt(backoffRange) + NetworkRule.getMinBackoffMs(rule);
                logger.logEvent(DebugLogEvent.DLE_NETWORK_RULE_BACKOFF,
                    type.getValue() + ":" + NetworkRule.getName(rule) + ":" +
                    NetworkRule.getMinBackoffMs(rule) + "-" +
                    NetworkRule.getMaxBackoffMs(rule) + "ms");
                try {
                    Thread.sleep(backoffDelay);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag so the check at the top of the next iteration
                    // stops the loop.
                    Thread.currentThread().interrupt();
                    logger.logEvent(DebugLogEvent.DLE_BACKOFF_INTERRUPTED, ie.toString());
                }
            }
        }
        // Reached when every rule is exhausted or the loop stopped on an interrupt.
        logger.logEvent(DebugLogEvent.DLE_NETWORK_RULE_FAILED, type.getValue());
        return null;
    }

    /*
     * Performs a probe of the url and returns the stringified result, which lists the
     * server's pins on a pinning failure; on failure null is returned if debugOnly is set
     */
    public String probe(URL url, boolean debugOnly) {

        // initialise the https client
        OkHttpClient.Builder probeBuilder = new OkHttpClient.Builder();
        // All four builder settings use 2000 ms, which bounds how long a probe can block.
        probeBuilder.connectTimeout(2000, TimeUnit.MILLISECONDS);
        probeBuilder.readTimeout(2000, TimeUnit.MILLISECONDS);
        probeBuilder.writeTimeout(2000, TimeUnit.MILLISECONDS);
        probeBuilder.callTimeout(2000, TimeUnit.MILLISECONDS);
        CertificatePinner.Builder pinBuilder = new CertificatePinner.Builder();
        // A pin mismatch surfaces as SSLPeerUnverifiedException, whose message is parsed below;
        // the pin added here is excluded from that list.
        pinBuilder.add(url.getHost(), "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        probeBuilder.certificatePinner(pinBuilder.build());
        OkHttpClient probeClient = probeBuilder.build();

        // build the request
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request probeRequest = requestBuilder.build();

        // populate the result
        String result = "probe result for " + url.toString() + ":" + System.getProperty("line.separator");
        try {
            Call probeCall = probeClient.newCall(probeRequest);
            Response response = FirebasePerfOkHttpClient.execute(probeCall);
            if (response != null) {
                if (response.code() == 200) {
                    result = "CONNECT";
                } else {
                    // With debugOnly, only a 200 yields a non-null result.
                    if (debugOnly) {
                        response.close();
                        return null;
                    }
                    result += "HttpResponseCode: " + response.code() +
                        System.getProperty("line.separator");
                }
                response.close();
            } else {
                result += "NoResponse" +
                    System.getProperty("line.separator");
            }
        } catch (SSLPeerUnverifiedException se) {
            if (debugOnly) {
                return null;
            }
            String dump = se.toString();
            String[] lines = dump.split(System.getProperty("line.separator"));
            for (int i = 0; i < lines.length; i++) {
                // Pins in the exception message sit on lines indented with four spaces.
                // substring(11) drops those 4 spaces and the 7 characters of "sha256/", leaving
                // the base64 hash; the pin added above is skipped.
                if (lines[i].startsWith("    sha256/") &&
                        !lines[i].startsWith("    sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=")) {
                    result += " " + lines[i].substring(11) +
                        System.getProperty("line.separator");
                }
            }
        } catch (IOException ie) {
            if (debugOnly) {
                return null;
            }
            result += "IOException: " + ie.toString() +
                System.getProperty("line.separator");
        }
        return result;
    }

    /*
     * Returns whether a network failure has been encountered
     */
    public boolean hasFailed() {
        // Stays true across calls until clearFailed is called.
        return failed;
    }

}
