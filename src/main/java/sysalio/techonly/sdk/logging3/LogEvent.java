package sysalio.techonly.sdk.logging3;

/**
 * Marker interface for recorded log events.
 */
public interface LogEvent {
}
