package de.sysalio.odm.techonlysdk.components.security;

import java.util.Date;
import java.util.Objects;

/**
 * Represents the time frame validity of a permission.
 *
 */
public class PermissionValidityTimeFrame {

    /**
     * The getters return these same Date instances. Mutating a returned Date changes this frame's
     * equals and hashCode.
     */
    private final Date notBefore;
    private final Date notAfter;

    /**
     * {@link PermissionValidityTimeFrame} constructor.
     *
     * @param notBefore the permission validity not before date as Epoch milliseconds
     * @param notAfter the permission validity not after date as Epoch milliseconds
     */
    public PermissionValidityTimeFrame(long notBefore, long notAfter) {
        // Both fields are always non-null, which is why equals calls getNotBefore().equals
        // directly.
        this.notAfter = new Date(notAfter);
        this.notBefore = new Date(notBefore);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || PermissionValidityTimeFrame.class != o.getClass()) {
            return false;
        }

        PermissionValidityTimeFrame that = (PermissionValidityTimeFrame) o;

        // Date.equals compares the epoch millisecond values.
        return getNotBefore().equals(that.getNotBefore()) &&
            getNotAfter().equals(that.getNotAfter());
    }

    /**
     * Retrieves the permission validity not after date.
     *
     * @return the permission validity not after date
     */
    public Date getNotAfter() {
        return notAfter;
    }

    /**
     * Retrieves the permission validity not before date.
     *
     * @return the permission validity not before date
     */
    public Date getNotBefore() {
        return notBefore;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNotBefore(), getNotAfter());
    }
}
