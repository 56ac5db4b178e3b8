/*
 * Lays out the V2 provider contract: the same session properties as the V1 AccountManager and
 * suspend account calls. It adds record and subscription queries that return lists rather than a
 * ResultModel, and a purchase that starts from an Activity and returns nothing.
 */
package account.manager

import android.app.Activity
import androidx.activity.ComponentActivity
import app.account2.AccountFacade
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.moudle.OrderRecordData
import com.ralbenex.accountservices.moudle.v2.SubStateData

/**
 * A platform account provider (found through the ServiceLoader by AccountManagerDispatcher2):
 * its own sign-in, sync, records, subscriptions and purchase.
 */
interface AccountManagerV2 : LoginOperationsV2 {
    var openID: String?
    var accessToken: String?
    var refreshToken: String?
    var userId: String?
    var nickname: String?
    var sessionKey: String?
    var enabled: Boolean
    val tag: Int

    suspend fun clearSession()

    suspend fun cancelLogin(): ResultModel?

    /** 拉取用户信息 */
    suspend fun fetchUserInfo(): ResultModel? = ResultModel.default

    /** A login answer with data is stored as the logged-in account. */
    fun handleLoginModel(loginModel: LoginModel?): ResultModel {
        // Same body as AccountManager.handleLoginModel: data, when present, goes to AccountFacade,
        // and a result is built even for a null model.
        loginModel?.data?.let { AccountFacade.handleLoginEvent(it) }
        return ResultModel.fromBaseModel(loginModel)
    }

    suspend fun unbindAccount(): ResultModel?

    suspend fun signOut(): ResultModel?

    suspend fun refresh(): ResultModel?

    suspend fun reset()

    suspend fun bindAccount(): ResultModel?

    suspend fun sync()

    /**
     * A suspend call separate from the refreshToken property. It returns nothing, while the
     * property holds a value.
     */
    suspend fun refreshToken()

    suspend fun queryRecords(): List<OrderRecordData>?

    suspend fun restoreMem(): ResultModel?

    suspend fun unregister(): ResultModel?

    suspend fun bindThirdPart(): ResultModel?

    suspend fun loginPlatform(): ResultModel?

    suspend fun logout(): ResultModel?

    suspend fun queryActiveSubscriptions(): List<SubStateData>?

    fun purchase(activity: Activity, productId: String)

    fun attach(activity: ComponentActivity)

    fun attachActivity(activity: ComponentActivity)

    fun detach()
}
