/*
 * Contract for a PermissionState check and for looking up a permission by string or as a default.
 */
package sysalio.techonly.sdk.permission;

import sysalio.techonly.sdk.reactive.v;

public interface PermissionChecker {

  v<PermissionState> checkPermission();

  sysalio.techonly.sdk.xd.b findPermission(String str);

  sysalio.techonly.sdk.xd.b getDefaultPermission();
}
