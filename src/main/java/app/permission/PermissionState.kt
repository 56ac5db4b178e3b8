/*
 * Holds a permission's granted flag in Compose snapshot state, so composables that read granted
 * recompose when it is set. launchRequest is the action the caller supplies to start the request.
 */
package app.permission

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 权限状态类
 * 用于 Compose UI 中管理权限状态
 */
@Stable
class PermissionState(
    granted: Boolean,
    val launchRequest: () -> Unit
) {
    private var grantedState by mutableStateOf(granted)

    var granted: Boolean
        get() = grantedState
        set(value) {
            this.grantedState = value
        }
}
