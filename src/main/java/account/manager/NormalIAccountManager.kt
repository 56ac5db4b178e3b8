/*
 * Routes account actions either to activity-bound handlers or to static login and user services,
 * and wraps each response in a ResultModel. Construction loads every ActivityBoundHandler service
 * into a map keyed by its tag. attach and detach forward an activity's lifecycle to all of those
 * handlers. Tag-based login and binding go to the matching handler. Password, code and token
 * logins pass any returned data to AccountFacade.handleLoginResult before wrapping it. Calls that
 * need a stored token return ResultModel.default when there is none.
 */
package account.manager

import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.core.util.forEach
import account.services.AppServices
import account.services.LoginServices
import account.services.UserServices
import app.account2.AccountFacade
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.moudle.ResultModel

@Deprecated(
    message = "已废弃",
    replaceWith = ReplaceWith("NormalIAccountManagerV2", "com.ralbenex.accountservices.manager.NormalIAccountManagerV2")
)
class NormalIAccountManager {

    /**
     * Keyed by each handler's tag, so at most one handler exists per tag.
     */
    private val handlers = SparseArray<ActivityBoundHandler>()

    init {
        // put replaces an existing entry, so if two loaded handlers share a tag, the one loaded
        // last is kept.
        ServiceLoaderProvider.loadServices(ActivityBoundHandler::class.java)
            .forEach { handlers.put(it.tag, it) }
    }

    fun attach(activity: ComponentActivity) {
        handlers.forEach { _, handler -> handler.attach(activity) }
    }

    /**
     * Falls back to ResultModel.default when no handler is registered for accountTag.
     */
    suspend fun bindThirdPart(accountTag: Int): ResultModel {
        val handler = findHandler(handlers, accountTag)
        return handler?.bindThirdPart() ?: ResultModel.default
    }

    fun detach() {
        handlers.forEach { _, handler -> handler.detach() }
    }

    /**
     * indexOfKey returns a negative index for an absent key. For example, with tags 1 and 3
     * loaded, key 2 gives a negative index and the method returns null rather than reading the
     * array.
     */
    private fun findHandler(array: SparseArray<ActivityBoundHandler>, key: Int): ActivityBoundHandler? {
        val index = array.indexOfKey(key)
        return if (index >= 0) {
            array[key]
        } else {
            null
        }
    }

    fun getHandler(accountTag: Int): ActivityBoundHandler? {
        return findHandler(handlers, accountTag)
    }

    suspend fun getVerificationCode(
        account: String,
        smsType: String,
        mobileCode: String = "86"
    ): ResultModel {
        val model = AppServices.getMobileVerificationCode(account, smsType, mobileCode)
        return ResultModel.fromBaseModel(model)
    }

    suspend fun idle() {
    }

    suspend fun login(accountTag: Int): ResultModel {
        val handler = findHandler(handlers, accountTag)
        return handler?.login() ?: ResultModel.default
    }

    /**
     * A null service response yields ResultModel.default. Otherwise any non-null data is handed to
     * AccountFacade.handleLoginResult before the wrapper is built, so the facade is updated before
     * the caller sees the result.
     */
    suspend fun loginWithAliOneKeyToken(token: String): ResultModel {
        val model = LoginServices.loginWithAliOneKeyToken(token)
        return model?.let {
            it.data?.also { AccountFacade.handleLoginResult(it) }
            ResultModel.fromBaseModel(it)
        } ?: run {
            ResultModel.default
        }
    }

    /**
     * Same null handling and login-result hand-off as the one-key token login, using account,
     * password and mobileCode.
     */
    suspend fun loginWithPassword(
        account: String,
        password: String,
        mobileCode: String,
    ): ResultModel {
        val model = LoginServices.loginWithPsd(mobileCode, account, password)
        return model?.let {
            it.data?.also { AccountFacade.handleLoginResult(it) }
            ResultModel.fromBaseModel(it)
        } ?: run {
            ResultModel.default
        }
    }

    /**
     * Same flow again, with the verification code in place of a password.
     */
    suspend fun loginWithVerificationCode(
        account: String,
        verificationCode: String,
        mobileCode: String,
    ): ResultModel {
        val model = LoginServices.loginWithVerificationCode(mobileCode, account, verificationCode)
        return model?.let {
            it.data?.also { AccountFacade.handleLoginResult(it) }
            ResultModel.fromBaseModel(it)
        } ?: run {
            ResultModel.default
        }
    }

    /**
     * Only clears local account data through AccountFacade and makes no service call, so it always
     * returns ResultModel.success.
     */
    suspend fun logout(): ResultModel {
        AccountFacade.clearAccountData()
        return ResultModel.success
    }

    suspend fun queryMemState() {
        AccountFacade.token?.also {
            val model = UserServices.getUserMemState(it)
        }
    }

    suspend fun queryUserInfo() {
        AccountFacade.token?.also {
            val model = UserServices.getUserInfo(it)
        }
    }

    suspend fun register(
        userName: String,
        password: String,
        verificationCode: String,
        mobileCode: String
    ): ResultModel {
        val model = LoginServices.register(mobileCode, userName, password, verificationCode)
        return ResultModel.fromBaseModel(model)
    }

    suspend fun resetPassword(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String
    ): ResultModel {
        val model = UserServices.resetPsd(mobileCode, phoneNumber, verificationCode, password)
        return ResultModel.fromBaseModel(model)
    }

    /**
     * Needs the stored token. Without one, no request is sent and ResultModel.default is returned.
     */
    suspend fun unregister(): ResultModel {
        return AccountFacade.token?.let {
            val model = UserServices.logout(it)
            ResultModel.fromBaseModel(model)
        } ?: run {
            ResultModel.default
        }
    }

    /**
     * The token is sent together with the account and both passwords. With no token,
     * ResultModel.default is returned without calling the service.
     */
    suspend fun updatePassword(account: String, oldPwd: String, newPwd: String): ResultModel {
        return AccountFacade.token?.let {
            val model = UserServices.updatePsd(it, account, oldPwd, newPwd)
            ResultModel.fromBaseModel(model)
        } ?: run {
            ResultModel.default
        }
    }
}
