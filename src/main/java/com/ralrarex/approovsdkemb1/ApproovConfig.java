package com.ralrarex.approovsdkemb1;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles and processes Approov configuration.
 *
 * The configuration is a signed JWT. The parser confirms the structure of the configuration,
 * and stores the configuration as necessary for client requests.
 *
 * A little vocabulary:
 * - Base configuration - the configuration from the original JWT.
 * - Current configuration - may be the base configuration, or may have been updated by a
 *   subsequent configuration delta.
 */
public class ApproovConfig {

    // Receives events logged while handling the configuration
    private EventLogger errorReporter;

    // The nickname of the configuration
    private String configName;

    // Passed on to the network rules of each configuration
    private NetworkClient storage;

    /**
     * Enum identifying the state of the configuration.
     */
    public enum ConfigState {
        /**
         * States move from Initial to Checked through markChecked, to Updated through an
         * updateConfig call with notify set, and from Updated back to Checked when getConfigToken
         * is called.
         */
        Initial, // nobody has looked at the configuration yet
        Checked, // something has checked the up-to-date status with the server
        Updated; // configuration has been updated since last checked with server
    }

    /**
     * The versioning information; read from the "version" object of the configuration payload.
     */
    public class ConfigVersion {

        // The major counter numeric
        private long major;
        // The minor counter numeric; only valid if configuration is bound to a device id
        private long minor;
        // The device id; may be absent
        private String deviceId;

        /**
         *
         * @param version JSON formatted to give version data
         */
        public ConfigVersion(JSONObject version) {
            // Read in all configured things
            try {
                // A missing or non-numeric major_count or minor_count fails the whole version, and
                // with it the configuration payload.
                major = version.getInt("major_count");
            } catch (JSONException exception) {
                String reason = "Version major_count not valid";
                throw new IllegalArgumentException(reason);
            }
            try {
                minor = version.getInt("minor_count");
            } catch (JSONException exception) {
                String reason = "Version minor_count not valid";
                throw new IllegalArgumentException(reason);
            }
            // device_id is optional, and deviceId stays null when it cannot be read as a string.
            deviceId = null;
            try {
                deviceId = version.getString("device_id");
            } catch (JSONException exception) {
                // it is okay not to have device id
            }

        }

        /**
         * Checks whether the given major count exceeds the major count of this version.
         *
         * @param configMajor the major count to compare against
         *
         * @return True if it is greater than this version's major count
         */
        public boolean isMajorExceeded(int configMajor) {
            // The test is strictly greater, so a count equal to this one is not exceeded. With
            // major 5, an argument of 5 gives false and 6 gives true.
            return configMajor > major;
        }

        /**
         *
         * @param currentDeviceId the device id the referenced version must be bound to, if bound
         * @param ref ConfigVersion reference data, checked for compatibility with this one
         *
         * @return boolean if compatible or not
         */
        public boolean isCompatibleWith(String currentDeviceId, ConfigVersion ref) {
            // Reject a major version step that is too large
            long maxTypicalDelta = 10000;
            // This object is the reference version and ref is the candidate. The major count may
            // not go down, and it may not rise by more than 10000. For example, major 5 against a
            // ref major of 10006 is a step of 10001 and is rejected.
            if (ref.major < major)
                return false;
            if ((ref.major - major) > maxTypicalDelta)
                return false;
            // If minor present, device id present
            if (ref.minor != 0 && ref.deviceId == null)
                return false;
            // If device ids differ, rejected (mismatch)
            if (ref.deviceId != null) {
                // currentDeviceId must be non-null whenever ref carries a device id, because it is
                // dereferenced here.
                if (!currentDeviceId.equals(ref.deviceId)) {
                    return false;
                }
            }
            // A higher major count is accepted whatever the minor is. With the same major and a
            // device id, the minor must strictly increase. Against a reference of 3.0, a ref of
            // 3.2 bound to the current device gives true and a ref of 3.0 gives false.
            if (ref.major > major)
                return true;
            // Device id is not present; definitely good now
            if (ref.deviceId == null)
                return true;
            // Same major count with a device id; the minor count must have increased
            return (ref.minor > minor);
        }

