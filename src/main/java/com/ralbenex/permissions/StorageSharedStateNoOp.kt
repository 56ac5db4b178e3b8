/*
 * A singleton callback whose invoke does nothing.
 */
package com.ralbenex.permissions

object StorageSharedStateNoOp : Function0<Unit> {
    override fun invoke() {}
}
