/*
 * Builds a one-tap login page and wires its token results into the account login flow. initialize
 * installs a LoginUiConfig on the shared AccountConfig, and that config's view delegate fills the
 * page with third-party icons, a back button and an other-login button. initialize then loads each
 * AliLoginService, opens its auth page, starts pre-login and subscribes to its token callbacks. An
 * icon tap checks the service toggle, shows ToOtherAppDialog, and on confirm runs
 * AccountViewModel.login. setAliAccountConfig and setCustomIconRetriever only take effect if
 * called before initialize, and setOnActivityResult only reaches a service after initialize has
 * stored one.
 */
package login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import app.account.AccountConfig
import account.dialog.ToOtherAppDialog
import account.manager.AliLoginService
import account.manager.AliLoginViewListener
import account.manager.LoginUiConfig
import account.manager.TokenResultData
import app.util.CheckFastClick
import app.util.ServiceLoaderProvider
import app.util.ToastHelper
import account.viewmodel.AccountViewModel

class AliLoginController {

    /**
     * Set in initialize to the last loaded service; until then every call through it does nothing.
     */
    private var aliLoginService: AliLoginService? = null

    /**
     * When set before initialize, it is installed as-is, and none of the delegate or privacy setup
     * in initialize is applied to it.
     */
    private var aliConfig: LoginUiConfig? = null


    /**
     * Icons from here override the bundled mipmaps in getIconRes; a null return falls back to the
     * bundled icon.
     */
    private var iconRetriever: CustomIconRetriever? = null

    private fun renderIcons(
        activity: Activity,
        layout1: LinearLayout,
        view: TextView,
        accountViewModel: AccountViewModel,
        toBindPhone: () -> Unit
    ) {
        // toSortedSet drops duplicate flags and orders icons by ascending type, so flags [3, 0, 3]
        // render as the type-0 icon then the type-3 icon.
        val enabledFlags = AccountConfig.getInstance().enabledFlags.toSortedSet()

        // Only an empty set hides the title; flags that getIconRes maps to null leave the title
        // visible over an empty row.
        if (enabledFlags.isNotEmpty()) {
            enabledFlags.forEach { type ->
                val iconRes = getIconRes(type)
                if (iconRes != null) {
                    val img1 = ImageView(activity)
                    img1.setImageResource(iconRes)

                    layout1.addView(img1)
                    // Padding values are in pixels.
                    img1.setPadding(30, 0, 30, 0)

                    // Each listener captures its own type, so a tap passes that icon's value to
                    // onIconClick.
                    img1.setOnClickListener {
                        onIconClick(accountViewModel, type, activity, toBindPhone)
                    }
                }
            }
        } else {
            view.visibility = View.GONE
        }
    }

    private fun onIconClick(
        accountViewModel: AccountViewModel,
        it: Int,
        activity: Activity,
        toBindPhone: () -> Unit
    ) {
        // The type is recorded before the toggle check, so it changes even when only the toast is
        // shown.
        accountViewModel.thirdPartyType = it
        // A false or missing toggle blocks login and shows a toast asking the user to accept the
        // privacy policy and user agreement.
        if (aliLoginService?.isToggled() == true) {
            LogUtils.e("rust", "ali?.getIfPrivacyChecked() ${aliLoginService?.isToggled()} activity ${activity}")
            // The dialog is anchored on the current top activity, which can differ from the
            // activity passed in.
            val activity1 = ActivityUtils.getTopActivity()
            // ActivityUtils.getTopActivity() must return non-null here, or the !! throws.
            ToOtherAppDialog(activity1!!)
                .setCallBack {
                    startLogin(
                        activity1,
                        accountViewModel,
                        activity,
                        toBindPhone
                    )
                }
                .show()

        } else {
            ToastHelper.showTextToast(activity, "请同意隐私政策和用户协议", 0)
        }
    }


    /**
     * The caller passes the ActivityUtils.getTopActivity() result as activity and its own activity as activity1. The
     * dialog is shown on the first, while finish and the toast use the second.
     */
    private fun startLogin(
        activity: Activity,
        accountViewModel: AccountViewModel,
        activity1: Activity,
        toBindPhone: () -> Unit
    ) {
        // The loading dialog is shown on the top activity and hidden in the login callback before
        // any branch runs.
        val loadDialog = LoadDialog(activity)
        LoadDialogHelper.showLoading(activity, loadDialog, false, 0L)
        accountViewModel.login { success, message, code ->
            LoadDialogHelper.hideDialog(activity, loadDialog)
            if (success) {
                aliLoginService?.closeAuthPage()
                if (activity1 is BaseActivity) {
                    activity1.loginAndFinish(accountViewModel)
                } else {
                    activity1.finish()
                }

            } else {
                // "2201" is the only failure code that routes to toBindPhone. Every failure closes
                // the auth page, and the message toast below is shown for every outcome.
                if (code == "2201") {
                    aliLoginService?.closeAuthPage()
                    toBindPhone()
                } else {
                    aliLoginService?.closeAuthPage()
                }
            }
            ToastHelper.showTextToast(activity1, message, 0)
        }
    }

