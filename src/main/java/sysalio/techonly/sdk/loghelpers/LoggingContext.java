package sysalio.techonly.sdk.loghelpers;

import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

import java.util.Queue;

/** SLF4J's SubstituteLogger (the named logger whose calls are recorded) under the name the code uses. */
public class LoggingContext extends SubstituteLogger {
    public LoggingContext(String name, Queue<SubstituteLoggingEvent> eventQueue, boolean createdPostInitialization) {
        super(name, eventQueue, createdPostInitialization);
    }
}
