/*
 * Wraps a Boolean callback as a function object, and each invocation passes the value on
 * unchanged.
 */
package com.ralbenex.permissions

class BooleanResultAdapter(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    fun onResult(result: Boolean) {
        callback(result)
    }

    override operator fun invoke(p1: Boolean) {
        onResult(p1)
    }
}
