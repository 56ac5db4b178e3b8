/*
 * Updates the status of a StoragePermissionState on each ON_RESUME with the value
 * PermissionUtils.getVideoAccessState returns for the activity. Every other lifecycle event is
 * ignored.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class PermissionResumeObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: StoragePermissionState,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag makes this resume skip the read and is cleared, so only one refresh is
            // suppressed and the following resume reads again.
            if (state.value) {
                state.value = false
                return
            }
            permissionState.status = PermissionUtils.getVideoAccessState(activity)
        }
    }
}
