package sysalio.techonly.sdk.mapping;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Logger for mapping software update events of the vehicle (FrameConnection maps them).
 */
public final class SoftwareUpdateMapper {

    public static final DebugLogger logger = DebugLogger.getLogger(SoftwareUpdateMapper.class);

    private SoftwareUpdateMapper() {
    }
}
