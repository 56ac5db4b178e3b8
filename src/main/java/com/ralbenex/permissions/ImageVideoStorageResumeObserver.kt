/*
 * On each lifecycle resume, re-reads the storage-access state from PermissionUtils into the shared
 * status, unless the shared flag asks to skip that resume.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class ImageVideoStorageResumeObserver(
    private val state: MutableState<Boolean>,
    private val statePermission: StoragePermissionState,
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    /**
     * @inheritDoc
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!state.value) {
                statePermission.status = PermissionUtils.getStorageAccessState(activity)
            }else{
                // Clears the flag, so only this one resume is skipped and the next resume reads
                // the status again.
                state.value=false
            }
        }
    }
}
