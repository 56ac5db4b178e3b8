/*
 * Sets a shared PermissionState to not granted on each lifecycle resume, without querying any
 * permission. The skip flag lets one resume through untouched.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionState

class PermissionResumeObserver(private val skipNextResume: MutableState<Boolean>,
                               private val resultCallback: PermissionState,): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A set flag is consumed here, leaving granted as it was for this one resume.
            if (skipNextResume.value) {
                skipNextResume.value = false
                return
            }

            resultCallback.granted = false
        }
    }

}
