package com.ralrarex.approovsdkemb1;

/**
 * Abstract interface to the native Approov service.
 */
public abstract class NativeApproov {
  // request types passed to the native service
  public enum NativeRequestType {REQUEST_BASIC, REQUEST_ATTEST, REQUEST_CALIBRATION}

  // info class for passing connection and account information
  public class NativeInfo {
         /**
          * These inner classes are not static, so constructing one needs a NativeApproov instance.
          * All fields are public mutable strings, including expiry and secure.
          */
         public String type;
         public String name;
         public String value;
         public String domain;
         public String path;
         public String expiry;
         public String secure;
         
         // construct an info class object
         public NativeInfo(final String type, final String name, final String value, final String domain,
          final String path, final String expiry, final String secure) {
          // Fields are stored exactly as given, with no validation.
          this.type = type;
          this.name = name;
          this.value = value;
          this.domain = domain;
          this.path = path;
          this.expiry = expiry;
          this.secure = secure;
        }                                
  };
  
  // simple result class for passing generic data back to Java
  public class NativeResult {
         /**
          * data is null for results built from a message only.
          */
         public byte[] data;
         public String message;
         public boolean success;
         public int code;

         // constructor for an unsuccessful result holding only a message
         public NativeResult(final String message) {
           // A message-only result is always a failure with code 0 and no data.
           this.data = null;
           this.message = message;
           this.success = false;
           this.code = 0;
         }

         // full version of the constructor that contains the result code
         public NativeResult(final byte[] dataBytes, final String message, final boolean success, final int code) {
           // The byte array is stored by reference, so later changes the caller makes to it show
           // through here.
           this.data = dataBytes;
           this.message = message;
           this.success = success;
           this.code = code;
         }
  };
  
  // structure for passing fetch arguments to the native service
  public class NativeParams {
        /**
         * Holds the fetch arguments as given. Nothing checks them, so any may be null.
         */
        public String url;
        public String host;
        public String token;
        public String key;
        public String appId;
        public String version;
        public String model;
        public String platform;

        // parameter class constructor
        public NativeParams(final String url, final String host, final String token, final String key,
          final String appId, final String version, final String model, final String platform) {
          this.url = url;
          this.host = host;
          this.token = token;
          this.key = key;
          this.appId = appId;
          this.version = version;
          this.model = model;
          this.platform = platform;
        }
  };

  /**
   * Method requests an Approov token
   *
   * @param request is the request type
   * @param url is the URL
   * @param host is the hostname
   * @param conn is a structure holding information relating to the connection
   * @param data is a structure of parameters for the request
   * @return an object of type NativeResult which represents the result of the operation
   */
  public abstract NativeResult attest(final NativeRequestType request, final String url, final String host,
    final NativeInfo conn, final NativeParams data);
    
  /**
   * Returns the library version
   *
   * @return the Approov library version
   */
  public abstract String getVersion();

  /**
   * Gets the attestation for a token
   *
   * @param token is the token
   * @return the attestation as a string
   */
  public abstract String getAttestation(final String token);

  /**
   * Retrieves a server certificate pin value
   *
   * @param serverName is the server's hostname
   * @param pinKey is a lookup key for the desired pin value
   * @return the pin value that corresponds to the serverName and pinKey
   */
  public abstract String getPinValue(final String serverName, final String pinKey);

  /**
   * Signs a header
   *
   * @param baseHeader is the header that needs to be signed
   * @param conn is a structure holding information relating to the connection
   * @param key is the key string
   * @return the header signature string
   */
  public abstract String signMessage(final String baseHeader, final NativeInfo conn, final String key);

  /**
   * Computes a proof bundle
   *
   * @param token is the Approov Token
   * @param conn is a structure holding information relating to the connection
   * @param appTag is the application tag and forms part of the proof
   * @return the proof bundle as a byte array
   */
  public abstract byte[] computeProof(final String token, final NativeInfo conn, final byte[] appTag);

  /**
   * Function for computing a digest of the given input buffer
   *
   * @param algo is the algorithm used for hashing
   * @param input is the input to the digest module
   * @return the digest result as a byte array
   */
  public abstract byte[] computeDigest(final String algo, final byte[] input);

  /**
   * Function for checking if a set of data was signed by Approov
   *
   * @param data is the data as a byte array
   * @return true if the data was signed by Approov, false otherwise
   */
  public abstract boolean verifySignature(final byte[] data);

  /**
   * Function for registering the dispatcher with the native service
   *
   * @param callback is the dispatcher to register
   */
  public abstract void setRequestType(AppMonitor callback);

  /**
   * Logs a message
   *
   * @param messageCode is a code used to identify the underlying message
   * @param parameter is an optional parameter to include with the message
   */
  public abstract void logEvent(int messageCode, String parameter);

  /**
   * Retrieves the device ID
   *
   * @return a string representation of the device ID
   */
  public abstract String getDeviceId();

  /**
   * Retrieves raw data as a byte array.
   *
   * @param assetName is the name of the required asset
   * @return raw asset data
   */
  public abstract byte[] getRawBytes(final String assetName);

  /**
   * Fetches the time value from the native layer.
   *
   * @return the time value
   */
  public abstract long getTime();

  /**
   * Checks if the native layer has been initialized.
   * @return true if initialized
   */
  public abstract boolean isInitialized();
  
  /**
   * Updates the cached header.
   *
   * @param basicHeader is the request basic header
   */
  public abstract void setHeader(final String basicHeader);
  
  /**
   * Refreshes the native service
   */
  public abstract void refresh();
  
  /**
   * Signs the given message
   *
   * @param headerName is the message to be signed
   * @return the signature
   */
  public abstract String getHeader(final String headerName);  
    
  // Unified Library methods
  // =======================

  /**
   * Function for checking if a feature is enabled
   *
   * @param featureName is the name of the feature to check
   * @return true if the feature is enabled, false otherwise
   */
  public abstract boolean isEnabled(final String featureName);
  
  /**
   * Function for checking if the Approov cryptographic curve is the one in use
   *
   * @param curveName is the name of the curve to check
   * @return true if named curve is valid, false otherwise
   */
  public abstract boolean isValid(final String curveName);

  /**
   * Function for getting an Approov config setting
   *
   * @param settingName is the config setting to get
   * @return the setting
   */
  public abstract String getSetting(final String settingName);
}
