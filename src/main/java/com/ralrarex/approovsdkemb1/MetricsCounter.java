/*
 * Counts how often each metric occurs and reports the counts as a JSON object keyed by each
 * metric's string key. increment adds one to a per-metric count, reset empties the counts, and
 * toJsonString walks them. All three methods synchronize on the instance, so counts cannot change
 * while being serialized. A metric never incremented since the last reset is left out of the
 * output rather than reported as zero.
 */
package com.ralrarex.approovsdkemb1;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class counts occurrences of metrics and reports them as JSON
 */
public class MetricsCounter {

    // stated metrics
    public enum Metric {
        /**
         * Each constant carries the string used as its JSON key; the order of constants here has
         * no effect on output order.
         */
        FETCH_SYNC_CALLS("calls-fetch-sync"),
        FETCH_ASYNC_CALLS("calls-fetch-async"),
        FETCH_CONFIG_CALLS("calls-fetch-config"),
        GET_PINS_CALLS("calls-get-pins"),
        SET_DATA_HASH_CALLS("calls-set-data-hash"),
        SET_ACTIVITY_CALLS("calls-set-activity"),
        GET_INTEGRITY_PROOF_CALLS("calls-integrity-proof"),
        GET_DEVICE_PROOF_CALLS("calls-device-proof"),
        GET_MESSAGE_SIG_CALLS("calls-message-signature"),
        SET_USER_PROPERTY_CALLS("calls-set-user-property"),

        CONFIG_NETWORK_FETCHES("fetches-config"),
        TOKEN_NETWORK_FETCHES("fetches-token"),

        NET_RULE_CONFIG("net-config"),
        NET_RULE_REFRESH("net-refresh"),
        NET_RULE_CALIBRATE("net-calibrate"),
        NET_RULE_ATTEST("net-attest"),
        NET_RULE_REATTEST("net-reattest"),
        NET_RULE_FAILOVER("net-failover"),
        NET_RULE_REPORT("net-report"),

        BACKTOP_TIMEOUT("backstop-timeout"),

        ATT_REASON_LAUNCH("att-launch"),
        ATT_REASON_EXPIRED("att-expiry"),
        ATT_REASON_IP_CHANGED("att-ip-change"),
        ATT_REASON_DATA_HASH_CHANGED("att-data-hash-change"),
        ATT_REASON_REVIEW_FAIL("att-review-fail"),
        ATT_REASON_MEASUREMENT("att-measurement"),

        RESULT_SUCCESS("result-success"),
        RESULT_NO_NETWORK("result-no-network"),
        RESULT_MITM_DETECTED("result-mitm-detected"),
        RESULT_POOR_NETWORK("result-poor-network"),
        RESULT_NO_APPROOV("result-no-approov"),

        APP_MONITOR_CONFIG_CHANGE("app-monitor-config-change"),
        APP_MONITOR_CONFIG_CHANGE_FAIL("app-monitor-config-fail"),
        APP_MONITOR_ATT_ON("app-monitor-att-on"),
        APP_MONITOR_ATT_OFF("app-monitor-att-off"),
        APP_MONITOR_ATT_FAIL("app-monitor-att-fail");
        private final String name;
        Metric(String name) {
            this.name = name;
        }
        /**
         * Static lookup taking the constant and returning its JSON key string, used when building
         * the output.
         */
        static public String getKey(Metric value) {
            return value.name;
        }
    };

    // logs debug events
    private EventLogger logger;

    // metrics counters indexed by metric
    private Map counts;

    /*
     * Initialise data stores
     */
    public MetricsCounter(EventLogger debug) {
        this.logger = debug;
        // LinkedHashMap makes iteration in toJsonString follow the order in which each metric was
        // first incremented since the last reset.
        this.counts = new LinkedHashMap<>();
    }

    /*
     * increments the named metric count
     */
    public synchronized void increment(Metric name) {
        Integer count = (Integer)counts.get(name);
        // A missing entry counts as zero, so the first increment stores 1; a stored 2 becomes 3.
        count = (count == null ? 1 : 1 + count);
        counts.put(name, count);
    }

    /*
     * Resets the stored metrics counts
     */
    public synchronized void reset() {
        // After clearing, toJsonString returns an empty object until the next increment.
        counts.clear();
    }

    /*
     * Returns a Json representation of the metrics counters, i.e.:
     *
     * {
     *     "calls-fetch-sync": <number>,
     *     ...
     * }
     */
    public synchronized String toJsonString() {
        JSONObject output = new JSONObject();
        try {
            Iterator it = counts.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry)it.next();
                // Key is the metric's string and value its Integer count, e.g. two
                // FETCH_SYNC_CALLS increments give "calls-fetch-sync": 2.
                output.put(Metric.getKey((Metric)entry.getKey()), entry.getValue());
            }
        } catch (JSONException je) {
            // On a JSON error any partial output is discarded and an empty object is returned
            // instead.
            logger.logEvent(DebugLogEvent.DLE_METRICS_JSON_EXCEPTION);
            return "{}";
        }
        return output.toString();
    }
}
