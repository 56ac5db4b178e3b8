/*
 * Forwards each Int status as is to the wrapped callback.
 */
package com.ralbenex.permissions

class IntCallbackBridge(private val callback: (Int) -> Unit) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        callback(status)
    }
}
