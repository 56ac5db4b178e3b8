package com.ralbenex.permissions

import app.permission.StoragePermissionState

/**
 * Sets the status of the wrapped StoragePermissionState to each Int it is invoked with.
 */
class StorageIntSetterAdapter(private val state: StoragePermissionState) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        state.status = status
    }
}
