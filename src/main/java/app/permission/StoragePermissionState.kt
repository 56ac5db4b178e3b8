package app.permission

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

@Stable
class StoragePermissionState(
    status: Int,
    val launchRequest: () -> Unit
) {
    /**
     * Compose state. Codes: 1 granted, 2 denied, 3 permanently denied; any other value makes all
     * three checks false.
     */
    private var currentStatus by mutableIntStateOf(status)

    var status: Int
        get() = currentStatus
        set(status) {
            this.currentStatus = status
        }

    /**
     * Whether the user has permanently denied the permission.
     */
    fun isPermanentlyDenied(): Boolean {
        return status == 3
    }

    /**
     * Indicates if this permission has been granted.
     */
    fun isGranted(): Boolean {
        return status == 1
    }

    /**
     * Indicates if this permission has been denied.
     */
    fun isDenied(): Boolean {
        return status == 2
    }
}
