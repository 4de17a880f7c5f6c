package sysalio.techonly.sdk.timezone;

import kotlin.Lazy;
import sysalio.techonly.sdk.af.i;

import java.util.TimeZone;

public final class UtcTimeZones {
    private static final Lazy utcTimeZone = i.b(UtcTimeZoneLazy.INSTANCE);

    static {
        // the lazy UTC ZoneId is created here but not kept
        i.b(ZoneIdLazy.INSTANCE);
    }

    /**
     * Returns the UTC zone held by utcTimeZone, cast from its untyped stored value.
     */
    public static final TimeZone getUtcTimeZone() {
        return (TimeZone) utcTimeZone.getValue();
    }
}
