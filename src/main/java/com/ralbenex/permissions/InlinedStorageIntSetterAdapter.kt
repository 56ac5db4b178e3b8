/*
 * Stores each Int it is invoked with as the status of the wrapped StoragePermissionState.
 */
package com.ralbenex.permissions

import app.permission.StoragePermissionState

class InlinedStorageIntSetterAdapter(private val state: StoragePermissionState) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        state.status = status
    }
}
