/*
 * Drives a one-key phone-number bind through every AliLoginService the service loader returns. It
 * takes the LoginUiConfig given to setAccountConfig, or else builds one whose custom layout hides
 * the "other" section and makes both the other-login button and the back icon close the auth page,
 * and hands it to AccountConfig as the callback. Then, for each service, it opens the auth page,
 * starts pre-login and waits for a token. A token under code 1000 goes to the view model, with
 * autoFinish choosing between bind-and-login and bind-only. The result handlers and the failure
 * codes finish the activity, close the auth page, or both.
 */
package login

import account.manager.AliLoginService
import account.manager.AliLoginViewListener
import account.manager.LoginUiConfig
import account.manager.TokenResultData
import app.util.CheckFastClick
import account.viewmodel.AccountViewModel
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountConfig
import app.util.Logger
import app.util.ServiceLoaderProvider
import app.util.ToastHelper
import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseActivity

class AliBindController {
    /**
     * Reassigned inside the service loop, so with several services it ends up holding the last
     * one. It stays null until showOneKeyLogin runs, and until then every safe-call close does
     * nothing.
     */
    private var loginService: AliLoginService? = null
    /**
     * When set, it replaces the built config whole, so none of the layout, label or privacy
     * settings below are applied. The built config is never stored here, so each call builds a
     * fresh one.
     */
    private var aliAccountConfig: LoginUiConfig? = null

    fun showOneKeyLogin(
        activity: Activity,
        accountViewModel: AccountViewModel,
        backIconRes: Int,
        autoFinish: Boolean,
    ) {
        val instance = AccountConfig.getInstance()
        val accountConfig = aliAccountConfig ?: LoginUiConfig().apply {
            setDelegate(
                R.layout.bgas_ali_one_key_login,
                object : AliLoginViewListener {
                    override fun onViewCreated(view: View) {
                        // 隐藏other设置
                        view.findViewById<LinearLayout>(R.id.bgas_ll_other).visibility = View.GONE
                        view.findViewById<TextView>(R.id.bgas_tv_other_title).visibility = View.GONE
                        // The relabelled other-login button and the back icon only close the auth
                        // page. They leave the activity open.
                        view.findViewById<TextView>(R.id.bgas_btn_other_login).apply {
                            text = "绑定其他手机号码"
                            setOnClickListener {
                                // A tap that CheckFastClick reports as fast is dropped, so a
                                // double tap closes the page once.
                                if (!CheckFastClick.isFastClick()) {
                                    loginService?.closeAuthPage()
                                }
                            }
                        }

                        view.findViewById<ImageView>(R.id.bgas_iv_back).apply {
                            setImageResource(backIconRes)
                            setOnClickListener {
                                if (!CheckFastClick.isFastClick()) {
                                    loginService?.closeAuthPage()
                                }
                            }
                        }
                    }
                }
            )
            setLoginButtonLabel("本机号码一键绑定")

            // Each privacy title is the string resource wrapped in 《》 and is paired with a name
            // read from AccountConfig.
            setPrivacyItem1(
                "《${activity.getString(R.string.bgas_setting_user_agreement_privacy)}》",
                (instance.getPrivacyName())
            )
            setPrivacyItem2(
                "《${activity.getString(R.string.bgas_setting_privacy_policy)}》",
                (instance.getSignContractName())
            )
            setPrivacyColors(0xFF000000.toInt(), R.color.bgas_mem_bg)
        }
        // The config is handed to the shared AccountConfig before any auth page is opened.
        instance.callback = accountConfig

        // If no service is found, the loop body never runs: no page opens and loginService stays
        // null.
        val services = ServiceLoaderProvider.loadServices(AliLoginService::class.java)
        services.forEach { loginService ->
            loginService.openAuthPage(activity)
            loginService.startPreLogin()
            // The field is assigned only after the page is opened and pre-login has started.
            this.loginService = loginService

            loginService.fetchToken { code, tokenResultData ->
                if (tokenResultData == null) {
                    return@fetchToken
                }
                when (code) {
                    1000 -> {
                        // A null token is also ignored silently.
                        val token = tokenResultData.readToken() ?: return@fetchToken
                        if (autoFinish) {
                            accountViewModel.bindPhoneAndLoginWithToken(token) { status, msg ->
                                onAliBindResult(activity, accountViewModel, status, msg)
                            }
                        } else {
                            accountViewModel.bindPhoneWithToken(token) { status, msg ->
                                onAliAltBindResult(activity, accountViewModel, status, msg)
                            }
                        }
                    }
                    // Codes 1002 and 2005 are handled the same way. Any other code besides 1000
                    // falls through with no action.
                    1002 -> {
                        activity.finish()
                        this.loginService?.closeAuthPage()
                    }
                    2005 -> {
                        activity.finish()
                        this.loginService?.closeAuthPage()
                    }
                }
            }
            // Every result from this call is routed to onTokenGetFail, whatever its code.
            loginService.fetchLoginToken { code, dataBean ->
                onTokenGetFail(activity, code, dataBean)
            }

        }
    }

    /**
     * The message is toasted whatever the outcome. On success a BaseActivity goes through
     * loginAndFinish and any other activity just finishes. Both branches close the auth page.
     */
    private fun onAliBindResult(
        activity: Activity,
        accountViewModel: AccountViewModel,
        status: Boolean,
        msg: String
    ) {
        ToastHelper.showTextToast(activity, msg, 0)
        if (status) {
            if (activity is BaseActivity) {
               activity.loginAndFinish(accountViewModel)
            } else {
                activity.finish()
            }
            loginService?.closeAuthPage()
        } else {
            activity.finish()
            loginService?.closeAuthPage()
        }
    }

    private fun onAliAltBindResult(
        activity: Activity,
        accountViewModel: AccountViewModel,
        status: Boolean,
        msg: String
    ) {
        // This matches onAliBindResult, except that on success it passes 890 to loginAndFinish.
        ToastHelper.showTextToast(activity, msg, 0)
        if (status) {
            if (activity is BaseActivity) {
                activity.loginAndFinish(accountViewModel, 890)
            } else {
                activity.finish()
            }
            loginService?.closeAuthPage()
        } else {
            activity.finish()
            loginService?.closeAuthPage()
        }
    }


    private fun onTokenGetFail(
        activity: Activity,
        code: Int,
        data: TokenResultData?
    ) {
        // Every code is logged before the null check, so even calls with no data leave a trace.
        Logger.e("AliBindController", "onTokenGetFail code = $code")
        data ?: return
        // Only 1002 finishes the activity. Every other code just closes the auth page and leaves
        // the activity showing.
        when (code) {
            1002 -> {
                activity.finish()
                loginService?.closeAuthPage()
            }

            else -> {
                loginService?.closeAuthPage()
            }
        }
    }

    /**
     * Takes effect only if called before showOneKeyLogin, which reads the field on each call.
     */
    fun setAccountConfig(aliAccountConfig: LoginUiConfig) {
        this.aliAccountConfig = aliAccountConfig
    }
}
