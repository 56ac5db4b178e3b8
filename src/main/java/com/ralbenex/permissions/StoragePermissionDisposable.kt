package com.ralbenex.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Detaches observer from owner's lifecycle when the Compose effect leaves composition.
 */
class StoragePermissionDisposable(private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    ): DisposableEffectResult {
    override fun dispose() {
        // Must be the same owner and observer instance that were registered, or nothing is
        // removed.
        owner.lifecycle.removeObserver(observer)
    }

}
