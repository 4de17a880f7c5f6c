package com.ralrarex.approovsdkemb1;

/**
 * Enumeration of reasons why refresh tokens may be sought
 */
public enum RefreshReason {
  //  initial token refresh at startup
  LAUNCH("launch"),

  // expiry of the local token
  EXPIRED("expiry"),

  // change in the client IP address
  IP_CHANGE("ip-change"),

  // change to the data hash
  DATA_HASH_CHANGE("data-hash-change"),

  // measurement review failed
  REVIEW_FAIL("review-fail"),

 // measurement
 MEASUREMENT("measurement");

  // member variable for holding the reason string
  private String value;

  /**
   * Constructor
   *
   * @param value is the string for the token reason
   */
  private RefreshReason(String value) {
    // The string is what getValue reports and differs from the constant name; for example, EXPIRED
    // gives "expiry".
    this.value = value;
  }

  /**
   * Value getter
   */
  public String getValue() {
    return value;
  }
}
