/*
 * On each ON_RESUME, stores PermissionUtils.getVideoAccessState for the activity as the status of
 * a StoragePermissionState. Every other lifecycle event is ignored.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class VideoStorageResumeObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: StoragePermissionState,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag skips this single read and is reset to false, so the next resume
            // refreshes the status again.
            if (state.value) {
                state.value = false
                return
            }
            permissionState.status = PermissionUtils.getVideoAccessState(activity)
        }
    }
}