        /**
         * Common method to form the print variant of a version.
         *
         * @return The string form of the version.
         */
        public String toVersionString() {
            // The result is "major.minor", or "major.minor.deviceId" when bound, for example "3.0"
            // or "3.2.X" where X is the device id.
            String versionStr;
            if (deviceId != null)
                versionStr = "" + major + '.' + minor + '.' + deviceId;
            else
                versionStr = "" + major + '.' + minor;
            return versionStr;
        }

        /**
         * Common method to form the base64 encoded JSON form of the version.
         *
         * @return The encoded JSON form of the version.
         */
        public String toJson() {
            // device_id is written only when present. On a JSON failure the event is logged on the
            // enclosing configuration's reporter, and the base64 of "{}" is returned rather than
            // null. getBytes uses the platform default charset.
            JSONObject con = new JSONObject();
            try {
                con.put("major_count", major);
                con.put("minor_count", minor);
                if (deviceId != null)
                    con.put("device_id", deviceId);
            } catch (JSONException exception) {
                String mentionString = exception.toString();
                errorReporter.logEvent(DebugLogEvent.DLE_GET_JSON_VERSION_ERROR, mentionString);
                byte[] bComponent = "{}".getBytes();
                return Base64Codec.encodeBase64(bComponent);
            }
            byte[] bComponent = con.toString().getBytes();
            return Base64Codec.encodeBase64(bComponent);
        }

        /**
         *
         * @return true if version has extended information (minor and device_id)
         */
        public boolean hasExtendedVersion() {
            // A minor of 0 with no device id counts as a plain version, and the base configuration
            // is required to be plain.
            return ((minor != 0) || (deviceId != null));
        }

    }

    /**
     * Holds the parsed payload of one configuration JWT. The constructor throws
     * IllegalArgumentException at the first missing or malformed field, so every built instance
     * has all required fields set.
     */
    public static class Configuration2 {

        // The account id
        private String accountId;
        // The key id
        private String keyId;
        // The decoded public key for the account
        private byte[] publicKey;
        // The optional decoded reinit hash
        private byte[] reinitHash;
        // The configuration options
        private Set options;
        // The configuration version
        private ConfigVersion version;
        // The backstop timeout permitted
        private long backstopTimeout;
        // The network rules manager
        private NetworkRuleManager networkRules;
        // The Approov pins
        private Map approovPins;
        // The user API pins
        private Map userApiPins;

        public byte[] getReinitHashBytes() {
            return reinitHash;
        }
        public ConfigVersion getVersionInfo() {
            return version;
        }

        // Identity test by account id, key id and public key
        public boolean matchesIdentity(Configuration2 other) {
            // All three must match, and the public key is compared by content rather than by
            // reference.
            return accountId.equals(other.accountId)
                && keyId.equals(other.keyId)
                    && Arrays.equals(publicKey, other.publicKey);
        }

