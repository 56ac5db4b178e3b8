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

    fun getStatus(): Int {
        return currentStatus
    }

    /**
     * Whether the user has permanently denied the permission.
     */
    fun isPermanentlyDenied(): Boolean {
        return getStatus() == 3
    }

    /**
     * Indicates if this permission has been granted.
     */
    fun isGranted(): Boolean {
        return getStatus() == 1
    }

    /**
     * Indicates if this permission has been denied.
     */
    fun isDenied(): Boolean {
        return getStatus() == 2
    }

    fun setStatus(status: Int) {
        this.currentStatus = status
    }
}
