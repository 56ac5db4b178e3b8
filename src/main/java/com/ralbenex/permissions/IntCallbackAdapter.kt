/*
 * Wraps an Int callback as a function object, passing each status through unchanged.
 */
package com.ralbenex.permissions

class IntCallbackAdapter(private val callback: (Int) -> Unit): (Int) -> Unit {
    override operator fun invoke(status: Int) {
        callback(status)
    }
}
