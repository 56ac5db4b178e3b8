/*
 * Builds the intent that opens the member screen and registers launchers for it, either through a
 * raw ActivityResultRegistry or through an ActivityResultCaller. The companion holds a lazily
 * created singleton and entry points that pass a second and a third callback argument to JniLib.m.
 * One of these only runs the auto-enter logic, one suspends a coroutine until a callback fires,
 * and one passes the caller's callbacks straight through.
 */
package com.ralbenex.accountservices.logic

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
import app.account2.AccountFacade
import com.ralbenex.accountservices.JniLib
import com.ralbenex.commonbase.utils.resumeSafely
import com.ralbenex.commonbase.utils.resumeWithExceptionSafely
import kotlinx.coroutines.suspendCancellableCoroutine

class Mem {

    internal var fromSourcePage = ""
    /**
     * Registers a launcher under a fixed key and launches it at once, so one call both registers
     * and starts the activity. The launcher is unregistered after the first result, or when the
     * owner is destroyed, whichever comes first.
     */
    fun registerLauncher(
        context: Context,
        lifecycleOwner: LifecycleOwner? = null,
        activityResultRegistry: ActivityResultRegistry,
        activityResultCallback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
        // Held in a var so the result callback and the lifecycle observer can reach the launcher,
        // since both are created before register returns.
        var launcher: ActivityResultLauncher<Intent>? = null
        // Set once a result arrived and the launcher already unregistered itself
        var unregistered = false
        // With a null lifecycleOwner, the launcher is unregistered only when a result arrives.
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (!unregistered) {
                    launcher?.unregister()
                }
                // The observer removes itself so it runs once for this launcher.
                owner.lifecycle.removeObserver(this)
            }
        })
        return activityResultRegistry.register(
            "activity_rq#Mem", ActivityResultContracts.StartActivityForResult()
        ) {
            activityResultCallback.onActivityResult(it)
            launcher?.unregister()
            launcher = null
            unregistered = true
        }.also {
            launcher = it
            it?.launch(createMemIntent(context))
        }
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the caller reaches the
     * STARTED state; the returned launcher is then launched with Unit.
     */
    fun registerIntLauncher(
        activityResultCaller: ActivityResultCaller,
        activityResultCallback: ActivityResultCallback<Int>
    ): ActivityResultLauncher<Unit> {
        val activityResultContract: ActivityResultContract<Unit, Int> =
            object : ActivityResultContract<Unit, Int>() {
                override fun parseResult(resultCode: Int, intent: Intent?): Int {
                    // Only the result code is returned and the data intent is dropped; for
                    // example, RESULT_OK arrives as -1.
                    return resultCode
                }

                override fun createIntent(context: Context, input: Unit): Intent {
                    return createMemIntent(context)
                }
            }
        return activityResultCaller.registerForActivityResult(
            activityResultContract, activityResultCallback
        )
    }

    /**
     * If the discount flag is on and a discount activity is configured, that activity wins;
     * otherwise the member activity is used, and if none is set this throws a
     * NullPointerException.
     */
    fun createMemIntent(context: Context): Intent {
        if (UninstallMenuDiscount.isShowDiscountEnabled) {
            val optionalIntent = createOptionalIntent(context)
            if (optionalIntent != null) {
                return optionalIntent
            }
        }
        val memActivity = AccountConfig.instance.activityConfig.getMemberActivity()
        if (memActivity != null) {
            return Intent(context, memActivity)

        } else {
            throw NullPointerException("memActivity is null, please set memActivity in MemConfig ")
        }
    }

    fun createOptionalIntent(context: Context): Intent? {
        val optionalActivity = AccountConfig.instance.activityConfig.getUninstallMenuDiscountActivity()
        if (optionalActivity != null) {
            return Intent(context, optionalActivity)
        }
        return null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: Mem? = null

        @JvmStatic
        fun getInstance(): Mem {
            if (instance == null) {
                synchronized(Mem::class.java) {
                    if (instance == null) {
                        instance = Mem()
                    }
                }
            }
            return instance!!
        }

        fun openMem(context: Context) {
            JniLib.m(context, {
                autoEnter(context)
            }, null)
        }

        private fun autoEnter(context: Context) {
            val remoteConfig = AccountConfig.instance.remoteConfig

            // A memAutoOpen of 1 always opens the screen with "AutoEnter", and 2 opens it only
            // when enterAppCount exceeds 1. Any other value opens nothing, and a null remoteConfig
            // falls back to the default start.
            remoteConfig?.let {
                when (it.memAutoOpen) {
                    1 -> {
                        context.startMemActivityFromContext("AutoEnter")
                    }

                    2 -> {
                        if (AccountFacade.enterAppCount > 1) {
                            context.startMemActivityFromContext("AutoEnter")
                        }
                    }
                }
            } ?:  let {
                context.startMemActivityFromContextDefault()
            }
        }

        /**
         * Suspends until JniLib.m calls one of its callbacks: the second argument resumes with
         * false and the third with true. An exception thrown synchronously by the call resumes the
         * coroutine with that exception.
         */
        suspend fun awaitMemResult(context: Context): Boolean {
            return suspendCancellableCoroutine { cont ->
                try {
                    JniLib.m(context, {
                        cont.resumeSafely(false)
                    }, {
                        cont.resumeSafely(true)
                    })
                } catch (e: Exception) {
                    cont.resumeWithExceptionSafely(e)
                }
            }
        }

        /**
         * Either callback may be null and is passed on unchanged, the fail callback as the second
         * argument.
         */
        fun openMemWithCallbacks(context: Context, onFail: (() -> Unit)?, onSuccess: (() -> Unit)?) {
            JniLib.m(context, onFail, onSuccess)
        }
    }
}
