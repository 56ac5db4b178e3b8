/*
 * Passes each Int status unchanged to the wrapped callback, adding nothing.
 */
package com.ralbenex.permissions

class IntCallbackAdapter2(private val callback: (Int) -> Unit) : Function1<Int, Unit> {
    override fun invoke(status: Int) {
        callback(status)
    }
}
