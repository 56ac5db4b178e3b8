/*
 * Drives a user info header by binding login state and member texts from AccountFacade onto a
 * UserInfoView and routing clicks to login or member screens. Each time the activity reaches
 * RESUMED it queries user info and then VIP status on the main thread, and it refreshes the views
 * after each step. initView must run first because it sets the lateinit view and starts repeatJob,
 * which onDestroy cancels. The lifecycle scope is created lazily and registers this observer on
 * either the fragment's view lifecycle or the activity lifecycle.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import app.account2.AccountFacade
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.startLogin
import com.ralbenex.accountservices.logic.startLoginActivity
import com.ralbenex.accountservices.logic.startMemActivityAfterLogin
import app.account.AccountConfig
import app.util.CheckFastClick
import account.viewmodel.AccountViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private, so the two public constructors below choose between activity
 * mode and fragment mode.
 */
class UserInfoViewController private constructor(
    val activity: ComponentActivity,
    val fragment: Fragment? = null,
    val accountViewModel: AccountViewModel,
) : DefaultLifecycleObserver {


    constructor(
        activity: ComponentActivity,
        accountViewModel: AccountViewModel,
    ) : this(activity, null, accountViewModel)

    /**
     * This calls requireActivity, so the fragment must already be attached when the controller is
     * built.
     */
    constructor(
        fragment: Fragment,
        accountViewModel: AccountViewModel,
    ) : this(fragment.requireActivity(), fragment, accountViewModel)

    /**
     * Only initView sets this, so view-touching methods such as bindUserTexts throw until initView
     * has run.
     */
    private lateinit var userInfoView: UserInfoView

    /**
     * Read once at construction; when it is true, initView hides the account views and
     * updateLoginState returns at once.
     */
    val hideAccountInfo: Boolean = AccountConfig.getInstance().uiConfig.isAccountInfoHidden()

    /**
     * Built on first use, and that first access also registers this observer, so lifecycle
     * callbacks arrive only after the scope exists.
     */
    private val lifecycleScope: LifecycleCoroutineScope by lazy {
        createLifecycleScope()
    }

    /**
     * Assigned in initView and cancelled in onDestroy.
     */
    private lateinit var repeatJob: Job

    fun queryUserInfo() {
        lifecycleScope.launch {
            queryUserInfoSuspend()
        }
    }

    /**
     * Waits for two view model callbacks in order: login state is updated after user info arrives,
     * and member texts are rebound after VIP status arrives.
     */
    suspend fun queryUserInfoSuspend() {
        withContext(Dispatchers.Main) {
            // Suspends until the view model invokes the callback; if it never calls back, this
            // waits until the scope is cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                accountViewModel.queryUserInfo(ResumeCallback(continuation))
            }
            updateLoginState()

            suspendCancellableCoroutine<Unit> { continuation ->
                accountViewModel.queryVipStatus(ResumeCallback2(continuation))
            }
            bindUserTexts()

        }
    }

    private fun bindUserTexts() {
        userInfoView.titleView().text = resolveStringResource(
            AccountFacade.showMemberTitleResName, AccountFacade.showMemberTitle
        )
        userInfoView.subtitleView().text = resolveStringResource(
            AccountFacade.showMemberContentResName, AccountFacade.showMemberContent
        )
        userInfoView.avatarView().text = resolveStringResource(
            AccountFacade.showMemberBtnTextResName, AccountFacade.showMemberBtnText
        )
    }

    /**
     * Looks up a string named account_services_mine_ plus resName, so resName "vip" reads
     * account_services_mine_vip. An empty or null resName, a missing resource (getIdentifier gives
     * 0) or any exception falls back to defaultText, and a null defaultText becomes "".
     */
    private fun resolveStringResource(resName: String?, defaultText: String?): String {
        if (resName.isNullOrEmpty()) return defaultText ?: ""
        return try {
            // 根据资源名称获取资源ID
            val resId = activity.resources.getIdentifier(
                "account_services_mine_" + resName, "string", activity.packageName
            )
            if (resId != 0) {
                activity.getString(resId)
            } else {
                // 资源不存在，使用默认文本
                defaultText ?: ""
            }
        } catch (e: Exception) {
            defaultText ?: ""
        }
    }

    /**
     * With no token, both lines show login prompts. With a token, an empty userName falls back to
     * the no-login text, a userNo of "42" shows as "uid: 42", and an empty userNo clears the line.
     */
    private fun updateLoginState() {
        if (hideAccountInfo) return
        if (AccountFacade.token.isNullOrEmpty()) {
            userInfoView.userNameView().text = activity.getString(R.string.bgas_no_login)
            userInfoView.uidView().text = activity.getString(R.string.bgas_please_login)
        } else {
            if (AccountFacade.userName?.isNotEmpty() == true) {
                userInfoView.userNameView().text = AccountFacade.userName
            } else {
                userInfoView.userNameView().text = activity.getString(R.string.bgas_no_login)
            }
            if (AccountFacade.userNo?.isNotEmpty() == true) {
                userInfoView.uidView().text = "uid: ${AccountFacade.userNo}"
            } else {
                userInfoView.uidView().text = ""
            }

        }
    }

    /**
     * For a fragment the view lifecycle owner is used, so the fragment's view must exist at first
     * access; the scope and the observer then end with the view rather than with the fragment.
     */
    private fun createLifecycleScope(): LifecycleCoroutineScope {
        if (fragment != null) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            return fragment.viewLifecycleOwner.lifecycleScope
        } else {
            activity.lifecycle.addObserver(this)
            return activity.lifecycleScope
        }
    }

    /**
     * Must run before queryUserInfo: it stores the view, wires clicks, binds the current
     * AccountFacade state at once and then starts the refresh loop.
     */
    fun initView(userInfoView: UserInfoView) {
        this.userInfoView = userInfoView
        // Simple layouts get no avatar or name click handlers, but the settings view is wired in
        // both cases.
        if (!userInfoView.isSimpleLayout()) {
            userInfoView.avatarView().setOnClickListener { onAvatarClicked(it) }
            userInfoView.nameView()?.setOnClickListener { onNameClicked(it) }
        }
        userInfoView.settingsView()?.setOnClickListener { onSettingsClicked(it) }

        if (hideAccountInfo) {
            userInfoView.userNameView().visibility = View.GONE
            userInfoView.uidView().visibility = View.GONE
            userInfoView.avatarImage()?.visibility = View.GONE
            userInfoView.settingsView()?.visibility = View.GONE
        }

        updateLoginState()
        bindUserTexts()
        // Each time the activity enters RESUMED, queryUserInfo launches a new query on
        // lifecycleScope as its own job, separate from this repeat block.
        repeatJob = lifecycleScope.launch {
            try {

                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    this.ensureActive()
                    queryUserInfo()
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            }
        }
    }

    private fun onAvatarClicked(v: View) {
        openPersonalCenter()
    }

    private fun onNameClicked(v: View) {
        openPersonalCenter()
    }

    /**
     * Taps flagged by CheckFastClick are ignored. Without a token this starts login, and with a
     * token it starts the login activity.
     */
    private fun onSettingsClicked(v: View) {
        if (!CheckFastClick.isFastClick()) {
            if (AccountFacade.token.isNullOrEmpty()) {
                // If the config is not initialized, the same call runs inside try so that a thrown
                // exception is printed instead of propagating.
                if (AccountConfig.getInstance().isInitialized) {
                    activity.startLogin()
                } else {
                    // 配置未初始化时，捕获并打印异常
                    try {
                        activity.startLogin()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (AccountConfig.getInstance().isInitialized) {
                    activity.startLoginActivity()
                } else {
                    // 配置未初始化时，捕获并打印异常
                    try {
                        activity.startLoginActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Avatar and name clicks both land here. It opens the member screen after login with a fixed
     * title, using the same fast-click and uninitialized-config guards as settings.
     */
    private fun openPersonalCenter() {
        if (!CheckFastClick.isFastClick()) {
            if (AccountConfig.getInstance().isInitialized) {
                activity.startMemActivityAfterLogin("个人中心")
            } else {
                // 配置未初始化时，捕获并打印异常
                try {
                    activity.startMemActivityAfterLogin("个人中心")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * This override and the ones that follow, except onDestroy, only forward to the defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Stops the refresh loop when the observed owner is destroyed; by then initView must have
     * assigned repeatJob.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        repeatJob.cancel()
    }

}
