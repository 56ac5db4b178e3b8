/*
 * Kotlin extensions that run an action only once the user is logged in. If LoginLauncher reports a
 * logged-in user, the action runs at once. Otherwise a login launcher is registered on the given
 * ActivityResultRegistry, and the action runs only when the result code is 888; any other code
 * goes to an optional failure callback. The ComponentActivity variants pass the activity itself as
 * both lifecycle owner and registry source. awaitLogin does the same launch inside a cancellable
 * coroutine and returns the raw result code. The remaining helpers start the login screen directly
 * or register a launcher that reports an Int result.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import com.ralbenex.commonbase.utils.resumeSafely
import com.ralbenex.commonbase.utils.resumeWithExceptionSafely
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *
 *@Description Login Kotlin 扩展工具类
 */

/**
 * 检查登录
 */
fun Context.requireLogin(owner: LifecycleOwner? = null, activityResultRegistry: ActivityResultRegistry, loggedInBlock: () -> Unit) {
    requireLoginWithCallbacks(
        owner = owner,
        activityResultRegistry = activityResultRegistry,
        loggedInBlock = loggedInBlock
    )
}

/**
 * 检查登录，并使用回调
 */
@MainThread
fun Context.requireLoginWithCallbacks(
    owner: LifecycleOwner? = null,
    activityResultRegistry: ActivityResultRegistry,
    onBeforeLogin: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    loggedInBlock: () -> Unit
) {
    // The login check comes first, so onBeforeLogin fires only on the path that goes through
    // login.
    if (this.isLoggedIn()) {
        loggedInBlock()
    } else {
        onBeforeLogin?.invoke()
        // The returned launcher is not kept, so the callback is the only way the outcome comes
        // back.
        registerLoginLauncher(
            owner = owner,
            activityResultRegistry = activityResultRegistry,
            { activityResult -> onLoginResult(loggedInBlock, onFailure, activityResult) }
        )
    }
}

/**
 * 检查登录，ComponentActivity 专用
 */
fun ComponentActivity.requireLoginActivity(loggedInBlock: () -> Unit) {
    // Both onBeforeLogin and onFailure stay null, so a failed login does nothing.
    requireLoginActivityWithCallbacks(
        loggedInBlock = loggedInBlock
    )
}

/**
 * 检查登录，ComponentActivity 专用，并使用回调
 */
fun ComponentActivity.requireLoginActivityWithCallback(onBeforeLogin: (() -> Unit)? = null, loggedInBlock: () -> Unit) {
    // No onFailure is passed here, so a failed login only skips loggedInBlock.
    requireLoginWithCallbacks(
        owner = this,
        activityResultRegistry = this.activityResultRegistry,
        onBeforeLogin = onBeforeLogin,
        loggedInBlock = loggedInBlock
    )
}

/**
 * 检查登录，ComponentActivity 专用，并使用回调
 */
fun ComponentActivity.requireLoginActivityWithCallbacks(
    onBeforeLogin: (() -> Unit)? = null,
    onFailure: (() -> Unit)? = null,
    loggedInBlock: () -> Unit
) {
    requireLoginWithCallbacks(
        owner = this,
        activityResultRegistry = this.activityResultRegistry,
        onBeforeLogin = onBeforeLogin,
        onFailure = onFailure,
        loggedInBlock = loggedInBlock
    )
}

/**
 * Every code other than 888 counts as a failure, including a cancelled result (code 0), and
 * onFailure may be null.
 */
private fun onLoginResult(
    loggedInBlock: () -> Unit,
    onFailure: (() -> Unit)?,
    activityResult: ActivityResult
) {
    // 888 is the result code that counts as a successful login
    if (activityResult.resultCode == 888) {
        loggedInBlock()
    } else {
        onFailure?.invoke()
    }
}

/**
 * 是否已经登录
 */
fun Context.isLoggedIn(): Boolean = LoginLauncher.getInstance().isLoggedIn()

fun Context.registerLoginLauncher(
    owner: LifecycleOwner? = null,
    activityResultRegistry: ActivityResultRegistry,
    activityResultCallback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    return LoginLauncher.getInstance().launchLogin(this, owner, activityResultRegistry, activityResultCallback)
}

/**
 * 处理登录，并使用协程的 Result 处理
 */
suspend fun Context.awaitLogin(owner: LifecycleOwner? = null, activityResultRegistry: ActivityResultRegistry): Int {
    // The coroutine resumes with whatever code arrives, successful or not, so callers must compare
    // it themselves, for example against 888 as onLoginResult does.
    return suspendCancellableCoroutine<Int> { cancellableContinuation ->
        try {
            LoginLauncher.getInstance().launchLogin(
                this,
                owner,
                activityResultRegistry,
                ActivityResultCallback { activityResult -> cancellableContinuation.resumeSafely(activityResult.resultCode) })
        } catch (e: Exception) {
            // An exception from launchLogin goes to the continuation through
            // resumeWithExceptionSafely instead of escaping the suspend block.
            cancellableContinuation.resumeWithExceptionSafely(e)
        }
    }
}

/**
 * 注册登录结果
 */
fun ActivityResultCaller.registerLoginResultLauncher(activityResultCallback: ActivityResultCallback<Int>): ActivityResultLauncher<Unit> {
    // The launcher takes Unit as input, so callers launch it with no argument and get the result
    // as an Int in the callback.
    return LoginLauncher.getInstance().registerLoginResult(this, activityResultCallback)
}

/**
 * 展示登录页面
 */
fun Activity.startLogin() {
    startActivity(LoginLauncher.getInstance().createLoginIntent(this))
}

/**
 * 展示登录页面
 */
fun Context.startLogin() {
    startActivity(LoginLauncher.getInstance().createLoginIntent(this))
}

/**
 * 展示登录页面
 */
fun Activity.startLoginForResult(requestCode: Int) {
    // The outcome arrives in this Activity's onActivityResult under requestCode, not through any
    // callback in this file.
    startActivityForResult(LoginLauncher.getInstance().createLoginIntent(this), requestCode)
}