        /**
         *
         * @param payload is the JWT payload
         */
        public Configuration2(ApproovConfig owner, JSONObject payload) {
            // An empty JSON object is rejected as well as null.
            if (payload == null || payload.length() == 0)
                throw new IllegalArgumentException("no configuration JWT payload");
            // Account ID must exist and be a string
            accountId = readString(payload, "account_id");
            if (accountId == null)
                throw new IllegalArgumentException("invalid account_id");
            // Key ID must exist and be a string
            keyId = readString(payload, "key_id");
            if (keyId == null)
                throw new IllegalArgumentException("invalid key_id");
            // Public key must exist and be a string, which must decode
            String pk = readString(payload, "public_key");
            if (pk == null)
                throw new IllegalArgumentException("invalid public_key");
            publicKey = Base64Codec.decodeBase64(pk);
            if (publicKey == null)
                throw new IllegalArgumentException("public_key not valid base64");
            // Optional reinit hash
            reinitHash = null;
            String rih = readString(payload, "reinit_hash");
            if (rih != null) {
                reinitHash = Base64Codec.decodeBase64(rih);
                // When present, the reinit hash must decode to exactly 32 bytes.
                if (reinitHash == null || reinitHash.length != 32)
                    throw new IllegalArgumentException("reinit_hash not valid base64 or length");
            }
            // Version must exist and be an object, which must decode
            JSONObject versionObj;
            try {
                versionObj = payload.getJSONObject("version");
            } catch (JSONException exception) {
                throw new IllegalArgumentException("version missing");
            }
            // ConfigVersion throws its own IllegalArgumentException for bad counts, and that
            // exception propagates from here.
            version = owner.new ConfigVersion(versionObj);
            // Options are optional, but must all be strings
            options = new HashSet();
            // Options are kept in a set, so duplicate labels collapse. A missing or non-array
            // options field leaves the set empty.
            JSONArray optionsArray = null;
            try {
                optionsArray = payload.getJSONArray("options");
            } catch (JSONException exception) {
                // it is optional
            }
            if (optionsArray != null) {
                int i = 0;
                // i advances only after a successful read. A non-string entry throws, so the loop
                // cannot spin on it.
                while (i < optionsArray.length()) {
                    try {
                        options.add(optionsArray.getString(i));
                        ++i;
                    } catch (JSONException exception) {
                        String reason = "non-string entries in the options list are not supported";
                        throw new IllegalArgumentException(reason);
                    }
                }
            }
            // Backstop timeout must exist and be non-zero
            Integer backstopTimeI = readInt(payload, "backstop_timeout");
            if (backstopTimeI == null)
                throw new IllegalArgumentException("invalid backstop_timeout");
            backstopTimeout = backstopTimeI;
            // Only zero is rejected here; negative values pass this check.
            if (backstopTimeout == 0)
                throw new IllegalArgumentException("backstop_timeout cannot be 0");
            // Network rules must exist, each rule type must be known and each rule well formed
            JSONObject networkRulesJson;
            // The manager is built before network_rules is read and fills as rules are parsed. Any
            // failure throws and discards the whole configuration, so a half-filled manager never
            // escapes.
            networkRules = new NetworkRuleManager(getErrorReporter(owner), getStorage(owner));
            try {
                networkRulesJson = payload.getJSONObject("network_rules");
            } catch (JSONException exception) {
                throw new IllegalArgumentException("invalid network_rules");
            }
            // Every key must name a known rule type, and one unknown key fails the whole payload.
            for (Iterator it = networkRulesJson.keys(); it.hasNext(); ) {
                String key = (String)it.next();
                NetworkRuleManager.RuleType ruleType = NetworkRuleManager.RuleType.fromValue(key);
                if (ruleType == null)
                    throw new IllegalArgumentException("network_rule " + key + " unknown");
                JSONArray array;
                try {
                    array = networkRulesJson.getJSONArray(key);
                } catch (JSONException exception) {
                    throw new IllegalArgumentException("network_rule " + key + " not an array");
                }
                for (int i = 0; i < array.length(); ++i) {
                    JSONArray oneRule;
                    try {
                        oneRule = array.getJSONArray(i);
                    } catch (JSONException except) {
                        throw new IllegalArgumentException("network_rule " + key + " has fetch rule that is not a list");
                    }
                    if (!parseNetworkRule(networkRules, ruleType, oneRule))
                        throw new IllegalArgumentException("network_rule " + key + " format error");
                }
            }
            // Approov pins must exist, each domain with a public-key-sha256 list
            JSONObject approovPins;
            try {
                approovPins = payload.getJSONObject("approov_pins");
            } catch (JSONException exception) {
                throw new IllegalArgumentException("invalid approov_pins");
            }
            // Insertion-ordered maps keep domains in the order the JSON keys were iterated.
            this.approovPins = new LinkedHashMap();
            for (Iterator it = approovPins.keys(); it.hasNext(); ) {
                String key = (String)it.next();
                JSONObject pinInfo;
                try {
                    pinInfo = approovPins.getJSONObject(key);
                } catch (JSONException exception) {
                    throw new IllegalArgumentException("approov_pins invalid for " + key);
                }
                // An empty pin list is accepted. Only a missing list or a non-string entry fails.
                List pinList = readStringList(pinInfo, "public-key-sha256");
                if (pinList == null)
                    throw new IllegalArgumentException("approov_pins public-key-sha256 not available for " + key);
                this.approovPins.put(key, pinList);
            }
            // User API pins must exist, each domain mapping pin types to string lists
            JSONObject userApiPins;
            try {
                userApiPins = payload.getJSONObject("user_api_pins");
            } catch (JSONException exception) {
                throw new IllegalArgumentException("invalid user_api_pins");
            }
            this.userApiPins = new LinkedHashMap();
            for (Iterator it = userApiPins.keys(); it.hasNext(); ) {
                String key = (String)it.next();
                JSONObject pinInfo;
                try {
                    pinInfo = userApiPins.getJSONObject(key);
                } catch (JSONException exception) {
                    throw new IllegalArgumentException("user_api_pins invalid for " + key);
                }
                // Each pin type of a domain keeps its own list, and a domain with no types gives
                // an empty map.
                Map typePins = new LinkedHashMap();
                for (Iterator pit = pinInfo.keys(); pit.hasNext(); ) {
                    String pinType = (String)pit.next();
                    List pinList = readStringList(pinInfo, pinType);
                    if (pinList == null)
                        throw new IllegalArgumentException("user_api_pins invalid for " + key + ", type " + pinType);
                    typePins.put(pinType, pinList);
                }
                this.userApiPins.put(key, typePins);
            }
        }

