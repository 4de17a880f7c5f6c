package de.sysalio.odm.techonlysdk.components.security;

import java.util.Objects;

/**
 * Permission metadata
 *
 */
public class PermissionMetadata {

    /**
     * Contains information about the {@link PermissionValidity} of the Permission.
     */
    private final PermissionValidity validity;

    /**
     * Contains information about the {@link PermissionValidityTimeFrame}
     */
    private final PermissionValidityTimeFrame validityTimeFrame;

    /**
     * {@link PermissionMetadata} constructor with only the {@link PermissionValidity}
     *
     * @param validity the {@link PermissionValidity}
     */
    public PermissionMetadata(PermissionValidity validity) {
        // The time frame is null in this form, so getValidityTimeFrame returns null.
        this(validity, null);
    }

    /**
     * {@link PermissionMetadata} constructor with the {@link PermissionValidity} and the
     * {@link PermissionValidityTimeFrame}.
     *
     * @param validity the {@link PermissionValidity}
     * @param validityTimeFrame the {@link PermissionValidityTimeFrame}, may be null
     */
    public PermissionMetadata(PermissionValidity validity, PermissionValidityTimeFrame validityTimeFrame) {
        // Neither argument is checked, so validity and the time frame may both be null.
        this.validity = validity;
        this.validityTimeFrame = validityTimeFrame;
    }

    /**
     * {@link PermissionMetadata} constructor with the {@link PermissionValidity},
     * create the {@link PermissionValidityTimeFrame} using the notBefore and notAfter epoch long values.
     *
     * @param validity the {@link PermissionValidity}
     * @param notBefore the permission validity not before date as Epoch milliseconds
     * @param notAfter the permission validity not after date as Epoch milliseconds
     */
    public PermissionMetadata(PermissionValidity validity, long notBefore, long notAfter) {
        // This form always creates a time frame. notBefore and notAfter are taken as epoch
        // milliseconds, and their order is not checked.
        this.validity = validity;
        this.validityTimeFrame = new PermissionValidityTimeFrame(notBefore, notAfter);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || PermissionMetadata.class != o.getClass()) {
            return false;
        }

        PermissionMetadata that = (PermissionMetadata) o;

        // Objects.equals makes two null time frames equal. Metadata built from the two-long
        // constructor never equals metadata without a time frame.
        return getValidity() == that.getValidity() &&
            Objects.equals(getValidityTimeFrame(), that.getValidityTimeFrame());
    }

    /**
     * Retrieves {@link PermissionValidity} info.
     *
     * @return {@link PermissionValidity}
     */
    public PermissionValidity getValidity() {
        return validity;
    }

    /**
     * Retrieves {@link PermissionValidityTimeFrame} info.
     *
     * @return {@link PermissionValidityTimeFrame} if provided or null otherwise
     */
    public PermissionValidityTimeFrame getValidityTimeFrame() {
        return validityTimeFrame;
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals.
        return Objects.hash(getValidity(), getValidityTimeFrame());
    }
}
