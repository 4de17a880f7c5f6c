/*
 * Logging tree whose m override writes nothing and only hands the message to k.e.
 */
package sysalio.techonly.sdk.logging;

public final class SilentLogTree
  extends sysalio.techonly.sdk.mh.a.c {
  
  @Override
  protected void m(int priority, String tag, String message, Throwable throwable) {
    sysalio.techonly.sdk.mf.k.e(message, "message");
  }
}
