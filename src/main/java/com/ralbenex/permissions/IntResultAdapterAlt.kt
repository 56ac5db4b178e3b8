/*
 * Passes every Int it is invoked with to the wrapped callback through onResult.
 */
package com.ralbenex.permissions

class IntResultAdapterAlt(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    fun onResult(result: Int) {
        callback(result)
    }

    override operator fun invoke(p1: Int) {
        onResult(p1)
    }
}
