/*
 * Copies each Int passed in onto the status field of the wrapped StoragePermissionState.
 */
package com.ralbenex.permissions

import app.permission.StoragePermissionState

class InlinedVideoStorageNewIntSetterAdapter(private val state: StoragePermissionState) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        state.status = status
    }
}
