package account.manager

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel

/**
 * A third-party sign-in session (WeChatAccountManager, tag 3), found through the ServiceLoader
 * and kept by NormalAccountManagerV2 under its tag. Its login is the platform's auth request.
 */
interface AccountSession : LoginOperationsV2 {

    override suspend fun login(): ResultModel? = requestWeChatAuth()

    suspend fun bind(): ResultModel?

    suspend fun requestWeChatAuth(): ResultModel

    suspend fun unbind(): ResultModel

    suspend fun signOut(): ResultModel

    suspend fun onlySignIn(): ResultModel

    fun detach()

    fun getTag(): Int
    fun setTag(tag: Int)

    fun getOpenID(): String?
    fun setOpenID(openId: String?)

    fun getUnionId(): String?
    fun setUnionId(unionId: String?)

    fun getAccessToken(): String?
    fun setAccessToken(accessToken: String?)

    fun getAppId(): String?
    fun setAppId(appId: String?)

    fun getNickName(): String?
    fun setNickName(nickName: String?)

    fun getAvatarUrl(): String?
    fun setAvatarUrl(avatarUrl: String?)

    fun isAutoSignIn(): Boolean
    fun setAutoSignIn(autoSignIn: Boolean)

    fun setActivity(activity: ComponentActivity)
}
