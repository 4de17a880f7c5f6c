/*
 * stop takes the context it obtains and stops it only when it is a Logback ContextBase; other
 * context types are left as they are.
 */
package sysalio.techonly.sdk.shutdown;

import sysalio.techonly.sdk.l4.d;
import sysalio.techonly.sdk.l4.e;

public abstract class ContextShutdownHook extends e implements Runnable, d {
  protected void stop() {
    this.C("Logback context being closed via shutdown hook");
    ch.qos.logback.core.Context context = G();
    if (context instanceof ch.qos.logback.core.ContextBase) {
      ch.qos.logback.core.ContextBase lc = (ch.qos.logback.core.ContextBase) context;
      lc.stop();
    }

  }
}
