/*
 * Sets a StoragePermissionState's status on each ON_RESUME from
 * PermissionUtils.getMediaAccessState for the activity. Every other lifecycle event is ignored.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class StorageResumeObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: StoragePermissionState,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // When the shared flag is true, this resume only clears it and returns, so exactly one
            // refresh is skipped.
            if (state.value) {
                state.value = false
                return
            }
            permissionState.status = PermissionUtils.getMediaAccessState(activity)
        }
    }
}
