/*
 * Routes account operations between an optional platform provider and a local
 * NormalAccountManagerV2 provider that is always present, through one lazily built singleton. The
 * platform provider is the first implementation that ServiceLoaderProvider finds. Each call picks
 * a side in one of three ways: by matching the provider's tag, by whether AccountConfig reports
 * the account service enabled, or by whether AccountFacade holds a token. When the chosen side
 * yields null, several calls fall back to ResultModel.default. attach and detach pass the activity
 * lifecycle to both providers, and logout and queryOrderRecord combine the results of both sides.
 */
package account.manager

import account.services.v2.UserServicesV2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import app.account.AccountConfig
import app.account2.AccountFacade
import app.util.Logger
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.OrderRecordData
import com.ralbenex.accountservices.moudle.v2.SubStateData

class AccountManagerDispatcher2 private constructor() {

    /**
     * This is null when the service loader finds no implementation, so each use below goes through
     * a safe call and either does nothing or falls through to the local provider.
     */
    private var platformProvider: AccountManagerV2? = ServiceLoaderProvider.loadServices(
        AccountManagerV2::class.java
    ).toList().firstOrNull()

    private var localProvider = NormalAccountManagerV2()

    companion object {
        const val CODE_887 = 887
        const val CODE_888 = 888
        const val CODE_889 = 889
        const val CODE_890 = 890
        // Volatile lets a thread that reads instance outside the lock see a fully built object.
        // getInstance checks once without the lock and again inside it, so only one dispatcher is
        // created.
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: AccountManagerDispatcher2? = null

        fun getInstance(): AccountManagerDispatcher2 {
            if (instance == null) {
                synchronized(AccountManagerDispatcher2::class.java) {
                    if (instance == null) {
                        instance = AccountManagerDispatcher2()
                    }
                }
            }
            return instance!!
        }
    }


    suspend fun syncAccount() {
        // With the account service enabled or no platform provider, a logged-in user syncs locally
        if (AccountConfig.getInstance().isEnabled || platformProvider == null) {
            val accessToken = AccountFacade.token
            if (!accessToken.isNullOrBlank()) {
                localProvider.queryMemState()
                return
            }
        }
        // Reached when the platform path is chosen or when no token is held. With the service
        // enabled, no provider and no token, nothing is synced.
        platformProvider?.sync()
    }

    // 查询平台订单数据
    suspend fun queryOrderRecord(): List<OrderRecordData>? {
        val orderRecord = platformProvider?.queryRecords()
        val accountOrderRecord = localProvider.queryOrderRecords()
        // Platform records come first and local ones follow. A missing provider or a null platform
        // list leaves only the local records.
        if (orderRecord != null) {
            return orderRecord + accountOrderRecord
        }

        return accountOrderRecord
    }

    suspend fun queryRecords(): List<OrderRecordData>? {
        return platformProvider?.queryRecords()
    }

    suspend fun refreshToken() {
        // Only when the service is disabled and a provider exists does the platform refresh
        // replace the local user info query.
        if (!AccountConfig.getInstance().isEnabled) {
            platformProvider?.let {
                return it.refreshToken()
            }
        }

        localProvider.queryUserInfo()
    }

    suspend fun authenticateByPhone(phone: String, code: String, mobileToken: String, countryCode: String = "86"): ResultModel? {
        return localProvider.register(phone, code, mobileToken, countryCode)
    }

    suspend fun verifyPhoneCode(phone: String, code: String, mobileToken: String, countryCode: String): ResultModel? {
        return localProvider.resetPasswordByMobileCode(phone, code, mobileToken, countryCode)
    }

    suspend fun restoreMem(): ResultModel? {
        // Here the platform result is absent or null. emptyOperation still runs, but its value is
        // dropped and ResultModel.default is returned.
        return platformProvider?.restoreMem() ?: localProvider.emptyOperation().run {
            ResultModel.default
        }
    }

    suspend fun silentLogin(tag: Int): ResultModel? {
        // An unknown tag or a null silentLogin result both give ResultModel.default.
        return findPlatform(tag)?.silentLogin() ?: return ResultModel.default
    }

    suspend fun unregister(): ResultModel? {
        // The platform unregister runs whatever the config says. With the account service enabled,
        // its result is discarded and the local unregister decides.
        val platformUnregisterResult = platformProvider?.unregister()
        if (!AccountConfig.getInstance().isEnabled) {
            return platformUnregisterResult ?: ResultModel.default
        }

        return localProvider.unregister()
    }

    suspend fun updateBindPhone(mobileCode: String = "86", mobile: String, mobileToken: String): BaseModel? {
        // Without a token no request is sent and null is returned. A failed request also gives
        // null through getOrNull.
        AccountFacade.token ?: return null

        return UserServicesV2.modifyLocalAccountInMobile(mobileCode, mobile, mobileToken).getOrNull()
    }

    suspend fun queryAccountDetail(email: String, emailCode: String): ResultModel? {
        return localProvider.updatePassword(email, emailCode)
    }

