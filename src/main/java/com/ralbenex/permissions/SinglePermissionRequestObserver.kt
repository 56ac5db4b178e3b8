/*
 * On each lifecycle resume, checks every entry of the permission array through
 * PermissionUtils.hasAllPermissions and stores the result in the shared PermissionState. The skip
 * flag lets one resume through without a check. Other events are ignored.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionState
import app.permission.PermissionUtils

class SinglePermissionRequestObserver(private val skipNextResume: MutableState<Boolean>,
                                      private val resultCallback: PermissionState,
                                      private val activity: ComponentActivity,
                                      private val permissions: Array<out String>
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag is consumed by this resume alone and reset to false, so the next resume
            // is checked as usual.
            if (skipNextResume.value) {
                skipNextResume.value = false
                return
            }

            // 检查权限
            val granted = PermissionUtils.hasAllPermissions(activity, *permissions)
            resultCallback.granted = granted
        }
    }
}
