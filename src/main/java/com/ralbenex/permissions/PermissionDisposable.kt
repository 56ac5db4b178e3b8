package com.ralbenex.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [PermissionDisposable]
 * <p>动态申请指定权限的[DisposableEffectResult]</p>
 * Removes observer from owner's lifecycle on effect disposal; needs the registered instances.
 * @param owner  LifecycleOwner
 * @param observer  [LifecycleEventObserver]
 */
class PermissionDisposable(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver): DisposableEffectResult {
    /**
     * @inheritDoc
     */
    override fun dispose() {
        // Unregisters the observer so the owner stops sending ON_RESUME rechecks after this effect
        // is disposed.
        owner.lifecycle.removeObserver(observer)
    }
}
