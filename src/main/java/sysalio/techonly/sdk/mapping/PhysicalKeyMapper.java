package sysalio.techonly.sdk.mapping;

import de.sysalio.odm.techonlysdk.logging.DebugLogger;

/**
 * Logger for mapping the physical keys of the vehicle (FrameConnection maps them).
 */
public final class PhysicalKeyMapper {

    public static final DebugLogger logger = DebugLogger.getLogger(PhysicalKeyMapper.class);

    private PhysicalKeyMapper() {
    }
}
