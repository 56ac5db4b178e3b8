/*
 * Writes each Int it receives straight into the status of the wrapped StoragePermissionState.
 */
package com.ralbenex.permissions

import app.permission.StoragePermissionState

class InlinedVideoStorageIntSetterAdapter(private val state: StoragePermissionState) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        state.status = status
    }
}