        /**
         * A rule has exactly six entries: method, URL, minimum TLS version, list of accepted
         * server codes, failure timeout and refresh timeout. Any wrong entry returns false.
         * addRule runs only after all six are read, so a bad rule adds nothing.
         */
        private boolean parseNetworkRule(NetworkRuleManager networkRules, NetworkRuleManager.RuleType ruleType, JSONArray oneRule) {
            if (oneRule.length() != 6)
                return false;
            String method = readStringFromArray(oneRule, 0);
            if (method == null)
                return false;
            String urlStr = readStringFromArray(oneRule, 1);
            if (urlStr == null)
                return false;
            URL url;
            try {
                // The URL must parse with java.net.URL; an unknown scheme or bad syntax rejects
                // the rule.
                url = new URL(urlStr);
            } catch (MalformedURLException e) {
                return false;
            }
            Integer minimumTlsVersion = readIntFromArray(oneRule, 2);
            if (minimumTlsVersion == null)
                return false;
            JSONArray code;
            try {
                code = oneRule.getJSONArray(3);
            } catch (JSONException e) {
                return false;
            }
            // Codes are deduplicated and kept in order, and an empty code list is accepted.
            Set validServerCodes = new LinkedHashSet();
            for (int i = 0; i < code.length(); ++i) {
                Integer r = readIntFromArray(code, i);
                if (r == null)
                    return false;
                validServerCodes.add(r);
            }
            Integer failureTimeout = readIntFromArray(oneRule, 4);
            if (failureTimeout == null)
                return false;
            Integer refreshTimeout = readIntFromArray(oneRule, 5);
            if (refreshTimeout == null)
                return false;
            networkRules.addRule(ruleType, method, url, minimumTlsVersion, validServerCodes, failureTimeout, refreshTimeout);
            return true;
        }

        /**
         * These readers return null instead of throwing, so each caller can raise its own message.
         */
        private String readStringFromArray(JSONArray a, int index) {
            String value;
            try {
                value = a.getString(index);
            } catch (JSONException e) {
                return null;
            }
            return value;
        }

        private Integer readIntFromArray(JSONArray a, int index) {
            Integer value;
            try {
                value = a.getInt(index);
            } catch (JSONException e) {
                return null;
            }
            return value;
        }

        private String readString(JSONObject o, String field) {
            String value;
            try {
                value = o.getString(field);
            } catch (JSONException exception) {
                return null;
            }
            return value;
        }

        private Integer readInt(JSONObject o, String field) {
            Integer value;
            try {
                value = o.getInt(field);
            } catch (JSONException exception) {
                return null;
            }
            return value;
        }

        /**
         * The read is all or nothing: a single non-string element makes the whole list null.
         */
        private List readStringList(JSONObject o, String field) {
            JSONArray array;
            try {
                array = o.getJSONArray(field);
            } catch (JSONException exception) {
                return null;
            }
            List list = new ArrayList();
            for (int i = 0; i < array.length(); ++i) {
                String s = readStringFromArray(array, i);
                if (s == null)
                    return null;
                list.add(s);
            }
            return list;
        }