    fun attach(activity: ComponentActivity) {
        platformProvider?.attach(activity)
        localProvider.attach(activity)
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(
        mobile: String? = null, code: String? = null, mobileToken: String? = null
    ): ResultModel? {
        // A mobileToken takes priority over mobile and code. Without it, both mobile and code are
        // required, and any missing value or null local result gives ResultModel.default.
        if (mobileToken != null) {
            return localProvider.bindPhoneByToken(mobileToken)
        }

        if (mobile == null) return ResultModel.default
        if (code == null) return ResultModel.default
        return localProvider.bindPhoneWithCode(mobile, code) ?: return ResultModel.default
    }

    /**
     * 调度执行
     */
    suspend fun dispatch(
        tag: Int,
        token: String? = null,
        identityToken: String? = null,
        authCode: String? = null
    ): ResultModel? {
        // An unknown tag returns ResultModel.default. When authCode is given, it is verified
        // instead of token and identityToken.
        val loginOperations = findPlatform(tag) ?: return ResultModel.default

        return if (authCode != null) loginOperations.verifyToken(authCode) else {
            loginOperations.verifyCode(token, identityToken)
        }
    }

    //绑定第三方
    suspend fun bindThirdPart(label: Int): ResultModel? {
        Logger.info("bindThirdPart!!! tag:$label")
        // Only a platform provider whose tag equals label handles the binding. A missing provider
        // or a different tag sends label to the local bindThirdParty.
        platformProvider?.takeIf {
            it.tag == label
        } ?: return localProvider.bindThirdParty(label)

        return platformProvider?.bindThirdPart() ?: ResultModel.default
    }

    /**
     * 撤销一切
     */
    fun detach() {
        platformProvider?.detach()
        localProvider.detachAll()
    }

    suspend fun queryPlatformResult(): ResultModel? {
        return platformProvider?.loginPlatform()
    }

    suspend fun getBindStatus(): BindModel? {
        // The same token guard and getOrNull handling as updateBindPhone apply here.
        AccountFacade.token ?: return null

        return UserServicesV2.getBindStatus().getOrNull()
    }

    fun getOpenId(): String? {
        return platformProvider?.openID
    }

    fun findPlatform(tag: Int): LoginOperationsV2? {
        // The platform provider wins on a matching tag. For example, with a platform tag of 5, tag
        // 5 returns the platform, while tag 3 is looked up locally and may give null.
        if (platformProvider?.tag == tag) {
            return platformProvider
        }

        return localProvider.getProvider(tag)
    }

    /***
     * tag:标签，key
     * mobile：绑定的手机
     *  验证码的获取以及验证码的验证成功之后走的都是这个tag
     *
     */
    suspend fun bindAccount(tag: Int, mobile: String, countryCode: String = "86"): ResultModel? {
        return localProvider.sendMobileCode(mobile, tag, countryCode)
    }

    /**
     * 登录
     */
    suspend fun login(tag: Int): ResultModel? {
        Logger.info("login: $tag")
        // This uses the same tag gate as bindThirdPart: a mismatch or no provider means the local
        // login handles the tag.
        platformProvider?.takeIf {
            it.tag == tag
        } ?: return localProvider.login(tag)

        return platformProvider?.loginPlatform() ?: ResultModel.default
    }

    /**
     * 登录
     */
    suspend fun signIn(mobile: String, password: String, countryCode: String = "86"): ResultModel? {
        return localProvider.loginWithMobilePassword(mobile, password, countryCode)
    }

    suspend fun queryOrderStatus(code: String): ResultModel? {
        return localProvider.loginWithOneKeyToken(code)
    }

    suspend fun bindEmail(mobile: String, code: String, countryCode: String = "86"): ResultModel? {
        return localProvider.loginWithVerificationCode(mobile, code, countryCode)
    }

    suspend fun logout(): ResultModel {
        // This starts true so that without a platform provider the local logout still runs. A null
        // platform result is judged by ResultModel.default's ifSuccess.
        var platformLogoutResult = true
        platformProvider?.let {
            val logout = it.logout() ?: ResultModel.default
            platformLogoutResult = logout.ifSuccess
        }

        // The local logout is skipped when the platform logout failed. The reported outcome is the
        // local result alone.
        val normalLogoutResult = if (platformLogoutResult) localProvider.logout().ifSuccess else false

        val message = if (normalLogoutResult) "退出登录成功" else "退出登录失败"

        // Only normalLogoutResult and the message vary; the first argument is fixed at "1".
        return ResultModel("1", message, normalLogoutResult)
    }
    fun purchase(activity: Activity, productId: String) {
        platformProvider?.purchase(activity, productId)
    }

    fun dispatchActivityResult(tag: Int, requestCode: Int, resultCode: Int, intent: Intent?) {
        // A tag that findPlatform cannot resolve drops the activity result without any call.
        findPlatform(tag)?.onActivityResult(requestCode, resultCode, intent)
    }

    suspend fun queryAccountServiceOrderRecord(): List<OrderRecordData>? {
        return localProvider.queryOrderRecords()
    }

    suspend fun queryActiveSubscriptions(): List<SubStateData>? {
        // A missing provider or a null result gives an empty list, so callers never receive null
        // here.
        return platformProvider?.queryActiveSubscriptions() ?: emptyList()
    }
}
