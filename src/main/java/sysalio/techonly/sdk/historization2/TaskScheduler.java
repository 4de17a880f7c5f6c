package sysalio.techonly.sdk.historization2;

import sysalio.techonly.sdk.serialization.Serializer;

/**
 * Runs the event synchronization tasks one after another on a background thread.
 */
public class TaskScheduler extends Serializer {
}
