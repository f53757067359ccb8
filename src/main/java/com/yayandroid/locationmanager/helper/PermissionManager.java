/*
 * Asks for runtime permissions from an Activity or a support Fragment, and shows a rationale
 * dialog first when the platform says one is due. Request code 23 is set when the request is sent,
 * and onRequestPermissionsResult acts only on that code. It then splits the results into granted
 * and denied lists for a PermissionListener. hasPermissions checks whether the context already
 * holds every listed permission.
 */
package com.yayandroid.locationmanager.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {


    public interface PermissionListener {

        void onCancel();

        void onPermissionsGranted(List<String> permissions);

        void onPermissionsDenied(List<String> permissions);
    }

    /**
     * Any caller that is neither an Activity nor an androidx Fragment is rejected with
     * IllegalArgumentException before anything is requested.
     */
    private static void checkCaller(Object obj) {
        if (!(obj instanceof Fragment) && !(obj instanceof Activity)) {
            throw new IllegalArgumentException(
                    "Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * An Activity goes through ActivityCompat and a Fragment asks for itself, so the result comes
     * back to whichever object made the request.
     */
    private static void dispatchPermissionRequest(Object caller,
                                                  String[] permissions, int requestCode) {
        checkCaller(caller);

        if (caller instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) caller, permissions, requestCode);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Null is returned only for other caller types, and public callers reach this only after
     * checkCaller, so a Fragment with no activity is the remaining way to get null.
     */
    private static Activity getActivityFrom(Object caller) {
        if (caller instanceof Activity) {
            return (Activity) caller;
        }

        if (caller instanceof Fragment) {
            return ((Fragment) caller).getActivity();
        }

        return null;
    }

    public static void requestPermissionsWithRationale(final Object caller,
                                             final PermissionListener permissionListener, String rationale,
                                             int okText, int cancelText, final String... permissions) {
        checkCaller(caller);

        boolean shouldShowRatio = false;
        // The dialog appears if any one permission needs a rationale. The short-circuit || stops
        // asking once one has said yes.
        for (String perm : permissions) {
            shouldShowRatio = shouldShowRatio || shouldShowRationale(caller, perm);
        }

        if (shouldShowRatio) {
            // The dialog cannot be dismissed by tapping outside it, so the user must pick a
            // button. OK sends the request; cancel calls onCancel and sends nothing.
            new AlertDialog.Builder(getActivityFrom(caller))
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(okText, (dialog, which) -> PermissionManager.dispatchPermissionRequest(caller,
                            permissions, 23))
                    .setNegativeButton(cancelText, (dialog, which) -> permissionListener.onCancel())
                    .create()
                    .show();
        } else {
            // Code 23 must match the check in onRequestPermissionsResult, or the results are
            // dropped.
            dispatchPermissionRequest(caller, permissions,
                    23);
        }
    }

    public static void requestPermissions(
            Object caller, PermissionListener permissionListener, String rationale,
            String... permissions) {
        // Uses the platform's own OK and Cancel strings for the dialog buttons.
        requestPermissionsWithRationale(caller, permissionListener, rationale,
                android.R.string.ok, android.R.string.cancel, permissions);
    }

    public static void onRequestPermissionsResult(Object caller,
                                                  PermissionListener permissionListener, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // Other request codes are skipped, so this can be called for every result the caller
        // receives.
        if (requestCode == 23) {
            checkCaller(caller);

            ArrayList<String> gPerms = new ArrayList<>();
            ArrayList<String> dPerms = new ArrayList<>();
            // Pairs each permission with the grant result at the same index. For example,
            // permissions {fine, coarse} with results {granted, denied} give granted [fine] and
            // denied [coarse].
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    gPerms.add(permission);
                } else {
                    dPerms.add(permission);
                }
            }

            // A mixed result fires both callbacks, granted first. An empty result, as when the
            // request is interrupted, fires neither.
            if (!gPerms.isEmpty()) {
                permissionListener.onPermissionsGranted(gPerms);
            }
            if (!dPerms.isEmpty()) {
                permissionListener.onPermissionsDenied(dPerms);
            }
        }
    }

    /**
     * Callers that are neither an Activity nor a Fragment get false.
     */
    private static boolean shouldShowRationale(Object caller,
                                               String permission) {
        boolean shouldShow = false;

        if (caller instanceof Activity) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale((Activity) caller,
                    permission);
        } else if (caller instanceof Fragment) {
            shouldShow = ((Fragment) caller)
                    .shouldShowRequestPermissionRationale(permission);
        }

        return shouldShow;
    }

    /**
     * Returns on the first missing permission. An empty list returns true.
     */
    public static boolean hasPermissions(Context context,
                                         String... permissions) {

        for (String perm : permissions) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }
}
