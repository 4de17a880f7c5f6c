package sysalio.techonly.sdk.timesync;

/**
 * Represents sources for handling of device/CSM time.
 */

public interface TimeSource {

    /**
     * Makes time adjustment.
     * @param deviceTimestampMs - a device time
     * @return the timestamp to use, either the device or the CSM one
     */

    long adjust(long deviceTimestampMs);
}
