package sysalio.techonly.sdk.connection3;

/**
 * Enum of available protocol versions.
 */
public enum ProtocolVersion {
    /**
     * Only supported protocol version for now.
     */
    VERSION_2;
}
