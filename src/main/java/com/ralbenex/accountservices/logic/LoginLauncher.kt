/*
 * Starts the login screen and tracks the login state. The login Intent targets the activity class
 * configured in AccountConfig. launchLogin registers a one-off result entry under a unique key and
 * launches it. The entry is unregistered either when its result arrives, through handleResult, or
 * when the optional owner is destroyed first. The shared Ref holders carry the launcher and a
 * handled flag between the result callback and the lifecycle observer. registerLoginResult instead
 * registers through an ActivityResultCaller and returns only the raw result code.
 */
package com.ralbenex.accountservices.logic

import app.account2.AccountFacade
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.account.AccountConfig
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicInteger

class LoginLauncher {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LoginLauncher? = null

        /**
         * Gives each registration its own key, such as "activity_rq#login#1" and then "#2", so
         * overlapping launches do not replace each other's registry entry.
         */
        private val loginKeySeq = AtomicInteger()

        @JvmStatic
        fun getInstance(): LoginLauncher {
            if (instance == null) {
                synchronized(LoginLauncher::class.java) {
                    if (instance == null) {
                        instance = LoginLauncher()
                    }
                }
            }
            return instance!!
        }

        /**
         * Delivers the result first, then unregisters the entry. Setting handled stops the
         * observer from unregistering again on destroy.
         */
        private fun handleResult(
            callback: ActivityResultCallback<ActivityResult>,
            launcherRef: Ref.ObjectRef<ActivityResultLauncher<Intent>?>,
            handled: Ref.BooleanRef,
            result: ActivityResult
        ) {

            callback.onActivityResult(result)

            val launcher = launcherRef.element
            if (launcher != null) {
                launcher.unregister()
            }

            launcherRef.element = null
            handled.element = true
        }
    }

    /**
     * When a user is already logged in, block is skipped and LoginNavigation.onLoggedIn runs
     * instead.
     */
    fun runIfNotLoggedIn(context: Context, block: Function0<Unit>) {
        if (!this.isLoggedIn()) {
            block.invoke()
        } else {
            LoginNavigation.onLoggedIn(context)
        }
    }

    /**
     * Logged in means only that AccountFacade holds a non-null token.
     */
    fun isLoggedIn(): Boolean {
        return AccountFacade.token != null
    }

    fun launchLogin(
        context: Context,
        owner: LifecycleOwner? = null,
        activityResultRegistry: ActivityResultRegistry,
        activityResultCallback: ActivityResultCallback<ActivityResult>
    ): ActivityResultLauncher<Intent> {
        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>?>()
        val handled = Ref.BooleanRef()

        // Without an owner, the entry is unregistered only when a result arrives.
        owner?.lifecycle?.addObserver(LoginLifecycleObserver(handled, launcherRef))

        // Registering on the registry by key works in any lifecycle state, but the entry then has
        // to be unregistered by hand.
        val launcher = activityResultRegistry.register("activity_rq#login#" + loginKeySeq.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                handleResult(
                    activityResultCallback,
                    launcherRef,
                    handled,
                    result
                )
            })

        // Stored before launching so that both handleResult and the observer can find the launcher
        // to unregister it.
        launcherRef.element = launcher

        launcher.launch(this.createLoginIntent(context))

        return launcher
    }

    fun registerLoginResult(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int>,
    ): ActivityResultLauncher<Unit> {
        // Goes through registerForActivityResult, so AndroidX requires this call before the caller
        // reaches STARTED.
        return activityResultCaller.registerForActivityResult(object :
            ActivityResultContract<Unit, Int>() {
            // Only the result code is passed on; any returned Intent is discarded.
            override fun parseResult(resultCode: Int, intent: Intent?): Int {
                return resultCode
            }

            override fun createIntent(context: Context, input: Unit): Intent {
                return this@LoginLauncher.createLoginIntent(context)
            }
        }, activityResultCallback)
    }

    /**
     * Throws NullPointerException when no login activity is configured.
     */
    fun createLoginIntent(context: Context): Intent {
        return Intent(context,
            AccountConfig.instance.loginActivityConfigHolder.loginActivity
                ?: throw NullPointerException("LoginActivity is null, please set LoginActivity in Login "))
    }

    private class LoginLifecycleObserver(
        private val handled: Ref.BooleanRef,
        private val launcherRef: Ref.ObjectRef<ActivityResultLauncher<Intent>?>,
    ) : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        /**
         * Unregisters only if no result was handled yet, then removes itself so the observer fires
         * once.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            if (!this.handled.element) {
                val launcher = this.launcherRef.element
                if (launcher != null) {
                    launcher.unregister()
                }
            }
            owner.lifecycle.removeObserver(this)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }
    }
}
