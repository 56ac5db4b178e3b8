/*
 * Routes account work to two kinds of backend: session providers found at runtime and keyed by an
 * integer tag, and static V2 service objects for login, registration, passwords, verification
 * codes, phone binding, orders and deregistration. Provider calls go through the tag lookup, and a
 * missing provider yields ResultModel.default. Service calls unwrap their result with getOrNull()
 * and convert it through ResultModel.fromBaseModel. The three login methods also pass a non-null
 * payload's data to AccountFacade.handleLoginEvent. Operations that need a signed-in user first
 * check AccountFacade.token and skip the server call when it is null.
 */
package account.manager

import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.core.util.forEach
import account.services.v2.AliServices
import account.services.v2.LoginServices
import account.services.v2.OrderServicesV2
import account.services.v2.RegisterServicesV2
import account.services.v2.UserServicesV2
import app.account2.AccountFacade
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.OrderRecordData
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NormalAccountManagerV2 {

    /**
     * Sessions keyed by their getTag() value; SparseArray.put replaces on a repeated key, so if
     * two loaded providers share a tag, the one loaded later is the one kept.
     */
    private val providers: SparseArray<AccountSession> = SparseArray()

    init {
        // Filled once at construction; providers made available after this instance exists are not
        // picked up.
        for (p in ServiceLoaderProvider.loadServices(AccountSession::class.java)) {
            providers.put(p.getTag(), p)
        }
    }

    /**
     * Delegates to the tagged provider's login(); an unknown tag, or a provider returning null,
     * becomes ResultModel.default.
     */
    suspend fun login(accountTag: Int): ResultModel {
        val tr: ResultModel? =
            providers.findSession(accountTag)?.login()

        return tr ?: ResultModel.default
    }

    /**
     * Same lookup and fallback as login, but calls the provider's bind().
     */
    suspend fun bindThirdParty(accountTag: Int): ResultModel {
        val tr: ResultModel? = providers.findSession(accountTag)?.bind()

        return tr ?: ResultModel.default
    }

    /**
     * Gives every loaded provider the same activity; detachAll is the matching call that lets each
     * provider drop it.
     */
    fun attach(activity: ComponentActivity) {
        providers.forEach { _, value ->
            value.setActivity(activity)
        }
    }

    fun detachAll() {
        providers.forEach { _, value ->
            value.detach()
        }
    }

    /**
     * Exposes the raw provider for callers needing members beyond login and bind; null when no
     * provider has this tag.
     */
    fun getProvider(accountTag: Int): AccountSession? {
        return providers.findSession(accountTag)
    }

    /***
     *
     * 一键登录
     */
    suspend fun loginWithOneKeyToken(token: String): ResultModel {

        val rModel = AliServices.loginByOneKey(token)
        // The login event fires before the result is built, and only when the payload carries
        // data. A success with a null payload falls back to rModel.toFailureResult().
        return if (rModel.isSuccess) {
            rModel.getOrNull()?.let {
                it.data?.let {
                    AccountFacade.handleLoginEvent(it)
                }
                ResultModel.fromBaseModel(it)
            } ?: rModel.toFailureResult()

        } else {
            rModel.toFailureResult()
        }
    }


    /**
     * 使用验证码登录
     */
    suspend fun loginWithVerificationCode(
        account: String,
        verificationCode: String,
        mobileCode: String
    ): ResultModel {
        // The service takes the country code first, then account, then code, which differs from
        // this method's parameter order.
        val rModel = LoginServices.loginInMobileCode(mobileCode, account, verificationCode)
        return if (rModel.isSuccess) {
            rModel.getOrNull()?.let {
                it.data?.let {
                    AccountFacade.handleLoginEvent(it)
                }
                ResultModel.fromBaseModel(it)
            } ?: rModel.toFailureResult()

        } else {
            rModel.toFailureResult()
        }
    }

    /**
     * 手机号登录
     */
    suspend fun loginWithMobilePassword(
        account: String,
        password: String,
        mobileCode: String
    ): ResultModel {
        // Same success, event and fallback handling as the verification-code login, with a
        // password instead of a code.
        val rModel = LoginServices.loginInMobilePassword(mobileCode, account, password)
        return if (rModel.isSuccess) {
            rModel.getOrNull()?.let {
                it.data?.let {
                    AccountFacade.handleLoginEvent(it)
                }
                ResultModel.fromBaseModel(it)
            } ?: rModel.toFailureResult()

        } else {
            rModel.toFailureResult()
        }
    }

    /**
     * 注册
     */
    suspend fun register(
        userName: String,
        password: String,
        verificationCode: String,
        mobileCode: String
    ): ResultModel {

        // Unlike the login methods, a successful registration does not call handleLoginEvent, so
        // no login state is set here.
        val model = RegisterServicesV2.registerMobile(
            mobile = userName,
            mobileCode = mobileCode,
            password = password,
            code = verificationCode
        ).getOrNull()
        return ResultModel.fromBaseModel(model)
    }

    /**
     * 重置密码
     */
    suspend fun resetPasswordByMobileCode(
        phoneNumber: String,
        password: String,
        verificationCode: String,
        mobileCode: String
    ): ResultModel {
        val rModel = UserServicesV2.resetPwdInMobileCode(
            mobileCode = mobileCode,
            mobile = phoneNumber,
            code = verificationCode,
            password = password
        )
        // A failed call becomes null from getOrNull() and is handed to fromBaseModel as-is.
        return ResultModel.fromBaseModel(rModel.getOrNull())
    }


    /**
     * 空操作
     */
    suspend fun emptyOperation() {

    }


    suspend fun logout(): ResultModel {
        // Clears only local account data with no server request, so the result is success in every
        // case.
        AccountFacade.clearAccountData()
        return ResultModel.success
    }

    /**
     * 注销
     */
    suspend fun unregister(): ResultModel {
        // Without a token there is no account to deregister, so the server is not contacted.
        if (AccountFacade.token == null) {
            return ResultModel.default
        }

        val rt = UserServicesV2.deregister()
        return ResultModel.fromBaseModel(rt.getOrNull())
    }


    /**
     * Returns nothing itself; any stored effect of getUserInfo lives inside UserServicesV2.
     */
    suspend fun queryUserInfo() {
        if (AccountFacade.token != null) {
            UserServicesV2.getUserInfo()
        }
    }

    suspend fun queryMemState() {
        if (AccountFacade.token != null) {
            UserServicesV2.getUserStatus()
        }
    }


    /**
     * With no token the list is empty without a request; otherwise the request runs on the IO
     * dispatcher with toasts off, and a failed call or null data also gives an empty list.
     */
    suspend fun queryOrderRecords(): List<OrderRecordData> {
        return when (AccountFacade.token) {
            null -> emptyList()
            else -> withContext(Dispatchers.IO) {
                OrderServicesV2.records(isToast = false).getOrNull()?.let {
                    it.data
                } ?: emptyList()
            }
        }
    }

    /**
     * 修改密码
     */
    suspend fun updatePassword(oldPwd: String, newPwd: String): ResultModel {

        if (AccountFacade.token == null) {
            return ResultModel.default
        }

        // Either a failed request or a null from fromBaseModel ends as ResultModel.default.
        return ResultModel.fromBaseModel(
            UserServicesV2.modifyPwd(oldPassword = oldPwd, newPassword = newPwd).getOrNull()
        ) ?: ResultModel.default

    }


    /**
     * 发送验证码
     */
    suspend fun sendMobileCode(
        account: String,
        sendCodeSceneType: Int,
        mobileCode: String = "86"
    ): ResultModel {
        val rModel: BaseModel? = SendCodeServicesV2.sendMobileCode(
            mobileCode = mobileCode,
            mobile = account,
            sendCodeSceneType = sendCodeSceneType
        ).getOrNull()

        return ResultModel.fromBaseModel(rModel)
    }

    /**
     * 验证码 手机合绑定
     */
    suspend fun bindPhoneWithCode(mobile: String, code: String): ResultModel {

        val rmodel = UserServicesV2.bindInMobileCode(mobile = mobile, code = code)
        val model: BaseModel? = rmodel.getOrNull()
        // Only a non-null body with code 0 counts as success; a null body or any other code is
        // converted by fromBaseModel.
        return if (model != null && model.code == 0) {
            ResultModel.success
        } else {
            ResultModel.fromBaseModel(model)
        }
    }


    /**
     * 一键登陆 手机号绑定
     */
    suspend fun bindPhoneByToken(token: String): ResultModel {

        val rmodel = UserServicesV2.bindInMobileToken(mobileToken = token)
        val model: BaseModel? = rmodel.getOrNull()
        // Same code-0 success rule as bindPhoneWithCode, but binds with a one-key login token
        // instead of an SMS code.
        return if (model != null && model.code == 0) {
            ResultModel.success
        } else {
            ResultModel.fromBaseModel(model)
        }


    }

}