        /**
         * These return the stored objects themselves, so changing a returned array, map or list
         * changes the configuration.
         */
        public static String getAccountId(Configuration2 conf) {
            return conf.accountId;
        }
        public static byte[] getPublicKey(Configuration2 conf) {
            return conf.publicKey;
        }
        public static String getKeyId(Configuration2 conf) {
            return conf.keyId;
        }
        public static ConfigVersion getVersion(Configuration2 conf) {
            return conf.version;
        }
        public static NetworkRuleManager getNetworkRulesOf(Configuration2 conf) {
            return conf.networkRules;
        }
        public static Map getApproovPinsOf(Configuration2 conf) {
            return conf.approovPins;
        }
        public static Map getUserApiPins(Configuration2 conf) {
            return conf.userApiPins;
        }
        public static long getBackstopTimeoutOf(Configuration2 conf) {
            return conf.backstopTimeout;
        }

        /**
         * Searching in configuration options for a particular label.
         *
         * @param optionLabel the label to search
         *
         * @return boolean
         */
        public boolean hasOption(String optionLabel) {
            // Matching is exact and case-sensitive.
            return options.contains(optionLabel);
        }
    }

    /**
     * Taken from the base JWT and used to verify every later update.
     */
    private byte[] publicKey;
    private Configuration2 baseConfig;
    /**
     * Starts as baseConfig and is replaced only by an accepted update.
     */
    private Configuration2 currentConfig;
    private String configToken;
    /**
     * Set by getPinsForType to the version the pins came from, and null until then.
     */
    private ConfigVersion checkedVersion;
    /**
     * Zero means no major version has been requested.
     */
    private int requestedMajor;

    // Configuration update events
    private List listeners;
    private ConfigState state;

    // Listener notified when the configuration is updated
    public static abstract class ConfigUpdateListener {
        public abstract void onConfigUpdated(ApproovConfig approovConfig);
    }

    /**
     *
     * @param errorReporter receives events logged while handling the configuration
     * @param baseJwt the base configuration JWT, signed with the public key it carries
     * @param name the nickname of the configuration
     * @param storage passed on to the network rules
     */
    public ApproovConfig(EventLogger errorReporter, String baseJwt, String name, NetworkClient storage) {
        // Any failure in this constructor throws IllegalArgumentException, including a malformed
        // JWT rejected by JwtVerifier.
        this.errorReporter  = errorReporter;
        this.configName = name;
        this.storage = storage;
        listeners = new ArrayList();
        state = ConfigState.Initial;
        // At the start, the current configuration token is the base one
        configToken = baseJwt;
        checkedVersion = null;
        requestedMajor = 0;
        // Extract the parts of the base JWT
        JwtVerifier jwtVerifier = new JwtVerifier(errorReporter, baseJwt);
        // The public key sits inside the payload it signs, so the payload is parsed before the
        // signature is checked. Nothing besides the key is used until verification succeeds.
        JSONObject jwtPayloadJson = jwtVerifier.parsePayload();
        if (jwtPayloadJson == null)
            throw new IllegalArgumentException("Base configuration payload invalid");
        // The base configuration carries the public key it is signed with
        String pk;
        try {
            pk = jwtPayloadJson.getString("public_key");
        } catch (JSONException exception) {
            throw new IllegalArgumentException("Base configuration missing public_key");
        }
        publicKey = Base64Codec.decodeBase64(pk);
        if (publicKey == null)
            throw new IllegalArgumentException("public_key not valid base64");
        // Check the signature using the X.509 encoded public key
        if (!jwtVerifier.verifySignature(publicKey))
            throw new IllegalArgumentException("Base configuration not verified");
        // The base configuration must not have an extended version
        baseConfig = new Configuration2(this, jwtPayloadJson);
        // The key that verified the JWT must be the one the parsed configuration carries.
        if (!Arrays.equals(publicKey, Configuration2.getPublicKey(baseConfig)))
            throw new IllegalArgumentException("public_key mismatch");
        // The base must have minor 0 and no device id, because later updates are judged against
        // it.
        if (Configuration2.getVersion(baseConfig).hasExtendedVersion())
            throw new IllegalArgumentException("Invalid base configuration version");
        currentConfig = baseConfig;
        // Log the base configuration version
        errorReporter.logEvent(DebugLogEvent.DLE_BASE_CONFIG_VERSION, Configuration2.getVersion(currentConfig).toVersionString());
    }

