package app.account

import account.manager.AliLoginService
import account.manager.LoginUiConfig
import account.manager.TokenResultData
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import app.service.ServiceImpl
import com.blankj.utilcode.util.LogUtils
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * Registered through ServiceImpl as the AliLoginService implementation.
 */
@ServiceImpl(AliLoginService::class)
class OneKeyLoginDelegate : AliLoginService, LoginAuthBase() {
    var onAuthPageShown: (() -> Unit)? = null
    var onAuthPageClosed: (() -> Unit)? = null
    var onLoginSucceeded: (() -> Unit)? = null
    var onLoginFailed: (() -> Unit)? = null
    var onPrivacyDisagreed: (() -> Unit)? = null
    var maskedPhone: String? = null
    var token: String? = null
    var authUIConfig: AuthUIConfig? = null
    var toggled = false
    var isEnabled: Boolean = true
    override fun openAuthPage(activity: Activity) {
        startLoginPage(activity)
    }

    override fun startPreLogin() {
        // The pre-login timeout is in milliseconds: 30 * 1000 = 30000.
        preLoginDefault(30 * 1000)
    }

    override fun closeAuthPage() {
        authHelperInstance.quitLoginPage()
    }

    override fun fetchToken(tokenResult: (Int, TokenResultData?) -> Unit) {
        // This only installs the success callback. The result arrives later through callToken, not
        // during this call.
        setSuccessCallback { verifyTokenRet ->callToken(tokenResult,verifyTokenRet) }
    }

