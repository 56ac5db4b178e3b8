/*
 * Writes each Boolean it receives into the granted field of the wrapped PermissionState.
 */
package com.ralbenex.permissions

import app.permission.PermissionState

class InlinedWriteExternalFlagSetterAdapter(private val state: PermissionState) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        state.granted = granted
    }
}
