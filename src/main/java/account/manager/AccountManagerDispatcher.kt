/*
 * Routes account work (verification-code requests, logins, logout, unregistering, third-party
 * binding, session refresh and activity results) to one of two backends: an optional
 * AccountManager taken from ServiceLoaderProvider, and a NormalIAccountManager repository. Each
 * method picks a backend in one of three ways: it compares an integer key with the service's tag,
 * checks whether the service exists, or reads AccountConfig's isEnabled flag. Both backends are
 * created once, together with the lazily built singleton, and every caller shares them. attach
 * passes an activity to both backends, detach calls detach on both, and onActivityResult forwards
 * results to whichever handler findService picks.
 */
package account.manager

import account.services.UserServices
import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.ComponentActivity
import app.account.AccountConfig
import app.util.Logger
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.ResultModel
import app.account2.AccountFacade

@Deprecated("已废弃,请调用 AccountManagerDispatcherV2")
class AccountManagerDispatcher private constructor() {

    /**
     * Source retention keeps the annotation itself out of the compiled class. Only its companion
     * string constants reach runtime, where they are passed as the type argument of
     * forwardRequest.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoginType {
        companion object {
            const val TYPE_1 = "1"
            const val TYPE_2 = "2"
            const val TYPE_3 = "3"
            const val TYPE_4 = "4"
            const val TYPE_5 = "5"
            const val TYPE_6 = "6"
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AccountManagerDispatcher? = null

        val INSTANCE: AccountManagerDispatcher
            get() {
                if (instance == null) {
                    synchronized(AccountManagerDispatcher::class.java) {
                        if (instance == null) {
                            instance = AccountManagerDispatcher()
                        }
                    }
                }
                return instance!!
            }

        const val REQUEST_CODE_PRIMARY = 0x377
        const val REQUEST_CODE_SECONDARY = 0x378
        const val REQUEST_CODE_TERTIARY = 0x379
    }

    /**
     * Takes the first implementation the loader yields, or null when none is registered. With
     * null, every service?. call below either falls back to the repository or does nothing.
     */
    private var service: AccountManager? =
        ServiceLoaderProvider.loadServices(AccountManager::class.java).toList().firstOrNull()

    private var repository = NormalIAccountManager()


    /**
     * Whatever the login type, this only asks the repository for a verification code, passing the
     * identifier, type string and nation code through unchanged.
     */
    suspend fun forwardRequest(code: String, type: String, nationCode: String = "86"): ResultModel {
        return repository.getVerificationCode(code, type, nationCode)
    }

    suspend fun loginWithType1(phone: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(phone, LoginType.TYPE_1, nationCode)
    }

    suspend fun loginWithType3(openId: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(openId, LoginType.TYPE_3, nationCode)
    }

    /**
     * Uses the same type constant as loginWithCode, so both build the same request; likewise
     * loginWithType6 and loginWithPlatform6.
     */
    suspend fun loginWithType4(code: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(code, LoginType.TYPE_4, nationCode)
    }

    suspend fun loginWithType5(wcToken: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(wcToken, LoginType.TYPE_5, nationCode)
    }

    suspend fun loginWithType6(accessToken: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(accessToken, LoginType.TYPE_6, nationCode)
    }

    suspend fun loginWithCode(code: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(code, LoginType.TYPE_4, nationCode)
    }

    suspend fun loginWithPlatform6(accessToken: String, nationCode: String = "86"): ResultModel {
        return forwardRequest(accessToken, LoginType.TYPE_6, nationCode)
    }


    suspend fun loginWithCredentials(phone: String, password: String, nationCode: String = "86"): ResultModel {
        return repository.loginWithPassword(phone, password, nationCode)
    }

    suspend fun loginWithToken(token: String): ResultModel {
        return repository.loginWithAliOneKeyToken(token)
    }

    suspend fun registerWithCode(phone: String, code: String, nationCode: String = "86"): ResultModel {
        return repository.loginWithVerificationCode(phone, code, nationCode)
    }

    suspend fun silentLogin(type: Int): ResultModel {
        // Without a loaded service, or when the service returns null, this yields
        // ResultModel.default.
        return service?.silentLogin() ?: ResultModel.default
    }

    suspend fun login(key: Int): ResultModel {

        // The service handles the call only when its tag equals the key. For example, with tag 3 a
        // key of 3 queries the service's account info, while a key of 5 or a missing service goes
        // to repository.login(5).
        return if (service == null || service!!.tag != key) {
            repository.login(key)
        } else {
            service?.queryAccountInfo() ?: ResultModel.default
        }

    }

