/*
 * Declares what a V1 platform account provider must offer. It has session values as mutable
 * properties and suspend calls that each answer with a ResultModel, except clearSession, reset,
 * syncAccount and revokeSession, which return nothing. It also has attach and detach for the
 * hosting activity. Only two members have bodies: fetchUserInfo, which answers
 * ResultModel.default, and handleLoginModel.
 */
package account.manager

import androidx.activity.ComponentActivity
import app.account2.AccountFacade
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel

/** V1 platform account provider (found through the ServiceLoader by AccountManagerDispatcher). */
@Deprecated("V2: AccountManagerV2")
interface AccountManager : LoginOperations {
    var openID: String?
    var accessToken: String?
    var refreshToken: String?
    var userId: String?
    var nickname: String?
    var sessionKey: String?
    var enabled: Boolean
    val tag: Int

    suspend fun login(): ResultModel?
    suspend fun cancelLogin(): ResultModel?
    suspend fun fetchUserInfo(): ResultModel? = ResultModel.default
    suspend fun unbindAccount(): ResultModel?
    suspend fun signOut(): ResultModel?
    suspend fun refresh(): ResultModel?
    suspend fun bindAccount(): ResultModel?
    suspend fun silentLogin(): ResultModel?
    suspend fun queryAccountInfo(): ResultModel?
    suspend fun logout(): ResultModel?
    suspend fun unregister(): ResultModel?
    suspend fun restoreMem(): ResultModel?
    suspend fun bindThirdPart(): ResultModel?
    suspend fun clearSession()
    suspend fun reset()
    suspend fun syncAccount()
    suspend fun revokeSession()

    /** A login answer with data is stored as the logged-in account. */
    fun handleLoginModel(loginModel: LoginModel?): ResultModel {
        // Only a non-null model with non-null data is handed to AccountFacade; either way,
        // fromBaseModel builds the returned result from the possibly null model.
        loginModel?.data?.let { AccountFacade.handleLoginEvent(it) }
        return ResultModel.fromBaseModel(loginModel)
    }

    fun attachActivity(activity: ComponentActivity)
    fun attach(activity: ComponentActivity)
    fun detach()
}
