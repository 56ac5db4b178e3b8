/*
 * Relays each Int status unchanged to the wrapped callback.
 */
package com.ralbenex.permissions

class IntCallbackForwarder(private val callback: (Int) -> Unit) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        callback(status)
    }
}
