package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionState
import app.permission.PermissionUtils

class AllPermissionsRequestObserver(private val skipNextResume: MutableState<Boolean>,
                                    private val resultCallback: PermissionState,
                                    private val activity: ComponentActivity,
                                    private val permissions: Array<out String>
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // A true flag swallows only this resume and is reset, so the next resume is checked
            // again.
            if (skipNextResume.value) {
                skipNextResume.value = false
                return
            }

            // 检查所有权限
            val allGranted = PermissionUtils.hasAllPermissions(activity, *permissions)
            resultCallback.granted = allGranted
        }
    }
}
