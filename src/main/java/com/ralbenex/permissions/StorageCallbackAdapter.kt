/*
 * Function object that forwards each Boolean to the wrapped callback unchanged.
 */
package com.ralbenex.permissions

class StorageCallbackAdapter(private val callback: (Boolean) -> Unit): (Boolean) -> Unit {
    override operator fun invoke(hasPermission: Boolean) {
        callback(hasPermission)
    }
}
