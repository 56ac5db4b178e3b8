/*
 * Records each Boolean result in PermissionState.granted, so the object can stand wherever a
 * (Boolean) -> Unit callback is expected.
 */
package com.ralbenex.permissions

import app.permission.PermissionState

class ManageExternalStorageResultCallback(
    private val permissionState: PermissionState
) : (Boolean) -> Unit {
    fun onResult(result: Boolean) {
        permissionState.granted = result
    }

    override operator fun invoke(p1: Boolean) {
        onResult(p1)
    }
}
