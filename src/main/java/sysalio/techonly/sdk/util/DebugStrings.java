package sysalio.techonly.sdk.util;

import sysalio.techonly.sdk.logging.LogTagKt;

/**
 * Text for log lines about an object: its class simple name and identity hash, or "null".
 */
public final class DebugStrings {
    private DebugStrings() {
    }

    public static String printable(Object any) {
        return LogTagKt.toLogString(any);
    }
}
