/*
 * Empty interface combining PermissionBase and PermissionEvents; PermissionController implements
 * it.
 */
package sysalio.techonly.sdk.permission2;

public interface PermissionHandler extends PermissionBase, PermissionEvents {
}
