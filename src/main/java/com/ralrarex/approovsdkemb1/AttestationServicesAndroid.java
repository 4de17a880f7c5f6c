/*
 * Adapts the NativeApproov API to a single native method, service, from the approovemb1 library.
 * Each override packs its values into fixed slots of a 24-element String array and picks an op
 * code. It then reads one field of the AttestationServicesResponse, falling back to null, false or
 * 0 when the native side returns null. The same AttestationCallback goes with every call, so
 * native code can query device data through it. All overrides are synchronized, so calls on one
 * instance never run at the same time.
 */
package com.ralrarex.approovsdkemb1;

public class AttestationServicesAndroid extends NativeApproov
{
  private AttestationCallback m_callback;

  public AttestationServicesAndroid(android.content.Context context)
  {
    try {
      System.loadLibrary("approovemb1");
      // The callback is assigned inside the argument list, so it exists before the first native
      // call uses it; this op-0 call is the same one refresh repeats.
      service(0, 0, null, null, m_callback = new AttestationCallback(context));
    } catch (java.lang.UnsatisfiedLinkError e) {
      // A missing native library becomes an IllegalArgumentException carrying the link error text.
      throw new IllegalArgumentException("Cannot find libapproovemb1.so native library: " + e);
    }
  }

  // the operation codes and argument slots passed to service() are those expected by the native library
  @Override
  public synchronized NativeResult attest(NativeRequestType requestType, String protectedUrl, String token,
                                          NativeInfo enabling, NativeParams params)
  {
    // Any other request type, including null, is sent as 0.
    int type = 0;
    if      (requestType == NativeRequestType.REQUEST_ATTEST)      type = 1;
    else if (requestType == NativeRequestType.REQUEST_CALIBRATION) type = 2;
    // Unused slots stay null. Each value's slot depends on the op: the token goes into slot 1 here
    // but slot 0 in signMessage and getPinValue.
    String[] args = new String[24];
    args[12] = protectedUrl; args[1] = token;
    args[2] = enabling.type; args[3] = enabling.name;
    args[4] = enabling.value; args[5] = enabling.domain;
    args[6] = enabling.path; args[7] = enabling.expiry;
    args[8] = enabling.secure;
    args[0] = params.url; args[9] = params.host;
    args[10] = params.token; args[11] = params.key;
    args[18] = params.appId; args[19] = params.version;
    args[20] = params.model; args[23] = params.platform;
    // mLong is not copied into the NativeResult.
    AttestationServicesResponse response = service(2, type, null, args, m_callback);
    return (response == null) ? null :
              new NativeResult(response.mBytes, response.mString, response.mBool, response.mInt);
  }
  @Override
  public synchronized String getVersion()
  {
    AttestationServicesResponse response = service(11, 0, null, null, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized String getAttestation(String nonce)
  {
    String[] args = new String[24];
    args[15] = nonce;
    AttestationServicesResponse response = service(13, 0, null, args, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized String signMessage(String message, NativeInfo enabling, String token)
  {
    String[] args = new String[24];
    args[1] = message; args[2] = enabling.type;
    args[3] = enabling.name; args[4] = enabling.value;
    args[5] = enabling.domain; args[6] = enabling.path;
    args[7] = enabling.expiry; args[8] = enabling.secure;
    args[0] = token;
    AttestationServicesResponse response = service(6, 0, null, args, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized String getPinValue(String tag, String token)
  {
    String[] args = new String[24];
    args[1] = tag; args[0] = token;
    AttestationServicesResponse response = service(8, 0, null, args, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized void logEvent(int logLevel, String message)
  {
    String[] args = new String[24];
    args[16] = message;
    // The log level travels in the int argument, and the native response is ignored.
    service(14, logLevel, null, args, m_callback);
  }
  @Override
  public synchronized void setRequestType(AppMonitor appmon)
  {
    // Makes no native call; it only stores the monitor, whose attest output ajc_gam then returns.
    m_callback.setListener(appmon);
  }
  @Override
  public synchronized boolean verifySignature(byte[] signature)
  {
    // The signature travels in the byte-array argument; a null response counts as false.
    AttestationServicesResponse response = service(5, 0, signature, null, m_callback);
    return (response == null) ? false : response.mBool;
  }
  @Override
  public synchronized byte[] computeProof(String tag, NativeInfo enabling, byte[] signature)
  {
    String[] args = new String[24];
    args[1] = tag; args[2] = enabling.type;
    args[3] = enabling.name; args[4] = enabling.value;
    args[5] = enabling.domain; args[6] = enabling.path;
    args[7] = enabling.expiry; args[8] = enabling.secure;
    AttestationServicesResponse response = service(7, 0, signature, args, m_callback);
    return (response == null) ? null : response.mBytes;
  }
  @Override
  public synchronized byte[] computeDigest(String algorithm, byte[] signature)
  {
    String[] args = new String[24];
    args[1] = algorithm;
    AttestationServicesResponse response = service(9, 0, signature, args, m_callback);
    return (response == null) ? null : response.mBytes;
  }
  @Override
  public synchronized String getDeviceId()
  {
    AttestationServicesResponse response = service(15, 0, null, null, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized byte[] getRawBytes(String token)
  {
    String[] args = new String[24];
    args[0] = token;
    AttestationServicesResponse response = service(4, 0, null, args, m_callback);
    return (response == null) ? null : response.mBytes;
  }
  @Override
  public synchronized long getTime()
  {
    AttestationServicesResponse response = service(10, 0, null, null, m_callback);
    // A null response yields 0L.
    return (response == null) ? 0L : response.mLong;
  }
  @Override
  public synchronized String getHeader(String name)
  {
    String[] args = new String[24];
    args[22] = name;
    AttestationServicesResponse response = service(18, 0, null, args, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized void setHeader(String header)
  {
    String[] args = new String[24];
    args[17] = header;
    service(16, 0, null, args, m_callback);
  }
  @Override
  public synchronized boolean isInitialized()
  {
    AttestationServicesResponse response = service(3, 0, null, null, m_callback);
    return (response == null) ? false : response.mBool;
  }
  @Override
  public synchronized String getSetting(String key)
  {
    String[] args = new String[24];
    args[13] = key;
    AttestationServicesResponse response = service(1, 0, null, args, m_callback);
    return (response == null) ? null : response.mString;
  }
  @Override
  public synchronized void refresh()
  {
    // Repeats the constructor's op-0 call with the same callback.
    service(0, 0, null, null, m_callback);
  }
  @Override
  public synchronized boolean isEnabled(String type)
  {
    String[] args = new String[24];
    args[14] = type;
    AttestationServicesResponse response = service(12, 0, null, args, m_callback);
    return (response == null) ? false : response.mBool;
  }
  @Override
  public synchronized boolean isValid(String token)
  {
    String[] args = new String[24];
    args[21] = token;
    AttestationServicesResponse response = service(17, 0, null, args, m_callback);
    return (response == null) ? false : response.mBool;
  }
  public native AttestationServicesResponse service(int op, int arg,
                                                    byte[] signature, String[] argv,
                                                    AttestationCallback cb);
}
