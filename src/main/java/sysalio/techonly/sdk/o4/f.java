package sysalio.techonly.sdk.o4;

import ch.qos.logback.core.util.Duration;

/** logback's Duration under the name the code uses; c(ms) is buildByMilliseconds(ms), f() getMilliseconds(). */
public class f extends Duration {
    public f(long millis) {
        super(millis);
    }

    public static f c(double millis) {
        return new f(Duration.buildByMilliseconds(millis).getMilliseconds());
    }

    public long f() {
        return getMilliseconds();
    }
}
