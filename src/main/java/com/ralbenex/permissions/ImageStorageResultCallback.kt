/*
 * Sets StoragePermissionState.status to the integer it receives, and calling the object as a
 * function does the same.
 */
package com.ralbenex.permissions

import app.permission.StoragePermissionState

class ImageStorageResultCallback(
    private val statePermission: StoragePermissionState
) : (Int) -> Unit {
    fun onResult(result: Int) {
        statePermission.status = result
    }

    override operator fun invoke(p1: Int) {
        onResult(p1)
    }
}
