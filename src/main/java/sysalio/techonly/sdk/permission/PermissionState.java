/*
 * Marker interface with no members; implementations decide what a permission state holds.
 */
package sysalio.techonly.sdk.permission;

public interface PermissionState {
}
