/*
 * Tests the configured permissions against this process's pid and uid, stopping at the first one
 * granted.
 */
package sysalio.techonly.sdk.bluetooth2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Check if any of the requested Android permissions has been granted.
 */
public class PermissionChecker {
    private final Context context;
    private final String[] permissions;

    PermissionChecker(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    /**
     * For example, with A and B requested and only B granted, A fails, B passes and the method
     * returns true.
     */
    public boolean hasAnyPermission() {
        int appPeerId = Process.myPid();
        int appUserId = Process.myUid();

        for (String permission : permissions) {
            if (hasPermission(permission, appPeerId, appUserId)) {
                return true;
            }
        }

        // No requested permissions counts as granted.
        return permissions.length == 0;
    }

    private boolean hasPermission(String requiredPermission, int peerId, int userId) {
        // A null entry throws only if the loop reaches it before a granted permission.
        if (requiredPermission == null) {
            throw new IllegalArgumentException("permission is null");
        }

        return context.checkPermission(requiredPermission, peerId, userId) == PackageManager.PERMISSION_GRANTED;
    }
}