    /**
     * Maps type 0..3 to an icon resource; any other value yields null, and renderIcons then skips
     * that flag.
     */
    fun getIconRes(it: Int): Int? {
        return when (it) {
            3 -> iconRetriever?.wxIcon()
                ?: R.mipmap.bgas_ic_template_1_wx

            2 -> iconRetriever?.qqIcon()
                ?: R.mipmap.bgas_ic_template_1_qq

            1 -> iconRetriever?.xmIcon()
                ?: R.mipmap.bgas_ic_template_1_xm

            0 -> iconRetriever?.hwIcon()
                ?: R.mipmap.bgas_ic_template_1_hw

            else -> null
        }
    }

    /**
     * Initialize the view and setup logic for Alibaba one-click login.
     */
    fun initialize(
        activity: Activity,
        accountViewModel: AccountViewModel,
        int: Int,
        toBindPhone: () -> Unit
    ): AliLoginController {

        // The callback is stored on the AccountConfig singleton, so it must be in place before the
        // service opens its auth page below.
        AccountConfig.getInstance().callback = aliConfig ?: LoginUiConfig().apply {
            setDelegate(
                R.layout.bgas_ali_one_key_login,
                object : AliLoginViewListener {

                    override fun onViewCreated(view: View) {
                        val layout1: LinearLayout = view.findViewById(R.id.bgas_ll_other)

                        renderIcons(
                            activity,
                            layout1,
                            view.findViewById(R.id.bgas_tv_other_title),
                            accountViewModel,
                            toBindPhone
                        )

                        val otherButton: TextView = view.findViewById(R.id.bgas_btn_other_login)
                        // Set OnClickListener for otherButton
                        otherButton.setOnClickListener {
                            // Fast repeat taps are ignored; a tap only closes the auth page and
                            // leaves the activity open.
                            if (!CheckFastClick.isFastClick()) {
                                aliLoginService?.closeAuthPage()
                            }
                        }

                        val backView: ImageView = view.findViewById(R.id.bgas_iv_back)

                        // int is used as a drawable resource id for the back icon.
                        backView.setImageResource(int)
                        backView.setOnClickListener {
                            aliLoginService?.closeAuthPage()
                        }
                    }
                })
            setPrivacyItem1(
                "《" + activity.getString(R.string.bgas_setting_user_agreement_privacy) + "》",
                AccountConfig.getInstance().getPrivacyName()
            )
            setPrivacyItem2(
                "《" + activity.getString(R.string.bgas_setting_privacy_policy) + "》",
                AccountConfig.getInstance().getSignContractName()
            )
            // The first argument is opaque black as an ARGB int; the second is a color resource
            // id, not a color value.
            setPrivacyColors(0xFF000000.toInt(), R.color.bgas_mem_bg)

        }

        // Every loaded service is opened and subscribed, but aliLoginService ends up holding only
        // the last one, so the callbacks close that service's page.
        ServiceLoaderProvider.loadServices(AliLoginService::class.java)
            .forEach {
                it.openAuthPage(activity)
                it.startPreLogin()
                aliLoginService = it
                aliLoginService?.apply {
                    // Callbacks with null data are ignored. Code 1000 with a readable token logs
                    // in, 1002 and 2005 close the page and finish, and other codes do nothing.
                    fetchToken { code, data ->
                        if (data != null) {
                            when (code) {
                                1000 -> {
                                    data.readToken()?.let { token ->
                                        accountViewModel.loginWithToken(token) { success, message ->
                                            ToastHelper.showTextToast(activity, message, 0)
                                            // The toast is shown before the success check; on
                                            // failure the auth page stays open.
                                            if (success) {
                                                aliLoginService?.closeAuthPage()
                                                if (activity is BaseActivity) {
                                                    activity.loginAndFinish(accountViewModel)
                                                } else {
                                                    activity.finish()
                                                }
                                            }
                                        }
                                    }
                                }

                                1002 -> {
                                    aliLoginService?.closeAuthPage()
                                    activity.finish()
                                }

                                2005 -> {
                                    aliLoginService?.closeAuthPage()
                                    activity.finish()
                                }
                            }
                        }
                    }
                    // With non-null data, 1002 closes the page and finishes the activity, and
                    // every other code only closes the page.
                    fetchLoginToken { code: Int, data: TokenResultData? ->
                        if (data != null)
                            when (code) {
                                1002 -> {
                                    aliLoginService?.closeAuthPage()
                                    activity.finish()
                                }

                                else -> {
                                    aliLoginService?.closeAuthPage()
                                }
                            }
                    }
                }

            }

        // Returns this so setter calls can be chained after initialize.
        return this
    }

    fun setAliAccountConfig(aliAccountConfig: LoginUiConfig) {
        aliConfig = aliAccountConfig
    }

    fun setCustomIconRetriever(customIconRetriever: CustomIconRetriever) {
        iconRetriever = customIconRetriever
    }

    fun setOnActivityResult(onActivityResult: (Int, Int, Intent?) -> Unit) {
        // Does nothing if called before initialize, because no service is stored yet.
        aliLoginService?.setActivityResultHandler(onActivityResult)
    }
}
