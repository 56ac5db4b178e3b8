/*
 * A singleton callback that does nothing when invoked.
 */
package com.ralbenex.permissions

object PermissionSharedStateNoOp : Function0<Unit> {
    override fun invoke() {}
}