    override fun setActivityResultHandler(onActivityResult: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        authHelperInstance.setActivityResultListener { requestCode: Int, resultCode: Int, data: Intent? ->
            onActivityResult.invoke(
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun dismiss() {
        dismissLoginPage()
    }

    override fun fetchLoginToken(tokenResult: (Int, TokenResultData?) -> Unit) {
        // Failures go through call, which reports 1002 for "700000" and 2003 for every other code.
        setFailureCallback { tokenRet -> call(tokenResult,tokenRet) }
    }

    override fun isToggled(): Boolean = toggled

    override fun onPageShown() {
        // Nothing is configured unless both the activity and AccountConfig's callback are present.
        val activity = activity
        if (activity != null) {
            val authRegisterXmlConfig: AuthRegisterXmlConfig
            val screenOrientation: Int
            val authRegisterViewConfig3 = AccountConfig.instance.callback
            if (authRegisterViewConfig3 != null) {
                // Earlier custom layouts and privacy views are removed first, so repeated page
                // shows do not stack registrations.
                authHelperInstance.removeAuthRegisterXmlConfig()
                authHelperInstance.removeAuthRegisterViewConfig()
                authHelperInstance.removePrivacyAuthRegisterViewConfig()
                authHelperInstance.removePrivacyRegisterXmlConfig()
                // Only API 26 uses BEHIND, which follows the orientation of the activity
                // underneath. Every other level gets sensor portrait.
                screenOrientation =
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                authRegisterXmlConfig = AuthRegisterXmlConfig.Builder()
                    .setLayout(authRegisterViewConfig3.authType, AuthViewDelegate(authRegisterViewConfig3)).build()
                authHelperInstance.addAuthRegisterXmlConfig(authRegisterXmlConfig)
                // Called before the builder, which reads screenWidth and screenHeight for the
                // privacy alert size defaults.
                updateScreenSize(activity, screenOrientation)
                // The privacy alert width and height come from the config when above 0. Otherwise
                // they are 3/4 of the screen width and 1/4 of the screen height. For example, a
                // 1080x2340 screen gives 810 x 585.
                authUIConfig = AuthUIConfig.Builder()
                    .setNavHidden(true)
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setLogBtnText(authRegisterViewConfig3.loginButtonLabel)
                    .setLogBtnTextColor(authRegisterViewConfig3.titleColor).setLogBtnWidth(
                        authRegisterViewConfig3.buttonWidth
                    ).setLogBtnHeight(
                        authRegisterViewConfig3.buttonHeight
                    ).setNumFieldOffsetY(
                        authRegisterViewConfig3.buttonOffsetY
                    ).setLogBtnOffsetY(
                        authRegisterViewConfig3.buttonAlpha
                    ).setPrivacyOffsetY(
                        authRegisterViewConfig3.contentOffsetY
                    ).setLogBtnBackgroundPath(
                        authRegisterViewConfig3.logBtnBackground
                    ).setAppPrivacyOne(
                        authRegisterViewConfig3.privacyName1,
                        authRegisterViewConfig3.privacyUrl1
                    ).setAppPrivacyTwo(
                        authRegisterViewConfig3.privacyName2, authRegisterViewConfig3.privacyUrl2
                    ).setAppPrivacyColor(
                        authRegisterViewConfig3.privacyTextColor, authRegisterViewConfig3.privacyLinkColor
                    ).setPrivacyState(authRegisterViewConfig3.isStatusBarTransparent)
                    .setCheckboxHidden(authRegisterViewConfig3.isCheckBoxChecked)
                    .setLogBtnToastHidden(authRegisterViewConfig3.isLoadingVisible)
                    .setSwitchAccHidden(authRegisterViewConfig3.isLogoVisible)
                    .setCheckboxHidden(authRegisterViewConfig3.isCheckBoxChecked)
                    .setLightColor(authRegisterViewConfig3.isSloganVisible)
                    .setWebViewStatusBarColor(authRegisterViewConfig3.logoWidth)
                    .setStatusBarColor(authRegisterViewConfig3.logoHeight)
                    .setWebNavTextSizeDp(authRegisterViewConfig3.privacyTextSize)
                    .setNumberSizeDp(authRegisterViewConfig3.privacyLineSpacing)
                    .setNumberColor(authRegisterViewConfig3.checkBoxColor).setAuthPageActIn(
                        authRegisterViewConfig3.authPageActInOne, authRegisterViewConfig3.authPageActInTwo
                    ).setAuthPageActOut(
                        authRegisterViewConfig3.authPageActOutOne, authRegisterViewConfig3.authPageActOutTwo
                    ).setVendorPrivacyPrefix(authRegisterViewConfig3.vendorPrivacyPrefix)
                    .setVendorPrivacySuffix(authRegisterViewConfig3.vendorPrivacySuffix)
                    .setScreenOrientation(authRegisterViewConfig3.dialogStyle)
                    //自定义协议弹窗
                    .setPrivacyAlertIsNeedShow(authRegisterViewConfig3.isNavigationBarVisible)//设置是否开启协议弹窗
                    .setPrivacyAlertIsNeedAutoLogin(authRegisterViewConfig3.isDialogDismissible)//是否开启自动登录
                    .setPrivacyAlertMaskIsNeedShow(authRegisterViewConfig3.isBottomNavVisible)//是否展示半透遮罩
                    .setPrivacyAlertAlignment(authRegisterViewConfig3.titleGravity)
                    .setPrivacyAlertBackgroundColor(authRegisterViewConfig3.titleTextColor)//背景色
                    .setPrivacyAlertOneColor(authRegisterViewConfig3.dialogBorderColor)
                    .setPrivacyAlertTwoColor(authRegisterViewConfig3.buttonBorderColor)
                    .setPrivacyAlertThreeColor(authRegisterViewConfig3.buttonBgColor)
                    .setPrivacyAlertOperatorColor(authRegisterViewConfig3.buttonTextColor)
                    .setPrivacyAlertWidth(
                        if (authRegisterViewConfig3.titleOffsetX > 0)
                            authRegisterViewConfig3.titleOffsetX else (screenWidth * 3 / 4.0f).toInt()
                    )
                    .setPrivacyAlertHeight(
                        if (authRegisterViewConfig3.titleOffsetY > 0)
                            authRegisterViewConfig3.titleOffsetY else (screenHeight / 4.0f).toInt()
                    )//协议弹窗的高度
                    .setPrivacyAlertCornerRadiusArray(authRegisterViewConfig3.privacyCornerRadii)
                    //设置协议弹窗上面TitleText的字体大小
                    .setPrivacyAlertTitleTextSize(authRegisterViewConfig3.dialogTextSize)
                    //设置协议弹窗上面TitleText字体颜色
                    .setPrivacyAlertTitleColor(authRegisterViewConfig3.dialogTextColor)
                    //设置协议内容字体大小
                    .setPrivacyAlertContentTextSize(authRegisterViewConfig3.dialogCornerRadius)
                    //设置协议内容字体颜色
                    .setPrivacyAlertContentColor(authRegisterViewConfig3.buttonHighlightColor)
                    //协议内容基本字体的颜色
                    .setPrivacyAlertContentBaseColor(authRegisterViewConfig3.buttonDisabledColor)
                    //设置协议内容文距离左右两边的距离
                    .setPrivacyAlertContentHorizontalMargin(authRegisterViewConfig3.buttonMarginTop)
                    //设置协议内容文的展示位置
                    .setPrivacyAlertContentAlignment(authRegisterViewConfig3.sloganGravity)
                    //设置协议内容文距离上下的间距
                    .setPrivacyAlertContentVerticalMargin(authRegisterViewConfig3.sloganTopMargin)
                    //设置协议弹窗按钮的高度
                    .setPrivacyAlertBtnHeigth(authRegisterViewConfig3.privacyTopMargin)
                    //设置协议弹窗按钮的文字
                    .setPrivacyAlertBtnContent(authRegisterViewConfig3.privacyAlertBtnContent)
                    //设置协议弹窗按钮的背景图片
                    .setPrivacyAlertBtnBackgroundImgPath(authRegisterViewConfig3.privacyAlertBtnBackgroundImgPath)
                    //设置按钮的文字颜色
                    .setPrivacyAlertBtnTextColor(authRegisterViewConfig3.privacyAlertBtnBgColor)
                    .setPrivacyAlertEntryAnimation(authRegisterViewConfig3.privacyAlertEntryAnimation)
                    .create()
                // Applied after the custom XML layout is registered, so both take effect on the
                // same page.
                authHelperInstance.setAuthUIConfig(authUIConfig)
                authHelperInstance.setAuthPageUseDayLight(true)
                authHelperInstance.keepAuthPageLandscapeFullSreen(true)
                authHelperInstance.expandAuthPageCheckedScope(true)
                //授权页点击事件回调
                authHelperInstance.setUIClickListener { code: String?, context: Context?, jsonObj: String? ->
                    when (code) {
                        "700000", "700010", "700011" -> {
                            // The three listed codes only show a cancel toast. Every other click
                            // code is ignored here.
                            Toast.makeText(context, "用户取消一键登录", Toast.LENGTH_SHORT).show()
                        }
                        "700003" -> {
                            LogUtils.e("rust", "mActivity ${this@OneKeyLoginDelegate.activity}")
                            // Each "700003" click inverts toggled, which isToggled reports. An
                            // even number of clicks leaves it false.
                            toggled = !toggled
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Passes the SDK's view-created event to the LoginUiConfig delegate. Nothing happens when the
     * delegate is null.
     */
    class AuthViewDelegate(private val loginUiConfig: LoginUiConfig) :
        AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {


            loginUiConfig.delegate?.onViewCreated(view) //获取自定义布局的实例，您可以在这里对自定义控件做一些初始化
        }


    }

    /**
     * hideLoading always runs. A null ret yields code 2003 with null data.
     */
    private fun call(tokenResult: (Int, TokenResultData?) -> Unit, verifyTokenRet: TokenRet?) {
        hideLoading()
        tokenResult(if (verifyTokenRet?.code == "700000") 1002 else 2003,
            verifyTokenRet?.toTokenResult(),
        )
    }

    private fun callToken(tokenResult: (Int, TokenResultData?) -> Unit, verifyTokenRet: TokenRet?) {
        // "600000" maps to 1000 and leaves the loading indicator up. Every other code, including a
        // null ret, hides it first. The others map as 600001 to 2004, 600002 to 2005, 700000 to
        // 1002, and anything else to 2003.
        val resultCode = when (verifyTokenRet?.code) {
            "600000" -> 1000
            "600001" -> {
                hideLoading()
                2004
            }
            "600002" -> {
                hideLoading()
                2005
            }
            "700000" -> {
                hideLoading()
                1002
            }
            else -> {
                hideLoading()
                2003
            }
        }
        // The data is null when verifyTokenRet is null, whatever code was chosen.
        tokenResult(resultCode, verifyTokenRet?.toTokenResult())
    }

    /**
     * result转换
     */
    private fun TokenRet.toTokenResult(): TokenResultData {
        // Arguments are passed by position, so reordering TokenResultData's constructor would
        // silently shift the values.
        return TokenResultData(
            vendorName,
            code,
            msg,
            carrierFailedResultData,
            requestId,
            requestCode,
            token
        )
    }
}
