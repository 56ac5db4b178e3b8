/*
 * Runs a PhoneNumberAuthHelper login flow for a subclass. The helper and one TokenListener are
 * each built lazily on first use, and the helper is configured from AccountConfig. startLoginPage
 * records the activity, measures the screen in dp and then calls the subclass hook onPageShown.
 * Token requests register the listener before asking. The listener parses each JSON result into a
 * TokenRet and passes it to successCallback or failureCallback. SDK log messages go both to Logger
 * and to an analytics event.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Surface
import ads.utils.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PnsLoggerHandler
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import analytics.AnalyticsHelp
import analytics.buriedpoint.BuriedPoint
import app.util.Logger

abstract class LoginAuthBase {
    var activity: Activity? = null
    var context: Context? = null
    var screenWidth = 0
    var screenHeight = 0
    var successCallback: ((TokenRet) -> Unit)? = null
    var failureCallback: ((TokenRet) -> Unit)? = null
    /**
     * Timeout for getLoginToken and getVerifyToken; preLogin and preLoginDefault take their own
     * timeout instead.
     */
    var timeoutMs = 5000

    /**
     * authHelperLazy's initializer reads this, so the helper and every later caller share one
     * listener instance.
     */
    private val tokenListenerLazy = lazy {
        createTokenListener(this@LoginAuthBase)
    }

    /**
     * Kotlin's default lazy is synchronized. If createAuthHelper throws, no value is stored and
     * the next access runs the initializer again.
     */
    private val authHelperLazy = lazy {
        createAuthHelper(this@LoginAuthBase)
    }

    /**
     * Only startLoginPage assigns this; the other methods go through getAuthHelperInstance and do
     * not depend on it.
     */
    var authHelper: PhoneNumberAuthHelper? = null

    fun startLoginPage(mActivity: Activity) {
        this.activity = mActivity
        this.context = mActivity
        this.authHelper = getAuthHelperInstance()

        // Always portrait here, which maps to ROTATION_180 below, so the two measured values are
        // stored as measured.
        updateScreenSize(mActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Runs last, so the subclass sees activity, context, authHelper and the screen size
        // already set.
        onPageShown()
    }

    fun updateScreenSize(activity: Activity, orientation: Int) {
        val screenHeight: Int = DensityUtils.pxToDp(activity, ScreenUtils.getScreenHeight().toFloat())
        val screenWidth: Int = DensityUtils.pxToDp(activity, ScreenUtils.getScreenWidth().toFloat())
        val screenRotation = activity.windowManager.defaultDisplay.rotation
        // SCREEN_ORIENTATION_BEHIND falls back to the orientation the activity requested
        val currentOrientation = if (ActivityInfo.SCREEN_ORIENTATION_BEHIND == orientation) {
            activity.requestedOrientation
        } else {
            orientation
        }
        // Example: with orientation BEHIND and a requestedOrientation of
        // SCREEN_ORIENTATION_UNSPECIFIED, no branch matches, so the display's current rotation is
        // used.
        val rotation: Int
        when (currentOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> rotation = Surface.ROTATION_90
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> rotation = Surface.ROTATION_90
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> rotation = Surface.ROTATION_180
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> rotation = Surface.ROTATION_180
            else -> rotation = screenRotation
        }
        // The measured values are stored as measured, for 0/180 as for 90/270.
        when (rotation) {
            // Each Surface rotation (0, 90, 180 or 270) lands in one of the two branches, so both
            // fields are always updated, in dp.
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                this.screenHeight = screenHeight
                this.screenWidth = screenWidth
            }

            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                this.screenHeight = screenHeight
                this.screenWidth = screenWidth
            }
        }
    }

    fun getAuthHelperInstance() = authHelperLazy.value

    fun getTokenListener(): TokenResultListener = tokenListenerLazy.value

    /**
     * Overridable. By default the pre-fetch result only reaches PreLoginCallback, which just logs
     * it.
     */
    open fun preLoginDefault(timeout: Int) {
        getAuthHelperInstance().accelerateLoginPage(timeout, PreLoginCallback())
    }

    fun preLogin(timeout: Int, tokenListener: PreLoginResultListener) {
        getAuthHelperInstance().accelerateLoginPage(timeout, tokenListener)
    }

    /**
     * The listener is set again before every request; context stays null until startLoginPage has
     * run.
     */
    fun fetchLoginToken() {
        getAuthHelperInstance().setAuthListener(getTokenListener())
        getAuthHelperInstance().getLoginToken(context, timeoutMs)
    }

    fun quitLoginPage2() {
        getAuthHelperInstance().quitLoginPage()
    }

    /**
     * Uses the same listener as fetchLoginToken, so results also reach successCallback and
     * failureCallback. No context is passed here.
     */
    fun verifyToken() {
        getAuthHelperInstance().setAuthListener(getTokenListener())

        getAuthHelperInstance().getVerifyToken(timeoutMs)
    }

    fun hideLoading() {
        getAuthHelperInstance().hideLoginLoading()
    }

    abstract fun onPageShown()

    class PreLoginCallback : PreLoginResultListener {
        override fun onTokenSuccess(accessCode: String) {
            Logger.info("onTokenSuccess: 预取号成功")
        }

        override fun onTokenFailed(vendor: String?, code: String?) {
            Logger.info("onTokenSuccess: 预取号失败  $vendor  $code")
        }
    }

    class PnsLogHandler : PnsLoggerHandler {
        /**
         * One event object per handler. Every non-null message, at any level, adds a parameter to
         * it and calls finish.
         */
        val logger: BuriedPoint = AnalyticsHelp.eventFor("PhoneNumberAuth", null)

        /**
         * Each level logs the raw message through Logger, null included, and forwards only
         * non-null text under a key named after the level.
         */
        override fun debug(msg: String?) {
            Logger.info("PhoneNumberAuth debug: $msg")
            if (msg != null) {
                logger.addParam("debug", msg).finish()
            }
        }

        override fun verbose(verboseMsg: String?) {
            Logger.info("PhoneNumberAuth verbose: $verboseMsg")
            if (verboseMsg != null) {
                logger.addParam("verbose", verboseMsg).finish()
            }
        }

        override fun info(verboseMsg: String?) {
            Logger.info("PhoneNumberAuth info: $verboseMsg")
            if (verboseMsg != null) {
                logger.addParam("info", verboseMsg).finish()
            }
        }

        override fun monitor(msg: String?) {
            Logger.info("PhoneNumberAuth monitor: $msg")
            if (msg != null) {
                logger.addParam("monitor", msg).finish()
            }
        }

        override fun warning(msg: String?) {
            Logger.info("PhoneNumberAuth warning: $msg")
            if (msg != null) {
                logger.addParam("warning", msg).finish()
            }
        }

        override fun error(msg: String?) {
            Logger.info("PhoneNumberAuth error: $msg")
            if (msg != null) {
                logger.addParam("error", msg).finish()
            }
        }
    }

    class TokenListener(val loginAuth: LoginAuthBase) : TokenResultListener {
        override fun onTokenSuccess(ret: String?) {
            try {
                // A parse failure, or an exception thrown by successCallback, is caught and
                // printed, and nothing else happens.
                val tokenRet = TokenRet.fromJson(ret)

                loginAuth.successCallback?.invoke(tokenRet)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(ret: String?) {
            Logger.info("onTokenFailed: $ret")

            try {
                val tokenRet = TokenRet.fromJson(ret)

                // The callback runs before the code checks, so it sees the result even when the
                // page is then quit.
                loginAuth.failureCallback?.invoke(tokenRet)

                // Only code 700000 closes the login page here; 600000 is only logged.
                if ("700000" == tokenRet.code) {
                    loginAuth.getAuthHelperInstance().quitLoginPage()
                }

                if ("600000" == tokenRet.code) {
                    Logger.info("tokenResultListener:  token success")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun createTokenListener(loginAuth: LoginAuthBase) = TokenListener(loginAuth)

        fun createAuthHelper(loginAuth: LoginAuthBase): PhoneNumberAuthHelper {
            // The helper is fetched before the channel is checked. The token listener gets created
            // here if it does not exist yet.
            val authHelper = PhoneNumberAuthHelper.getInstance(AccountConfig.instance.context, loginAuth.getTokenListener())

            // An empty packageChannel throws inside authHelperLazy, so every getAuthHelperInstance
            // call fails again until the channel is set.
            if (AccountConfig.instance.packageChannel.isEmpty()) {
                throw IllegalArgumentException("配置错误 AUTH_SECRET 为空")
            }

            authHelper.setAuthSDKInfo(AccountConfig.instance.packageChannel)

            // SDK logging follows whether AccountConfig reports itself initialized; upload is
            // turned on unconditionally.
            authHelper.reporter.setLoggerEnable(AccountConfig.instance.isInitialized())

            authHelper.reporter.setUploadEnable(true)

            authHelper.reporter.setLoggerHandler(PnsLogHandler())

            return authHelper
        }
    }
}
