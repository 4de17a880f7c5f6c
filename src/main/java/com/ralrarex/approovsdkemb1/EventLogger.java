package com.ralrarex.approovsdkemb1;

/*
 * Passes debug log events to the core library.
 */
public class EventLogger {
    private NativeApproov core;

    public EventLogger(NativeApproov core) {
        this.core = core;
    }

    /*
     * Log event without a message
     */
    public void logEvent(DebugLogEvent event) {
        // A null message means the event carries only its code.
        core.logEvent(event.getCode(), null);
    }

    /*
     * Log event with a message
     */
    public void logEvent(DebugLogEvent event, String message) {
        core.logEvent(event.getCode(), message);
    }
}