    public static EventLogger getErrorReporter(ApproovConfig config) {
        return config.errorReporter;
    }

    public static NetworkClient getStorage(ApproovConfig config) {
        return config.storage;
    }

    /**
     *
     * @param deltaToken token for a configuration
     * @param deviceId is the device id the update version must be bound to, if bound
     * @param notify whether to mark the configuration updated and notify listeners
     *
     * @return true if it was valid for updating (see log for reason)
     */
    public synchronized boolean updateConfig(String deltaToken, String deviceId, boolean notify) {
        // On any failure the event is logged, false is returned, and the current configuration and
        // token are left unchanged. The signature is checked with the base public key before the
        // payload is parsed.
        JSONObject userConfigJson;
        JwtVerifier jwtVerifier = null;
        try {
            jwtVerifier = new JwtVerifier(errorReporter, deltaToken);
        } catch (IllegalArgumentException exception) {
            String reason = exception.getLocalizedMessage();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_UPDATE_INVALID, reason);
            return false;
        }
        if (!jwtVerifier.verifySignature(publicKey)) {
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_UPDATE_VERIFY_FAIL);
            return false;
        }
        Configuration2 deltaConfig;
        try {
            userConfigJson = jwtVerifier.parsePayload();
            deltaConfig = new Configuration2(this, userConfigJson);
        } catch (IllegalArgumentException exception) {
            String reason = exception.getLocalizedMessage();
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_UPDATE_PAYLOAD_FAIL, reason);
            return false;
        }
        // Ensure that the public keys match
        if (!Arrays.equals(publicKey, Configuration2.getPublicKey(baseConfig))) {
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_UPDATE_KEY_MISMATCH);
            return false;
        }
        // Log the version of the incoming config
        String versionStr = Configuration2.getVersion(deltaConfig).toVersionString();
        errorReporter.logEvent(DebugLogEvent.DLE_UPDATE_CONFIG_VERSION, versionStr);
        // The update must have the same identity as the base configuration
        if (!baseConfig.matchesIdentity(deltaConfig)) {
            errorReporter.logEvent(DebugLogEvent.DLE_CONFIG_UPDATE_INCOMPATIBLE);
            return false;
        }
        // Compatibility is judged against the base version, not the current one.
        if (!(Configuration2.getVersion(baseConfig).isCompatibleWith(deviceId, Configuration2.getVersion(deltaConfig)))) {
            String versionStr1 = Configuration2.getVersion(deltaConfig).toVersionString();
            String versionStr2 = Configuration2.getVersion(currentConfig).toVersionString();
            errorReporter.logEvent(DebugLogEvent.DLE_UPDATE_VERSION_REJECTED, versionStr1 + ", " + versionStr2);
            return false;
        }
        // Update with the new configuration
        currentConfig = deltaConfig;
        // The token changes together with the configuration, and only after every check has
        // passed.
        configToken = deltaToken;
        // And state/event stuff
        if (notify) {
            state = ConfigState.Updated;
            for (Iterator it = listeners.iterator(); it.hasNext();) {
                ConfigUpdateListener listener = (ConfigUpdateListener)it.next();
                listener.onConfigUpdated(this);
            }
        }
        return true;
    }

    public synchronized String getAccountId() {
        return Configuration2.getAccountId(currentConfig);
    }

    public synchronized Map getApproovPins() {
        return Configuration2.getApproovPinsOf(currentConfig);
    }

    /**
     * base selects the base configuration's rules instead of the current one's.
     */
    public synchronized NetworkRuleManager getNetworkRules(boolean base) {
        if (base)
            return Configuration2.getNetworkRulesOf(baseConfig);
        else
            return Configuration2.getNetworkRulesOf(currentConfig);
    }

    /**
     * Records the current version as checked, which isUpdateRequired relies on. Domains with no
     * pins of this type are logged and left out, so the result may be empty. The lists inside the
     * result are the stored ones.
     */
    public synchronized Map getPinsForType(String type) {
        // Remember the version for which the pins were fetched
        checkedVersion = currentConfig.getVersionInfo();
        Map userApiPins = Configuration2.getUserApiPins(currentConfig);
        Map pins = new LinkedHashMap();
        for (Iterator it = userApiPins.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            String domainName = (String)entry.getKey();
            Map domainMap = (Map)entry.getValue();
            List typeList = (List)domainMap.get(type);
            if (typeList == null) {
                String arguments = "Type:" + type + ", Domain:" + domainName;
                errorReporter.logEvent(DebugLogEvent.DLE_NO_PINS_FOR_TYPE, arguments);
                continue;
            }
            pins.put(domainName, typeList);
        }
        return pins;
    }

    public synchronized long getBackstopTimeout() {
        return Configuration2.getBackstopTimeoutOf(currentConfig);
    }

    public synchronized void addListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void setRequestedMajor(int major) {
        requestedMajor = major;
    }

    public synchronized String getBaseVersion() {
        return Configuration2.getVersion(baseConfig).toJson();
    }

    public synchronized ConfigState getState() {
        return state;
    }

    public synchronized String getConfigToken() {
        // Fetching the token acknowledges an update
        if (state == ConfigState.Updated)
            state = ConfigState.Checked;
        return configToken;
    }

    public synchronized String getCurrentVersion() {
        return Configuration2.getVersion(currentConfig).toVersionString();
    }

    public synchronized String getCurrentVersionJson() {
        return Configuration2.getVersion(currentConfig).toJson();
    }

    public synchronized byte[] getReinitHash() {
        return currentConfig.getReinitHashBytes();
    }

    public synchronized String getBaseKeyId() {
        return Configuration2.getKeyId(baseConfig);
    }

    /**
     * Hashes the base public key bytes with SHA-256 and base64 encodes the 32-byte digest. Returns
     * null if SHA-256 is unavailable.
     */
    public synchronized String getPublicKeyHash() {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            String arguments = e.toString();
            errorReporter.logEvent(DebugLogEvent.DLE_NO_SUCH_ALGO, arguments);
            return null;
        }
        digest.update(Configuration2.getPublicKey(baseConfig));
        byte[] hashBytes = digest.digest();
        return Base64Codec.encodeBase64(hashBytes);
    }

    /**
     *
     * @return the nickname of the configuration
     */
    public synchronized String getConfigName() {
        return configName;
    }

    /**
     * Accessibility tracking is enabled by the presence of an option flag in the current
     * configuration.
     *
     * @return true means it should be used
     */
    public synchronized boolean isAccessibilityTracked() {
        // The presence of the option label alone enables tracking.
        return currentConfig.hasOption("TrackAppAccessibility");
    }

    /**
     * Activity tracking is enabled by the presence of an option flag in the current
     * configuration.
     *
     * @return true means it should be used
     */
    public synchronized boolean isActivityTracked() {
        return currentConfig.hasOption("TrackAppActivity");
    }

    /**
     * Without a checked version an update is always required. Otherwise, an extended version on
     * either side that differs in string form from the checked one requires an update, for example
     * current "3.2.X" against checked "3.1.X".
     */
    public synchronized boolean isUpdateRequired() {
        // No version has been checked yet
        if (checkedVersion == null)
            return true;
        // An extended version that differs from the checked one requires an update
        if ((currentConfig.getVersionInfo().hasExtendedVersion())
            || (checkedVersion.hasExtendedVersion())) {
            String currentVersionStr = currentConfig.getVersionInfo().toVersionString();
            String checkedVersionStr = checkedVersion.toVersionString();
            if (!currentVersionStr.equals(checkedVersionStr))
                return true;
        }
        // No major version has been requested
        if (requestedMajor == 0)
            return false;
        // Past that, an update is required only when the requested major lies above the checked
        // major but not above the current one. With current 5 and checked 3, a request of 4 gives
        // true, 6 gives false and 3 gives false.
        if (currentConfig.getVersionInfo().isMajorExceeded(requestedMajor))
            return false;
        // Update required if the requested major exceeds the checked version's major
        if (checkedVersion.isMajorExceeded(requestedMajor))
            return true;
        return false;
    }

    /**
     * An Updated state is left alone here; only getConfigToken moves it to Checked.
     */
    public synchronized void markChecked() {
        // Only the initial state moves on to checked
        if (state == ConfigState.Initial)
            state = ConfigState.Checked;
    }
}
