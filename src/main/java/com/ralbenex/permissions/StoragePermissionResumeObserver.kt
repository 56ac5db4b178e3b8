/*
 * On each lifecycle resume, checks storage read access through PermissionUtils and writes a
 * numeric status into the shared StoragePermissionState. The skip flag lets one resume pass
 * unchecked.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class StoragePermissionResumeObserver(private val skipNextResume: MutableState<Boolean>,
                                      private val resultCallback: StoragePermissionState,
                                      private val activity: ComponentActivity,): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Only this resume is skipped, because the flag is reset.
            if (skipNextResume.value) {
                skipNextResume.value = false
                return
            }

            val hasPermission = PermissionUtils.hasStorageReadAccess(activity)
            // Read access gives status 1 and lacking it gives 3. No other value is written here.
            val status = if (hasPermission) 1 else 3
            resultCallback.status = status
        }
    }
}
