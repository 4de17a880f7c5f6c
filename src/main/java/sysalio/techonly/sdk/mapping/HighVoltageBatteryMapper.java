package sysalio.techonly.sdk.mapping;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Logger for mapping the high voltage battery state of the vehicle (FrameConnection maps it).
 */
public final class HighVoltageBatteryMapper {

    public static final DebugLogger logger = DebugLogger.getLogger(HighVoltageBatteryMapper.class);

    private HighVoltageBatteryMapper() {
    }
}
