/*
 * Passes the granted flag straight to the wrapped callback as a function object.
 */
package com.ralbenex.permissions

class SinglePermissionCallbackAdapter(private val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override operator fun invoke(granted: Boolean) {
        callback(granted)
    }
}
