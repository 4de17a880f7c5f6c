/*
 * Empty marker interface shared by PermissionHandler and PermissionObserver as a common supertype.
 */
package sysalio.techonly.sdk.permission2;

public interface PermissionEvents {
}
