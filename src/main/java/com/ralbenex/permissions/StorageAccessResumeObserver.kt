/*
 * On each lifecycle resume, reads the image access state from PermissionUtils and writes it to the
 * shared StoragePermissionState. Other events are ignored.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.PermissionUtils
import app.permission.StoragePermissionState

class StorageAccessResumeObserver(private val skipNextResume: MutableState<Boolean>,
                                  private val resultCallback: StoragePermissionState,
                                  private val activity: ComponentActivity,
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // If the shared flag is set, this resume is skipped and the flag cleared, so later
            // resumes check again.
            if (skipNextResume.value) {
                skipNextResume.value = false
                return
            }

            // 检查存储访问权限状态
            val status = PermissionUtils.getImagesAccessState(activity)
            resultCallback.status = status
        }
    }
}
