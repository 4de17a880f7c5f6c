/*
 * Empty marker interface that PermissionHandler extends as a common type.
 */
package sysalio.techonly.sdk.permission2;

public interface PermissionBase {
}
