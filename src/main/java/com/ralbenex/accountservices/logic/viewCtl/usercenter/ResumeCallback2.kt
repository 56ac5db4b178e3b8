/*
 * Turns a cancellable continuation into a plain callback; invoking it resumes the suspended
 * coroutine with Unit.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeCallback2(private val continuation: CancellableContinuation<Unit>) : () -> Unit {

    override fun invoke() {
        continuation.resume(Unit)
    }
}
