/*
 * Forwards the all-permissions-granted Boolean to the wrapped callback without changing it, as a
 * function object.
 */
package com.ralbenex.permissions

class MultiPermissionCallbackAdapter(private val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override operator fun invoke(allPermissionsGranted: Boolean) {
        callback(allPermissionsGranted)
    }
}
