/*
 * Refreshes a StoragePermissionState from readStatus whenever its lifecycle resumes. The Boolean
 * MutableState is a shared skip flag, and every event other than ON_RESUME is ignored.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.StoragePermissionState

class IntResumeObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: StoragePermissionState,
    private val readStatus: () -> Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag cancels exactly one refresh and is reset here, so the next resume reads
            // readStatus again; with the flag false, every resume reads.
            if (state.value) {
                state.value = false
                return
            }
            permissionState.status = readStatus()
        }
    }
}
