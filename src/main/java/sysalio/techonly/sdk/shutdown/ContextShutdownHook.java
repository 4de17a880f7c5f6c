package sysalio.techonly.sdk.shutdown;

import sysalio.techonly.sdk.l4.d;
import sysalio.techonly.sdk.l4.e;

public abstract class ContextShutdownHook extends e implements Runnable, d {
  protected void stop() {
    this.C("Logback context being closed via shutdown hook");
    sysalio.techonly.sdk.u3.d context = G();
    // Only a context of type e is stopped; any other context is left as it is.
    if (context instanceof sysalio.techonly.sdk.u3.e) {
      sysalio.techonly.sdk.u3.e lc = (sysalio.techonly.sdk.u3.e) context;
      lc.stop();
    }

  }
}
