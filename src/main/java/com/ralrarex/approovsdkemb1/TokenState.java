package com.ralrarex.approovsdkemb1;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for representing the local state for an instance of the Approov Service
 */
public class TokenState {
  // attributes representing the state
  private String clientId;
  private long refreshTime;
  private String tokenString;
  private long expiryTime;
  private long expiryCutoff;
  private String authToken;
  private RefreshReason refreshReason;
  private String tokenPayload;
  private Map pins;
  private int httpStatus;
  private String dataHash;
  private String userProperty;
  private String requestHeader;
  private String attestationMessage;
  private String otherHeader;
  /**
   * Starts at 0 and only ever goes up through incrementUpdateCount. ApproovService compares it to
   * decide when to log.
   */
  private int updateCount;

  // event logging service
  private EventLogger eventLogger;

  // default constructor
  public TokenState(final EventLogger logger) {
    // initialize this class
    eventLogger = logger;
    clientId = null;
    refreshTime = 0;
    tokenString = null;
    expiryTime = 0;
    expiryCutoff = 0;
    authToken = null;
    // A fresh state reports LAUNCH as the reason for its first refresh.
    refreshReason = RefreshReason.LAUNCH;
    tokenPayload = null;
    // Pins start as an empty map, not null.
    pins = new HashMap<>();
    httpStatus = 0;
    dataHash = null;
    userProperty = null;
    requestHeader = null;
    attestationMessage = null;
    otherHeader = null;

    // initialize the update count to zero
    updateCount = 0;
  }

  // getters for the class parameters

  public synchronized String getClientId() {
    return clientId;
  }

  public synchronized long getRefreshTime() {
    return refreshTime;
  }

  public synchronized String getTokenString() {
    return tokenString;
  }

  public synchronized long getExpiryTime() {
    return expiryTime;
  }

  public synchronized String getAuthToken() {
    return authToken;
  }

  public synchronized RefreshReason getRefreshReason() {
    return refreshReason;
  }

  public synchronized String getTokenPayload() {
    return tokenPayload;
  }

  public synchronized long getExpiryCutoff() { return expiryCutoff; }

  /**
   * Returns the stored map itself, so callers share it with this state.
   */
  public synchronized Map getPins() {
    return pins;
  }

  public synchronized int getHttpStatus() {
    return httpStatus;
  }

  public synchronized String getDataHash() {
    return dataHash;
  }

  public synchronized String getUserProperty() {
    return userProperty;
  }

  public synchronized String getRequestHeader() {
    return requestHeader;
  }

  public synchronized String getAttestationMessage() {
    return attestationMessage;
  }

  public synchronized String getOtherHeader() {
    return otherHeader;
  }

  public synchronized int getUpdateCount() { return updateCount; }

  // setters for the class parameters

  public synchronized void setClientId(final String id) {
    clientId = id;
  }

  public synchronized void setRefreshTime(final long now,
    final long expiryInterval, final String key) {
    // The refresh time is absolute: for now 1000 and interval 300 it becomes 1300. The key is
    // stored as the token string.
    refreshTime = now + expiryInterval;
    tokenString = key;
  }

  public synchronized void setExpiryWithPins(final long expiry, final long gracePeriod, final Map pinCollection) {
    expiryTime = expiry;
    // The cutoff is expiry plus grace; for example, expiry 5000 and grace 600 give 5600.
    expiryCutoff = expiry + gracePeriod;
    tokenPayload = null;
    pins = pinCollection;
    // Setting a new expiry also marks the next refresh reason as EXPIRED and clears the auth token
    // and payload.
    refreshReason = RefreshReason.EXPIRED;
    authToken = null;
  }

  public synchronized void setExpiryWindow(final long expiry, final long gracePeriod) {
    expiryTime = expiry;
    expiryCutoff = expiry + gracePeriod;
    tokenPayload = null;
    // Same as setExpiryWithPins, except the pins are cleared to an empty map.
    pins = new HashMap<>();
    refreshReason = RefreshReason.EXPIRED;
    authToken = null;
  }

  public synchronized void setExpiryWithPayload(final long expiry, final String payload) {
    expiryTime = expiry;
    // 15 * 60 * 1000 is 900000. Here the grace is fixed rather than passed in; for example, expiry
    // 1000000 gives a cutoff of 1900000.
    expiryCutoff = expiry + 15 * 60 * 1000;  // 15 minutes
    tokenPayload = payload;
    pins = new HashMap<>();
    refreshReason = RefreshReason.EXPIRED;
    authToken = null;
  }

  public synchronized void setRefreshReason(final RefreshReason reason) {
    // Besides zeroing the cutoff, this clears the auth token, payload and pins, so nothing from
    // the old token remains.
    expiryCutoff = 0;  // used to force a subsequent refresh
    authToken = null;
    refreshReason = reason;
    tokenPayload = null;
    pins = new HashMap<>();
  }

  public synchronized void setAuthToken(final String token) {
    authToken = token;
  }

  public synchronized void setHttpStatus(final int status) {
    httpStatus = status;
  }

  public synchronized void setDataHash(final String data) {
    // now compute the SHA-256 hash of the input data, returning without change in case of errors
    String dataHash = null;
    // A null data string throws NullPointerException from getBytes, which is not caught. getBytes
    // uses the platform default charset.
    try {
      // use the SHA-256 algorithm
      MessageDigest md = MessageDigest.getInstance("SHA-256");

      // update with the provided data
      md.update(data.getBytes());

      // compute the hash and encode it as a Base64 string
      byte[] sha256String = md.digest();
      dataHash = Base64Codec.encodeBase64(sha256String);
    } catch (NoSuchAlgorithmException nsae) {
      eventLogger.logEvent(DebugLogEvent.DLE_NO_SUCH_ALGO, nsae.toString());
      // If SHA-256 is unavailable, the previous hash, cutoff and reason are left unchanged.
      return;
    }

    // check if the data hash has been set before and is unchanged
    boolean unchanged = ((this.dataHash != null) && (this.dataHash.equals(dataHash)));

    // set the data hash
    this.dataHash = dataHash;

    // invalidate the current cached Approov token if the custom data hash has changed
    if (!unchanged) {
      // The first call always counts as a change, because the previous hash is null. The same
      // input twice in a row leaves the cutoff alone.
      eventLogger.logEvent(DebugLogEvent.DLE_CUSTOM_DATA_HASH_CHANGE);
      expiryCutoff = 0;
      refreshReason = RefreshReason.DATA_HASH_CHANGE;
    }
  }

  public synchronized void setUserProperty(final String uProp) {
    userProperty = uProp;
  }

  public synchronized void setRequestHeader(final String header) {
    this.requestHeader = header;
  }

  public synchronized void setAttestationMessage(final String message) {
    this.attestationMessage = message;
  }

  public synchronized void setOtherHeader(final String oh) {
    otherHeader = oh;
  }

  /**
   * Nothing in this class calls this, so the count changes only when outside code does.
   */
  public synchronized void incrementUpdateCount() { ++updateCount; }
}
