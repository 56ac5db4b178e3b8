package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionState

/**
 * On each ON_RESUME, sets the granted field of a PermissionState from readGranted, unless the
 * Boolean MutableState asks for that resume to be skipped.
 */
class ResumeStateObserver(
    private val state: MutableState<Boolean>,
    private val permissionState: PermissionState,
    private val readGranted: () -> Boolean,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The skip flag is one-shot: it is cleared here, so a true value suppresses only this
            // resume's read.
            if (state.value) {
                state.value = false
                return
            }
            permissionState.granted = readGranted()
        }
    }
}
