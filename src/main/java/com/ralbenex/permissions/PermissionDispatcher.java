/*
 * Turns the result of a runtime permission request into exactly one callback: granted, denied or
 * never-ask-again. On API 34 and above, holding READ_MEDIA_VISUAL_USER_SELECTED (partial media
 * access) counts as granted when it was among those requested. Otherwise the activity's current
 * rationale state, the caller's isShowRationale flag and PermissionHelper's shared granted flag
 * together choose between denial and never-ask-again.
 */
package com.ralbenex.permissions;

import kotlin.collections.ArraysKt;

import android.os.Build;
import android.util.Log;

import androidx.activity.ComponentActivity;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class PermissionDispatcher {

    @NotNull
    public static final String TAG = "PermissionsDispatcher";



    /**
     * Forwards every argument unchanged to dispatchPermissionResult.
     */
    public static final void dispatch(boolean granted, boolean isShowRationale, ComponentActivity componentActivity, PermissionCallback callback, String... permissions) {
 PermissionDispatcher.dispatchPermissionResult(granted, isShowRationale, componentActivity, callback, permissions);
    }

    public static final void dispatchPermissionResult(boolean granted,
                                                      boolean isShowRationale,
                                                      ComponentActivity activity,
                                                      PermissionCallback callback,
                                                      String... permissions) {
        if (granted) {
            // 权限被接受
            callback.onPermissionGranted();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && ArraysKt.contains(permissions, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {

            // On API 34 and above, holding READ_MEDIA_VISUAL_USER_SELECTED reports onGranted
            // and skips the never-ask-again check.
            if (PermissionUtils.INSTANCE.hasAllPermissions(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                // 用户选择部分媒体文件 也视为已经授权
                Log.e(TAG, "requestPermissionsResult: READ_MEDIA_VISUAL_USER_SELECTED granted, skip neverAskAgain check");
                callback.onPermissionGranted();
                return;
            }

        }

        // Passes a copy of the varargs array, so the helper cannot change the caller's array.
        boolean shouldShowRationale = PermissionUtils.INSTANCE.shouldShowRationale(activity, Arrays.copyOf(permissions, permissions.length));
        // By default, never-ask-again means the system would show no rationale.
        boolean flag = !shouldShowRationale;
        Log.e(TAG, "requestPermissionsResult: " + flag + " " + isShowRationale + "  " + PermissionHelper.Companion.getGranted());
        // When granted is false, never-ask-again also needs isShowRationale false; otherwise
        // shouldShowRationale false alone is enough.
        if (!PermissionHelper.Companion.getGranted()) {
            // Example: helper flag false, isShowRationale true, shouldShowRationale false gives
            // flag false, so onPermissionDenied(true) runs; with the helper flag true the same
            // inputs give onNeverAskAgain.
            flag = !isShowRationale && !shouldShowRationale;
        }
        if (flag) {
            callback.onNeverAskAgain();
        } else {
            // The argument passed is the negation of the helper's shared granted flag.
            callback.onPermissionDenied(!PermissionHelper.Companion.getGranted());
        }
    }
}
