/*
 * Wraps Android permission checks and Dexter permission requests behind static helpers. The
 * is*Granted and has* methods answer at once through checkCallingOrSelfPermission. The request*
 * methods hand the work to Dexter and report back later through an optional Boolean callback. No
 * rationale is shown to the user at any point; the request simply continues. openAppSettings is
 * the fallback that sends the user to this app's page in the system settings.
 */
package sysalio.techonly.sdk.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import sysalio.techonly.sdk.lf.Function1;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

public final class PermissionsKt {
    /**
     * Check if the given permission is granted
     */
    public static final boolean isPermissionGranted(String str, Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result, including -1 for denied,
        // counts as not granted.
        return context.checkCallingOrSelfPermission(str) == 0;
    }

    /**
     * Check if all passed permissions are granted
     */
    public static final boolean areAllPermissionsGranted(List<String> list, Context context) {
        for (String str : list) {
            // Returns on the first permission that reports -1 (PERMISSION_DENIED), so an empty
            // list yields true.
            if (context.checkCallingOrSelfPermission(str) == -1) {
                return false;
            }
        }
        return true;
    }

    public static final boolean hasLocationPermissions(Context context) {
        // Below API 29 the background check always passes, so there this comes down to fine
        // location alone.
        return isFineLocationPermissionGranted(context) && isBackgroundLocationPermissionGranted(context);
    }

    public static final void requestCameraPermission(Activity activity, Function1<? super Boolean, Unit> callback) {
        requestPermission("android.permission.CAMERA", activity, callback);
    }

    public static final void requestFineLocationPermission(Activity activity, Function1<? super Boolean, Unit> callback) {
        requestPermission("android.permission.ACCESS_FINE_LOCATION", activity, callback);
    }

    /**
     * Requests a single permission and reports the result to the optional callback
     */
    public static final void requestPermission(String permission, Activity activity, final Function1<? super Boolean, Unit> callback) {
        // The callback may be null, in which case the request still runs but its outcome is
        // dropped.
        Dexter.withActivity(activity).withPermission(permission).withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continuing right away means the system dialog appears again without any
                // explanation from the app.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Requests several permissions and reports whether all of them were granted
     */
    public static final void requestPermissions(List<String> permissions, Activity activity, final Function1<? super Boolean, Unit> callback) {
        Dexter.withActivity(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (callback != null) {
                    // Reports one Boolean: if one of several permissions is denied, the callback
                    // gets false with no sign of which one.
                    callback.invoke(report.areAllPermissionsGranted());
                }
            }
        }).check();
    }

    /**
     * Background location is a separate permission only from API 29 on
     */
    public static final boolean isBackgroundLocationPermissionGranted(Context context) {
        // On API 28 or lower this returns true without a check, since that permission is only
        // queried from 29 on.
        return Build.VERSION.SDK_INT >= 29 ? isPermissionGranted("android.permission.ACCESS_BACKGROUND_LOCATION", context) : true;
    }

    public static final boolean isCameraPermissionGranted(Context context) {
        return isPermissionGranted("android.permission.CAMERA", context);
    }

    public static final boolean isFineLocationPermissionGranted(Context context) {
        return isPermissionGranted("android.permission.ACCESS_FINE_LOCATION", context);
    }

    public static final boolean isWriteExternalStoragePermissionGranted(Context context) {
        return isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE", context);
    }

    public static final void openAppSettings(Fragment fragment, int requestCode) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = fragment.requireContext();
        // Builds a package: URI with this app's package name so the settings screen opens on this
        // app rather than on a list.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // The result comes back to the fragment's onActivityResult under requestCode;
        // requireContext above throws if the fragment is not attached.
        fragment.startActivityForResult(intent, requestCode);
    }
}
