/*
 * Adapts a cancellable coroutine continuation to a no-argument callback that resumes it with Unit
 * when invoked.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeCallback(private val continuation: CancellableContinuation<Unit>) : () -> Unit {

    override fun invoke() {
        continuation.resume(Unit)
    }
}
