/*
 * Wraps a Boolean callback as a function object and forwards each value unchanged.
 */
package com.ralbenex.permissions

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override operator fun invoke(hasPermission: Boolean) {
        callback(hasPermission)
    }
}
