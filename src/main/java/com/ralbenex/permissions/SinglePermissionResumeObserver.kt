/*
 * On each lifecycle resume, stores the result of PermissionUtils.hasAllPermissions for the single
 * permission in PermissionState.granted, except when the shared flag is set.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionState
import app.permission.PermissionUtils

class SinglePermissionResumeObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: PermissionState,
    private val activity: ComponentActivity,
    private val permission: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!state.value) {
                permissionState.granted =
                    PermissionUtils.hasAllPermissions(activity, permission)
            } else {
                // Clears the flag, so only one resume is skipped and later resumes check the
                // permission again.
                state.value = false
            }
        }
    }
}
