/*
 * Extension functions that open the membership page, optionally requiring login first when the
 * remote config flag loginBeforeMemPage is exactly true. Three styles share one gate: wrapper
 * ActivityResultLaunchers that check the token when launch is called, suspend functions that await
 * ensureLoggedIn and then a result code, and fire-and-forget starters that use callbacks or
 * lifecycleScope. Every entry point writes the source page into the shared Mem singleton before
 * the page opens, so the last writer wins when several callers are active. The code uses 3 as the
 * result when the page is not opened because of the login step.
 */
package com.ralbenex.accountservices.logic

import app.account2.AccountFacade
import app.account.AccountConfig
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.MainThread
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.utils.ToastHelper
import com.ralbenex.commonbase.utils.resumeSafely
import com.ralbenex.commonbase.utils.resumeWithExceptionSafely
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 使用Activity Result API启动会员页面
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Intent> 启动器
 */
fun ComponentActivity.registerMemActivityLauncher(activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
    // The literal string "null" is the default source page, not a Kotlin null, so Mem always
    // receives a non-null value.
    return registerMemActivityLauncherFromSource("null", activityResultCallback)
}

/**
 * 使用Activity Result API启动会员页面（带来源页面）- 支持登录拦截
 * @param fromSourcePage 来源页面
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Intent> 启动器
 */
fun ComponentActivity.registerMemActivityLauncherFromSource(
    fromSourcePage: String, 
    activityResultCallback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    // 获取Mem实例并设置来源页面
    Mem.getInstance().fromSourcePage = fromSourcePage
    
    // 返回一个包装了登录拦截逻辑的启动器
    return object : ActivityResultLauncher<Intent>() {
        // 内部实际使用的原始启动器
        val registeredLauncher = Mem.getInstance().registerLauncher(
            this@registerMemActivityLauncherFromSource,
            this@registerMemActivityLauncherFromSource,
            this@registerMemActivityLauncherFromSource.activityResultRegistry,
            activityResultCallback
        )
        
        // 获取合约类型
        override val contract: ActivityResultContract<Intent, *>
            get() = registeredLauncher.contract
        
        // 解注册方法
        override fun unregister() {
            // Only the inner Mem launcher is unregistered; each login launcher is created per
            // launch call and is not tracked here.
            registeredLauncher.unregister()
        }
        
        // 实现启动器接口的launch方法，内部做登录检查（同步检查，不使用协程）
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            // The source is written again at launch time because another registration may have
            // overwritten the singleton's field since this wrapper was built.
            Mem.getInstance().fromSourcePage = fromSourcePage
            // 检查是否已登录
            val hasToken = !AccountFacade.token.isNullOrBlank()
            
            // 如果未登录且远程配置要求先登录，则启动登录流程
            if (!hasToken && AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage == true) {
                // This path checks AccountFacade.token directly, unlike the suspend and callback
                // paths, which use isLoggedIn(). A null remote config counts as "no login
                // required" because only an explicit true passes the check.
                LoginLauncher.getInstance().registerLoginResult(this@registerMemActivityLauncherFromSource) {
                    // Only result code 888 from the login flow opens the page with the original
                    // input and options. Any other code skips the page and reports 3 through the
                    // same callback that normally receives the page's result.
                    if (it == 888) {
                        // 登录成功，启动会员页面
                        registeredLauncher.launch(input, options)
                    } else {
                        // 登录取消，直接返回取消结果（code 3）
                        // The inner launcher stays registered when 3 is reported, so the wrapper
                        // can be launched again later.
                        activityResultCallback.onActivityResult(
                            ActivityResult(3, null)
                        )
                    }
                }.launchWithoutInput()
            } else {
                // 已登录或不需要登录，直接启动会员页面
                registeredLauncher.launch(input, options)
            }
        }
    }
}

/**
 * 使用Fragment的Activity Result API启动会员页面 - 包含登录拦截
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Intent> 启动器
 */
fun Fragment.registerMemFragmentLauncher(
    activityResultCallback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    // Fragments do not register their own launcher. They delegate to the host activity, so
    // requireActivity() throws if the fragment is not attached when this is called.
    return registerMemFragmentLauncherFromSource("null", activityResultCallback)
}

