/*
 * Shows a privacy dialog in an activity with no layout of its own. On agreement, it queries the
 * platform login result through the dispatcher and finishes with a result code for the caller.
 * Declining only closes the page. Code 888 is set on success or after a successful bind, and 889
 * when the query returns "2201" while no token is held. The companion registers a one-shot
 * launcher under a fixed key, starts this activity, and unregisters the launcher after the first
 * result or when the optional owner is destroyed.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.base.act.BaseActivity
import app.account.AccountConfig
import app.account2.AccountFacade
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import loading.LoadingUtils
import app.util.Logger
import app.login.LoginPrivacyDialog
import account.manager.AccountManagerDispatcher2

class QuickLoginAct : BaseActivity() {
    override fun onFirstResume() {
    }

    override fun getLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attached before the dialog appears, because the dispatcher is only queried after the
        // user agrees.
        AccountManagerDispatcher2.getInstance().attach(this)

        // 弹窗让用户选择同意或不同意
        val dialog = LoginPrivacyDialog(this)
        dialog.onDisagreeListener = {
            dialog.dismiss()
            finish()
        }
        dialog.onAgreeListener = {
            dialog.lifecycleScope.launch {
                LoadingUtils.showLoading(this@QuickLoginAct, true)
                val result = AccountManagerDispatcher2.getInstance().queryPlatformResult()
                // On a null result the loading is hidden and the page closes without a result.
                if (result != null) {
                    hideLoading()
                    Logger.e("test", "login result: ${result.code}")
                    // Any code other than "2201" ends here: success sets 888, and failure finishes
                    // with no result set.
                    if (result.code != "2201") {
                        if (result.ifSuccess) {
                            setResult(888)
                            dialog.dismiss()
                            finish()
                        } else {
                            dialog.dismiss()
                            finish()
                        }
                    } else {
                        // For "2201" the outcome depends on the login state: no token gives 889,
                        // otherwise the held account is bound to the third party.
                        if (AccountFacade.token == null) { // 未登录
                            setResult(889)
                            dialog.dismiss()
                            finish()
                        } else { // 已登录，调用绑定三方登录接口
                            val bindResult = AccountManagerDispatcher2.getInstance().bindThirdPart(
                                if (AccountConfig.getInstance().appInfo.bindTypeFlag()) {
                                    1
                                } else {
                                    0
                                }
                            )
                            // A null or failed bind finishes with no result set, the same as a
                            // declined dialog.
                            if (bindResult?.ifSuccess == true) {
                                setResult(888)
                            }
                            dialog.dismiss()
                            finish()
                        }
                    }
                } else {
                    hideLoading()
                    dialog.dismiss()
                    finish()
                }
            }
        }
        dialog.show()
    }

    companion object{
        // 注册并启动一键登录页，收到结果后注销
        fun registerQuickLoginResult(
            context: Context, lifecycleOwner: LifecycleOwner? = null,
            activityResultRegistry: ActivityResultRegistry,
            activityResultCallback: ActivityResultCallback<ActivityResult>
        ): ActivityResultLauncher<Intent> {
            // Ref holders let the observer and the result callback, which are both created before
            // the launcher exists, reach it and the finished flag later.
            val activityLauncherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
            val launcherFinishRef = Ref.BooleanRef()
            // Without an owner there is no destroy cleanup, and the launcher is unregistered only
            // when a result arrives.
            lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)

                    // Unregisters only if no result arrived, since the result callback has already
                    // unregistered the launcher otherwise.
                    if (!launcherFinishRef.element) {
                        activityLauncherRef.element?.unregister()
                    }
                    owner.lifecycle.removeObserver(this)
                }
            })
            // The callback forwards the result first, then unregisters and clears the reference so
            // the launcher serves a single launch.
            val launcher = activityResultRegistry.register(
                "activity_rq#quick_login",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                activityResultCallback.onActivityResult(result)
                activityLauncherRef.element?.unregister()
                activityLauncherRef.element = null
                launcherFinishRef.element = true
            }
            // Stored before launching so the callback and observer can reach it.
            activityLauncherRef.element = launcher
            launcher.launch(
                Intent(
                    context,
                    QuickLoginAct::class.java
                )
            )
            // The returned launcher has already started the activity and is unregistered once the
            // first result is delivered.
            return launcher
        }
    }
}
