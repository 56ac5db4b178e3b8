package com.ralbenex.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [StoragePermissionDisposable]
 * <p>动态申请指定权限的[DisposableEffectResult]</p>
 * Detaches observer from owner's lifecycle when the Compose effect leaves composition.
 * @param owner  LifecycleOwner
 * @param observer  [LifecycleEventObserver]
 */
class StoragePermissionDisposable(private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    ): DisposableEffectResult {
    /**
     * @inheritDoc
     */
    override fun dispose() {
        // Unregisters the observer so the owner stops delivering ON_RESUME rechecks once this
        // effect leaves composition.
        // Must be the same owner and observer instance that were registered, or nothing is
        // removed.
        owner.lifecycle.removeObserver(observer)
    }

}
