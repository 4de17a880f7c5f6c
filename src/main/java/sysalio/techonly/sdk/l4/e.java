package sysalio.techonly.sdk.l4;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.spi.ContextAwareBase;

/** logback's ContextAwareBase under the name the code uses; C(msg) is addInfo(msg), G() getContext(). */
public class e extends ContextAwareBase {
    public void C(String msg) {
        addInfo(msg);
    }

    public Context G() {
        return getContext();
    }
}
