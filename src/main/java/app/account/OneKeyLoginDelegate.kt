/*
 * Drives a one-key login page from the com.mobile.auth gateway SDK behind the AliLoginService
 * interface, using helpers from its supertypes such as getAuthHelperInstance, hideLoading and the
 * successCallback and failureCallback slots. A caller passes result lambdas to fetchToken and
 * fetchLoginToken, which store them in those slots. SDK replies are then mapped from TokenRet
 * codes to numeric result codes plus a TokenResultData copy. openAuthPage shows the page and
 * requests a token, and onPageShown rebuilds the page's layout and AuthUIConfig from
 * AccountConfig.instance.callback. The toggled flag is shared by onPageShown, the click listener
 * and isToggled.
 */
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
 * Marked with ServiceImpl for AliLoginService; it takes its SDK helper, the current activity and
 * the callback slots from its supertypes.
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
    /**
     * Holds the last UI config built by onPageShown; it is replaced on every show and stays null
     * until a show runs with a callback configured.
     */
    var authUIConfig: AuthUIConfig? = null
    /**
     * Mirrors the page's privacy checkbox: it is set from the configured privacy state on each
     * show and inverted by every "700003" click.
     */
    var toggled = false
    var isEnabled: Boolean = true
    /**
     * startLoginPage runs before the token request; the no-argument fetchLoginToken it calls is a
     * different overload from the override below.
     */
    override fun openAuthPage(activity: Activity) {
        startLoginPage(activity)
        // The SDK opens its page with the token request.
        fetchLoginToken()
    }

    override fun startPreLogin() {
        // Passes 30 * 1000 = 30000 to the inherited preLoginDefault.
        preLoginDefault(30 * 1000)
    }

    override fun closeAuthPage() {
        // Closes through the SDK helper directly, while dismiss goes through the inherited
        // quitLoginPage2.
        getAuthHelperInstance().quitLoginPage()
    }

    override fun fetchToken(tokenResult: (Int, TokenResultData?) -> Unit) {
        // Only stores the lambda and requests nothing. Each call replaces the previous lambda, so
        // only the latest caller gets the result.
        successCallback = { verifyTokenRet ->callToken(tokenResult,verifyTokenRet) }
    }

    override fun setActivityResultHandler(onActivityResult: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        // Wraps the caller's lambda so results the SDK reports pass straight through with the same
        // request code, result code and data.
        getAuthHelperInstance().setActivityResultListener { requestCode: Int, resultCode: Int, data: Intent? ->
            onActivityResult.invoke(
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun dismiss() {
        quitLoginPage2()
    }

    override fun fetchLoginToken(tokenResult: (Int, TokenResultData?) -> Unit) {
        // Follows the same pattern as fetchToken, but stores into failureCallback, and its replies
        // are mapped by call rather than callToken.
        failureCallback = { tokenRet -> call(tokenResult,tokenRet) }
    }

    override fun isToggled(): Boolean = toggled

    override fun onPageShown() {
        // Local copy of the inherited activity, so the null check holds for the rest of the block.
        // With no activity or no callback configured, the page keeps whatever configuration it
        // had.
        val activity = activity
        if (activity != null) {
            val authRegisterXmlConfig: AuthRegisterXmlConfig
            val screenOrientation: Int
            val authRegisterViewConfig3 = AccountConfig.instance.callback
            if (authRegisterViewConfig3 != null) {
                // All four registrations are cleared before the new layout is added, so repeated
                // shows do not stack custom layouts or privacy views.
                getAuthHelperInstance().removeAuthRegisterXmlConfig()
                getAuthHelperInstance().removeAuthRegisterViewConfig()
                getAuthHelperInstance().removePrivacyAuthRegisterViewConfig()
                getAuthHelperInstance().removePrivacyRegisterXmlConfig()
                // Only API 26 gets SCREEN_ORIENTATION_BEHIND; every other level uses sensor
                // portrait. This value goes to updateScreenSize, while the SDK page's own
                // orientation comes from getDialogStyle further down.
                screenOrientation =
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                // The layout id comes from getAuthType, and its views are handed to
                // AuthViewDelegate once inflated.
                authRegisterXmlConfig = AuthRegisterXmlConfig.Builder()
                    .setLayout(authRegisterViewConfig3.getAuthType(), AuthViewDelegate(authRegisterViewConfig3)).build()
                getAuthHelperInstance().addAuthRegisterXmlConfig(authRegisterXmlConfig)
                updateScreenSize(activity, screenOrientation)
                // Each show starts the checkbox in the privacy state set below, so toggled does too.
                toggled = authRegisterViewConfig3.isStatusBarTransparent()
                // Most getters feed setters with different names, so a change on either side must
                // keep these pairings. The privacy alert width and height use the configured title
                // offsets when they are positive, else fractions of screenWidth and screenHeight;
                // for example, a 1080 by 2400 screen with zero offsets gives 810 by 600.
                authUIConfig = AuthUIConfig.Builder()
                    .setNavHidden(true)
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setLogBtnText(authRegisterViewConfig3.getLoginButtonLabel())
                    .setLogBtnTextColor(authRegisterViewConfig3.getTitleColor()).setLogBtnWidth(
                        authRegisterViewConfig3.getButtonWidth()
                    ).setLogBtnHeight(
                        authRegisterViewConfig3.getButtonHeight()
                    ).setNumFieldOffsetY(
                        authRegisterViewConfig3.getButtonOffsetY()
                    ).setLogBtnOffsetY(
                        authRegisterViewConfig3.getButtonAlpha()
                    ).setPrivacyOffsetY(
                        authRegisterViewConfig3.getContentOffsetY()
                    ).setLogBtnBackgroundPath(
                        authRegisterViewConfig3.getLogBtnBackground()
                    ).setAppPrivacyOne(
                        authRegisterViewConfig3.getPrivacyName1(),
                        authRegisterViewConfig3.getPrivacyUrl1()
                    ).setAppPrivacyTwo(
                        authRegisterViewConfig3.getPrivacyName2(), authRegisterViewConfig3.getPrivacyUrl2()
                    ).setAppPrivacyColor(
                        authRegisterViewConfig3.getPrivacyTextColor(), authRegisterViewConfig3.getPrivacyLinkColor()
                    ).setPrivacyState(authRegisterViewConfig3.isStatusBarTransparent())
                    .setCheckboxHidden(authRegisterViewConfig3.isCheckBoxChecked())
                    .setLogBtnToastHidden(authRegisterViewConfig3.isLoadingVisible())
                    .setSwitchAccHidden(authRegisterViewConfig3.isLogoVisible())
                    .setCheckboxHidden(authRegisterViewConfig3.isCheckBoxChecked())
                    .setLightColor(authRegisterViewConfig3.isSloganVisible())
                    .setWebViewStatusBarColor(authRegisterViewConfig3.getLogoWidth())
                    .setStatusBarColor(authRegisterViewConfig3.getLogoHeight())
                    .setWebNavTextSizeDp(authRegisterViewConfig3.getPrivacyTextSize())
                    .setNumberSizeDp(authRegisterViewConfig3.getPrivacyLineSpacing())
                    .setNumberColor(authRegisterViewConfig3.getCheckBoxColor()).setAuthPageActIn(
                        authRegisterViewConfig3.getAuthPageActInOne(), authRegisterViewConfig3.getAuthPageActInTwo()
                    ).setAuthPageActOut(
                        authRegisterViewConfig3.getAuthPageActOutOne(), authRegisterViewConfig3.getAuthPageActOutTwo()
                    ).setVendorPrivacyPrefix(authRegisterViewConfig3.getVendorPrivacyPrefix())
                    .setVendorPrivacySuffix(authRegisterViewConfig3.getVendorPrivacySuffix())
                    .setScreenOrientation(authRegisterViewConfig3.getDialogStyle())
                    //自定义协议弹窗
                    .setPrivacyAlertIsNeedShow(authRegisterViewConfig3.isNavigationBarVisible())//设置是否开启协议弹窗
                    .setPrivacyAlertIsNeedAutoLogin(authRegisterViewConfig3.isDialogDismissible())//是否开启自动登录
                    .setPrivacyAlertMaskIsNeedShow(authRegisterViewConfig3.isBottomNavVisible())//是否展示半透遮罩
                    .setPrivacyAlertAlignment(authRegisterViewConfig3.getTitleGravity())
                    .setPrivacyAlertBackgroundColor(authRegisterViewConfig3.getTitleTextColor())//背景色
                    .setPrivacyAlertOneColor(authRegisterViewConfig3.getDialogBorderColor())
                    .setPrivacyAlertTwoColor(authRegisterViewConfig3.getButtonBorderColor())
                    .setPrivacyAlertThreeColor(authRegisterViewConfig3.getButtonBgColor())
                    .setPrivacyAlertOperatorColor(authRegisterViewConfig3.getButtonTextColor())
                    .setPrivacyAlertWidth(
                        if (authRegisterViewConfig3.getTitleOffsetX() > 0)
                            authRegisterViewConfig3.getTitleOffsetX() else (screenWidth * 3 / 4.0f).toInt()
                    )
                    .setPrivacyAlertHeight(
                        if (authRegisterViewConfig3.getTitleOffsetY() > 0)
                            authRegisterViewConfig3.getTitleOffsetY() else (screenHeight / 4.0f).toInt()
                    )//协议弹窗的高度
                    .setPrivacyAlertCornerRadiusArray(authRegisterViewConfig3.getPrivacyCornerRadii())
                    //设置协议弹窗上面TitleText的字体大小
                    .setPrivacyAlertTitleTextSize(authRegisterViewConfig3.getDialogTextSize())
                    //设置协议弹窗上面TitleText字体颜色
                    .setPrivacyAlertTitleColor(authRegisterViewConfig3.getDialogTextColor())
                    //设置协议内容字体大小
                    .setPrivacyAlertContentTextSize(authRegisterViewConfig3.getDialogCornerRadius())
                    //设置协议内容字体颜色
                    .setPrivacyAlertContentColor(authRegisterViewConfig3.getButtonHighlightColor())
                    //协议内容基本字体的颜色
                    .setPrivacyAlertContentBaseColor(authRegisterViewConfig3.getButtonDisabledColor())
                    //设置协议内容文距离左右两边的距离
                    .setPrivacyAlertContentHorizontalMargin(authRegisterViewConfig3.getButtonMarginTop())
                    //设置协议内容文的展示位置
                    .setPrivacyAlertContentAlignment(authRegisterViewConfig3.getSloganGravity())
                    //设置协议内容文距离上下的间距
                    .setPrivacyAlertContentVerticalMargin(authRegisterViewConfig3.getSloganTopMargin())
                    //设置协议弹窗按钮的高度
                    .setPrivacyAlertBtnHeigth(authRegisterViewConfig3.getPrivacyTopMargin())
                    //设置协议弹窗按钮的文字
                    .setPrivacyAlertBtnContent(authRegisterViewConfig3.getPrivacyAlertBtnContent())
                    //设置协议弹窗按钮的背景图片
                    .setPrivacyAlertBtnBackgroundImgPath(authRegisterViewConfig3.getPrivacyAlertBtnBackgroundImgPath())
                    //设置按钮的文字颜色
                    .setPrivacyAlertBtnTextColor(authRegisterViewConfig3.getPrivacyAlertBtnBgColor())
                    .setPrivacyAlertEntryAnimation(authRegisterViewConfig3.getPrivacyAlertEntryAnimation())
                    .create()
                // The config takes effect only once it is handed to the helper; the three flags
                // after it are also set again on every show.
                getAuthHelperInstance().setAuthUIConfig(authUIConfig)
                getAuthHelperInstance().setAuthPageUseDayLight(true)
                getAuthHelperInstance().keepAuthPageLandscapeFullSreen(true)
                getAuthHelperInstance().expandAuthPageCheckedScope(true)
                //授权页点击事件回调
                getAuthHelperInstance().setUIClickListener { code: String?, context: Context?, jsonObj: String? ->
                    when (code) {
                        "700000", "700010", "700011" -> {
                            // Codes "700000", "700010" and "700011" all show the same cancel toast
                            // and change no state.
                            Toast.makeText(context, "用户取消一键登录", Toast.LENGTH_SHORT).show()
                        }
                        "700003" -> {
                            LogUtils.e("rust", "mActivity ${this@OneKeyLoginDelegate.activity}")
                            // Each "700003" click inverts toggled, which isToggled reports. An
                            // even number of clicks leaves it in the page's starting state.
                            toggled = !toggled
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Forwards the SDK's view-created event to the delegate of the LoginUiConfig used for the
     * layout; with no delegate, the custom views are left as inflated.
     */
    class AuthViewDelegate(private val loginUiConfig: LoginUiConfig) :
        AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {


            loginUiConfig.getDelegate()?.onViewCreated(view) //获取自定义布局的实例，您可以在这里对自定义控件做一些初始化
        }


    }

    private fun call(tokenResult: (Int, TokenResultData?) -> Unit, verifyTokenRet: TokenRet?) {
        // Loading is always hidden here. "700000" maps to 1002, and every other code, or a null
        // TokenRet, maps to 2003 with null data.
        hideLoading()
        tokenResult(if (verifyTokenRet?.code == "700000") 1002 else 2003,
            verifyTokenRet?.toTokenResult(),
        )
    }

    private fun callToken(tokenResult: (Int, TokenResultData?) -> Unit, verifyTokenRet: TokenRet?) {
        // For example, "600001" gives 2004 and "600002" gives 2005, while unknown codes or a null
        // TokenRet give 2003. "600000" gives 1000 and is the only case that leaves loading
        // visible.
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
        // The data is null only when verifyTokenRet is null.
        tokenResult(resultCode, verifyTokenRet?.toTokenResult())
    }

    /**
     * result转换
     */
    private fun TokenRet.toTokenResult(): TokenResultData {
        // Copies the TokenRet fields, in constructor order, into TokenResultData, which is what
        // the result lambdas receive.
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