    suspend fun logout(): ResultModel {

        // The service logs out first. If it fails, or returns null and ResultModel.default reports
        // failure, the repository logout is skipped. The returned code is always "1", and the
        // boolean carries the outcome.
        var isLoggedOut = true

        service?.let {
            val logoutResult = it.logout() ?: ResultModel.default
            isLoggedOut = logoutResult.ifSuccess
        }

        if (isLoggedOut) isLoggedOut = repository.logout().ifSuccess

        return ResultModel("1", if (isLoggedOut) "退出登录成功" else "退出登录失败", isLoggedOut)
    }

    suspend fun unregister(): ResultModel {
        // The service's unregister runs whenever a service exists, even when the config is enabled
        // and its result is then discarded in favour of the repository's.
        val stateBUnRegisterResult = service?.unregister()

        return if (!AccountConfig.getInstance().isEnabled) {
            stateBUnRegisterResult ?: ResultModel.default
        } else {
            repository.unregister()
        }
    }

    suspend fun dispatchRequest(key: Int, phone: String? = null, code: String? = null, accessToken: String? = null): ResultModel? {
        val handler = findService(key) ?: return ResultModel.default
        // A non-null accessToken takes precedence, and checkCode is not called. A key with no
        // matching handler returns ResultModel.default.
        return if (accessToken != null) handler.checkAccessToken(accessToken) else handler.checkCode(phone, code)
    }

    // Uses the SDK service while the config is disabled, otherwise the repository
    suspend fun refreshSession() {
        // The return inside let only fires when a service exists. Without one, the repository path
        // runs even while the config is disabled.
        if (!AccountConfig.getInstance().isEnabled) {
            service?.let {
                it.syncAccount()
                return
            }
        }

        repository.queryMemState()
    }

    // Uses the SDK service while the config is disabled, otherwise the repository
    suspend fun revokeSession() {
        if (!AccountConfig.getInstance().isEnabled) {
            service?.let {
                it.revokeSession()
                return
            }
        }

        repository.queryUserInfo()
    }

    suspend fun restoreMem(): ResultModel {
        // repository.idle runs only when there is no service or the service returns null; the
        // result is then ResultModel.default.
        return service?.restoreMem() ?: let {
            repository.idle()

            ResultModel.default
        }
    }

    suspend fun bindThirdPart(key: Int): ResultModel {
        Logger.d("bindThirdPart!!! tag:$key")

        // Same tag rule as login: the service binds only when its tag equals the key.
        return if (service == null || service!!.tag != key) {
            repository.bindThirdPart(key)
        } else {
            service?.bindThirdPart() ?: ResultModel.default
        }
    }

    suspend fun bindPhone(phone: String, code: String, password: String, nationCode: String = "86"): ResultModel {
        return repository.resetPassword(phone, code, password, nationCode)
    }

    suspend fun submitCredentials(account: String, code: String, password: String, extra: String): ResultModel {
        return repository.register(account, code, password, extra)
    }

    suspend fun updatePassword(newPassword: String, password: String, token: String): ResultModel {
        return repository.updatePassword(newPassword, password, token)
    }

    fun findService(tag: Int): LoginOperations? {
        return when {
            // A matching service tag wins. Otherwise the repository's handler is used, which may
            // be null.
            service?.tag == tag -> service
            else -> repository.getHandler(tag)
        }
    }

    suspend fun getAccountInfo() = service?.queryAccountInfo()

    suspend fun updateBindPhone(mobileCode: String = "86", mobile: String, code: String): BindPhoneModel? {
        // With no token, this returns null without calling UserServices.
        val accessToken = AccountFacade.token ?: return null

        return UserServices.updateBindPhone(accessToken, mobileCode, mobile, code)
    }

    suspend fun getBindStatus(): BindStatusModel? {
        val accessToken = AccountFacade.token ?: return null

        return UserServices.getBindAccountStatus(accessToken)
    }

    /**
     * The service may be absent; the repository is always attached.
     */
    fun attach(activity: ComponentActivity) {
        service?.attach(activity)

        repository.attach(activity)
    }

    fun detach() {
        service?.detach()
        repository.detach()
    }

    fun getOpenId() = service?.openID

    fun onActivityResult(key: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        // When no handler matches the key, the result is dropped.
        findService(key)?.onActivityResult(requestCode, resultCode, data)
    }
}
