package de.sysalio.odm.techonlysdk.components.security;

import de.sysalio.odm.techonlysdk.components.TechOnlyComponent;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;

/**
 * Manages the permission that allows this device to access the vehicle.
 */
public interface VehicleSecurityManager extends TechOnlyComponent {

    /** The validity of the stored permission, checked now. */
    PermissionMetadata checkPermission();

    void checkPermission(CompletionListener<PermissionMetadata, TechOnlyException> listener);

    /** Stores the permission a token grants, with the configured timeout. */
    void processPermissionToken(String permissionToken, CompletionListener<Void, TechOnlyException> completionListener);

    void processPermissionToken(String permissionToken, long timeoutMillis, CompletionListener<Void, TechOnlyException> completionListener);

    /** Revokes and deletes the stored permission, with the configured timeout. */
    void revokePermission(CompletionListener<Void, TechOnlyException> completionListener);

    void revokePermission(long timeoutMillis, CompletionListener<Void, TechOnlyException> completionListener);
}
