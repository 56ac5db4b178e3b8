/*
 * Removes the registered observer from the owner's lifecycle when the Compose effect returning
 * this result is disposed.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionRequestDisposable(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver): DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }

}
