/*
 * Empty interface extending PermissionEvents; PermissionController implements it alongside
 * PermissionHandler.
 */
package sysalio.techonly.sdk.permission2;

public interface PermissionObserver extends PermissionEvents {
}
