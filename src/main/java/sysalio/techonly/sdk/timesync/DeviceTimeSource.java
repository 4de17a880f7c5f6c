/*
 * Time source that returns the device timestamp unchanged, applying no offset.
 */
package sysalio.techonly.sdk.timesync;

/**
 * Returns device time
 */
public class DeviceTimeSource implements TimeSource {

    @Override
    public long adjust(long deviceTimestampMs) {
        return deviceTimestampMs;
    }
}