/**
 * 使用Fragment的Activity Result API启动会员页面 (带来源页面)
 * @param fromSourcePage 来源页面
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Intent> 启动器
 */
fun Fragment.registerMemFragmentLauncherFromSource(
    fromSourcePage: String,
    activityResultCallback: ActivityResultCallback<ActivityResult>
): ActivityResultLauncher<Intent> {
    // The source is written here and again inside the activity variant; both writes hold the same
    // value.
    Mem.getInstance().fromSourcePage = fromSourcePage
    // 使用Fragment所在的Activity
    return requireActivity().registerMemActivityLauncherFromSource(fromSourcePage, activityResultCallback)
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本，默认来源页面）
 * @param lifecycleOwner 注册结果回调使用的LifecycleOwner，可为空
 * @param activityResultRegistry ActivityResultRegistry
 * @return 会员页面的返回结果
 */
suspend fun ComponentActivity.launchMemActivityGetResult(
    lifecycleOwner: LifecycleOwner? = null,
    activityResultRegistry: ActivityResultRegistry
): Int {
    // The lifecycleOwner argument is passed by position after the "null" source, so the call
    // resolves to the overload that takes the source string.
    return launchMemActivityGetResult("null", lifecycleOwner, activityResultRegistry)
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本）
 * @param fromSourcePage 来源页面
 * @param lifecycleOwner 注册结果回调使用的LifecycleOwner，可为空
 * @param activityResultRegistry ActivityResultRegistry
 * @return 会员页面的返回结果
 */
suspend fun ComponentActivity.launchMemActivityGetResult(
    fromSourcePage: String,
    lifecycleOwner: LifecycleOwner? = null,
    activityResultRegistry: ActivityResultRegistry
): Int {
    // 设置来源页面
    Mem.getInstance().fromSourcePage = fromSourcePage
   
    // 确保已登录（协程版本，处理登录流程）
    val isLoggedIn = this.ensureLoggedIn()
    
    // 触发了登录流程，未打开会员页面，返回3
    if (isLoggedIn) {
        // ensureLoggedIn returns true only when the login flow ran and succeeded. In that case
        // this function returns 3 without registering the page launcher. When false is returned
        // (already logged in, login not required, cancelled or failed), execution continues below.
        return 3
    }
    
    // 已经登录或不需要登录，继续原始流程
    return suspendCancellableCoroutine<Int> { continuation ->
        try {
            // The coroutine resumes with the page's resultCode when Mem delivers the callback. If
            // registration throws synchronously, the exception is rethrown to the caller through
            // the continuation.
            Mem.getInstance().registerLauncher(
                this@launchMemActivityGetResult,
                lifecycleOwner,
                activityResultRegistry,
                ActivityResultCallback<ActivityResult> { result ->
                    continuation.resumeSafely(result.resultCode)
                }
            )
        } catch (e: Exception) {
            // The caller's coroutine receives this exception at its suspension point instead of an
            // Int.
            continuation.resumeWithExceptionSafely(e)
        }
    }
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本 + 来源页面参数）
 * @param fromSourcePage 来源页面
 * @return 会员页面的返回结果
 */
suspend fun ComponentActivity.launchMemActivityGetResultFromSource(fromSourcePage: String): Int {
    // 先设置来源页面
    Mem.getInstance().fromSourcePage = fromSourcePage
    // 使用内部方法
    return launchMemActivityGetResult(
        fromSourcePage,
        this,
        activityResultRegistry
    )
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本 + 默认来源页面）
 * @return 会员页面的返回结果
 */
suspend fun ComponentActivity.launchMemActivityGetResultDefault(): Int {
    // 使用来源页面版本，默认来源为"null"
    return launchMemActivityGetResultFromSource("null")
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本，支持Fragment + 来源参数）
 * @param fromSourcePage 来源页面
 * @return 会员页面的返回结果
 */
suspend fun Fragment.launchMemActivityGetResultFromFragment(fromSourcePage: String): Int {
    // 先设置来源页面
    Mem.getInstance().fromSourcePage = fromSourcePage
    // The fragment is the lifecycle owner for the callback, but the host activity's registry is
    // used. requireActivity() is evaluated twice, and both calls need the fragment to be attached.
    return requireActivity().launchMemActivityGetResult(
        fromSourcePage,
        this@launchMemActivityGetResultFromFragment,
        requireActivity().activityResultRegistry
    )
}

/**
 * 启动会员页面并获取结果的扩展函数（使用协程 - 带登录拦截版本，支持Fragment + 默认来源页面）
 * @return 会员页面的返回结果
 */
suspend fun Fragment.launchMemActivityGetResultDefaultFromFragment(): Int {
    // Uses the same "null" default source string as the other default variants.
    return launchMemActivityGetResultFromFragment("null")
}

/**
 * 会员页面登录拦截
 * @param context 启动会员页面的上下文
 * @return true表示触发了登录流程且登录成功，false表示未触发登录流程或登录未成功
 */
private suspend fun loginIntercept(context: Context): Boolean {
    // 如果未登录并且远程配置要求先登录，执行登录流程
    if (!context.isLoggedIn() && AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage == true) {
        // Login runs only for a context that resolves to a ComponentActivity. This is either the
        // context itself or, failing that, the current top activity from ActivityUtils.
        try {
            // 尝试获取ComponentActivity，首先通过context转换，然后尝试通过ActivityUtils获取当前Activity
            val activity = context as? ComponentActivity ?: run {
                // 尝试使用ActivityUtils获取当前Activity
                ActivityUtils.getTopActivity()?.let { it as? ComponentActivity }
            }
            
            // With no usable activity, control falls through to the final return false, so the
            // caller behaves as if no login was needed.
            if (activity != null) {
                // 在主线程中调用ensureLoggedIn
                return withContext(Dispatchers.Main) {
                    // ensureLoggedIn is annotated @MainThread, so it runs on Dispatchers.Main
                    // whatever dispatcher the caller is using.
                    activity.ensureLoggedIn()
                }
            }
        } catch (e: Exception) {
            // Any failure while resolving the activity or logging in is printed and reported as
            // false, the same value as "no login needed".
            e.printStackTrace()
            return false
        }
    }
    
    // 默认情况下不需要登录流程处理
    return false
}

/**
 * 确保用户已登录 (协程版) - 使用官方协程
 * @return true 表示触发了登录且登录成功，false 表示已登录、无需登录、登录被取消或失败
 */
@MainThread
private suspend fun ComponentActivity.ensureLoggedIn(): Boolean = suspendCancellableCoroutine { continuation ->
    if (this@ensureLoggedIn.isLoggedIn() || AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage != true) {
        // The value is false when the user is logged in or when the config flag is anything but
        // true, including a null remote config. Resuming here lets callers continue without
        // showing the login UI.
        continuation.resumeSafely(false) // 已登录或不需要登录，直接返回 false (登录流程未触发)
        // Returning from the lambda prevents the login request below from also trying to resume
        // the continuation.
        return@suspendCancellableCoroutine
    }

    // 需要登录，调用 requireLoginActivityWithCallbacks
    try {
        // A "please login" toast is shown before the login screen opens. A success callback
        // resumes true and a failure callback resumes false, and each continuation resumes only
        // once through these callbacks.
        this@ensureLoggedIn.requireLoginActivityWithCallbacks(
            onBeforeLogin = {
                ToastHelper.showToastRes(this@ensureLoggedIn, com.ralbenex.accountservices.logic.R.string.bgas_please_login, 0)
            },
            loggedInBlock = {
                continuation.resumeSafely(true) // 登录成功
            },
            onFailure = {
                continuation.resumeSafely(false) // 登录取消
            }
        )
    } catch (e: Exception) {
        // A synchronous error in the login request resumes false, so a caller such as
        // launchMemActivityGetResult continues to open the page.
        e.printStackTrace()
        continuation.resumeSafely(false) // 发生意外错误
    }
}

// 登录拦截带回调的版本（主线程）
private fun loginInterceptWithCallbacks(
    context: Context,
    onProceed: () -> Unit,
    onLoginSuccess: () -> Unit
) {
    // The check is repeated later in loginInterceptOnActivity because that check runs in a
    // coroutine, after the state may have changed.
    if (context.isLoggedIn() || AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage != true) {
        onProceed()
        return
    }
    // 直接调用带回调的无返回值登录入口
    try {
        val activity = context as? ComponentActivity ?: ActivityUtils.getTopActivity() as? ComponentActivity
        // 无法获取Activity时不做任何处理
        if (activity == null) {
            // When no ComponentActivity can be found, neither callback runs, so nothing happens at
            // all.
            return
        }
        // Cancelled or failed login ends in onProceed, and successful login ends in
        // onLoginSuccess. startMemActivityFromContext passes an empty onLoginSuccess, so its page
        // opens only when no login was needed or when login was not completed.
        loginInterceptOnActivity(activity, onProceed, onLoginSuccess)
    } catch (e: Exception) {
        // An exception here falls back to onProceed, so the page still opens.
        e.printStackTrace()
        onProceed()
    }
}

// 已拿到非空 Activity 时的登录拦截，在主线程执行
private fun loginInterceptOnActivity(
    activity: ComponentActivity,
    onProceed: () -> Unit,
    onLoginSuccess: () -> Unit
) {
    // The launch is tied to the activity's lifecycle, so the block is cancelled when the activity
    // is destroyed.
    activity.lifecycleScope.launch(Dispatchers.Main) {
        if (activity.isLoggedIn() || AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage != true) {
            // The user is logged in now or login is not required, so the callback runs directly.
            onProceed()
        } else {
            try {
                // This mirrors ensureLoggedIn but calls back instead of resuming a continuation:
                // success goes to onLoginSuccess, and failure goes to onProceed.
                activity.requireLoginActivityWithCallbacks(
                    onBeforeLogin = {
                        ToastHelper.showToastRes(activity, com.ralbenex.accountservices.logic.R.string.bgas_please_login, 0)
                    },
                    loggedInBlock = {
                        onLoginSuccess()
                    },
                    onFailure = {
                        onProceed()
                    }
                )
            } catch (e: Exception) {
                // A synchronous error in the login request is printed, and onProceed runs as if
                // login were not needed.
                e.printStackTrace()
                onProceed()
            }
        }
    }
}

/**
 * 使用ActivityResultCaller的Activity Result API启动会员页面 - 原始操作类型与回调参数类型一致
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Unit> 启动器
 */
fun ActivityResultCaller.registerMemCallerLauncher(
    activityResultCallback: ActivityResultCallback<Int>
): ActivityResultLauncher<Unit> {
    // This variant's callback receives a bare Int result code instead of an ActivityResult.
    return registerMemCallerLauncherFromSource("null", activityResultCallback)
}

/**
 * 使用ActivityResultCaller的Activity Result API启动会员页面（带来源页面）- 支持登录拦截，原始操作类型与回调参数类型一致
 * @param fromSourcePage 来源页面
 * @param activityResultCallback 用于处理结果的回调
 * @return ActivityResultLauncher<Unit> 启动器
 */
fun ActivityResultCaller.registerMemCallerLauncherFromSource(
    fromSourcePage: String,
    activityResultCallback: ActivityResultCallback<Int>
): ActivityResultLauncher<Unit> {
    // 获取Mem实例并设置来源页面
    Mem.getInstance().fromSourcePage = fromSourcePage
    
    // 返回一个包装了登录拦截逻辑的启动器，使用Unit作为输入类型
    return object : ActivityResultLauncher<Unit>() {
        // 内部实际使用的原始启动器
        val registeredLauncher = Mem.getInstance().registerIntLauncher(this@registerMemCallerLauncherFromSource, activityResultCallback)
        
        // 获取合约类型
        override val contract: ActivityResultContract<Unit, *>
            get() = registeredLauncher.contract
        
        // 解注册方法
        override fun unregister() {
            // Only the Mem Int launcher is unregistered; login launchers created during launch are
            // not tracked.
            registeredLauncher.unregister()
        }
        
        // 实现启动器接口的launch方法，内部做登录检查（同步检查，不使用协程）
        override fun launch(input: Unit, options: ActivityOptionsCompat?) {
            // The source is written again because other callers share the singleton field.
            Mem.getInstance().fromSourcePage = fromSourcePage
            // 检查是否已登录
            val hasToken = !AccountFacade.token.isNullOrBlank()
            
            // 如果未登录且远程配置要求先登录，则启动登录流程
            if (!hasToken && AccountConfig.getInstance().remoteConfig?.loginBeforeMemPage == true) {
                // 使用caller启动登录流程
                LoginLauncher.getInstance().registerLoginResult(
                    activityResultCaller = this@registerMemCallerLauncherFromSource,
                    activityResultCallback = ActivityResultCallback { resultCode ->
                    if (resultCode == 888) {
                        // 登录成功，启动会员页面
                        registeredLauncher.launch(input, options)
                    } else {
                        // 登录取消，直接返回取消结果（code 3）
                        // Same cancel rule as the Intent wrapper, but the callback receives the
                        // bare Int 3.
                        activityResultCallback.onActivityResult(3)
                    }
                }).launchWithoutInput()
            } else {
                // 已登录或不需要登录，直接启动会员页面
                registeredLauncher.launch(input, options)
            }
        }
    }
}

/**
 * 从Context上下文启动会员Activity - 处理可能的登录流程
 * 此方法是[startMemActivityFromContext]的简化版本，处理登录流程但不执行额外操作
 */
fun Context.startMemActivityFromContextDefault() {
    // 使用默认来源页面版本调用主要方法，不执行额外回调
    startMemActivityFromContext("null")
}

/**
 * 从Context上下文启动会员Activity - 处理可能的登录流程（带来源页面）
 * 此方法处理登录流程，当用户已登录时直接启动会员页面
 * 
 * @param fromSourcePage 来源页面标识
 */
fun Context.startMemActivityFromContext(
    fromSourcePage: String
) {
    // 使用不依赖返回值的版本，只关注登录流程结束
    loginInterceptWithCallbacks(
        context = this,
        onProceed = {
            // 设置来源页面并启动会员Activity
            Mem.getInstance().fromSourcePage = fromSourcePage
            startActivity(Mem.getInstance().createMemIntent(this))
        },
        onLoginSuccess = {}
    )
}

/**
 * 启动会员Activity - 带登录拦截 (协程版)
 * @param fromSourcePage 来源页面
 */
fun ComponentActivity.startMemActivityAfterLogin(fromSourcePage: String) {
    // lifecycleScope lets ensureLoggedIn suspend on the main thread without blocking it.
    lifecycleScope.launch {
        val isLoggedIn = this@startMemActivityAfterLogin.ensureLoggedIn()
        // A true result (login ran and succeeded) ends the block without opening the page. The
        // page opens only on false.
        if (isLoggedIn) return@launch
        // Unlike startMemActivityForResultFromSource, the source is written only after the login
        // check, immediately before the intent is built.
        Mem.getInstance().fromSourcePage = fromSourcePage
        startActivity(Mem.getInstance().createMemIntent(this@startMemActivityAfterLogin))
    }
}

/**
 * launch without input parameter
 */
fun ActivityResultLauncher<Unit>.launchWithoutInput() {
    // Passes Unit because the Unit-typed launchers above ignore their input.
    this.launch(Unit)
}

/**
 * Forwards the "null" default source together with the caller's request code.
 */
fun ComponentActivity.startMemActivityForResult(requestCode: Int) {
    startMemActivityForResultFromSource("null", requestCode)
}

/**
 * The page result arrives through the activity's onActivityResult with this requestCode rather
 * than through a callback.
 */
fun ComponentActivity.startMemActivityForResultFromSource(fromSourcePage: String, requestCode: Int) {
    // The source is written before the suspend login check, so a write by another caller during
    // login can change the value Mem holds when the intent is created.
    lifecycleScope.launch {
        Mem.getInstance().fromSourcePage = fromSourcePage
        val isInterceptByRemote = this@startMemActivityForResultFromSource.ensureLoggedIn()
        // A successful login ends the block, as in startMemActivityAfterLogin, and
        // startActivityForResult is not called.
        if (isInterceptByRemote) return@launch
        startActivityForResult(Mem.getInstance().createMemIntent(this@startMemActivityForResultFromSource), requestCode)
    }
}
