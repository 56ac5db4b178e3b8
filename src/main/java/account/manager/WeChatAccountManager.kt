/*
 * Turns the UMeng SDK's callback-based WeChat authorization into suspending calls, then uses the
 * returned credentials either to log in to the server or to bind them to the current account.
 * requestWeChatAuth starts the SDK request, stores its continuation in onCallback and suspends.
 * authListener saves the profile fields and then resumes that continuation. The autoSignIn flag
 * decides whether a server sign-in runs before resuming. bind and onlySignIn clear the flag around
 * the request and restore it afterwards. setActivity must come before any auth request, because
 * every UMeng call and the sign-in coroutine depend on that activity.
 */
package account.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AccountConfig
import app.account2.AccountFacade
import app.util.Logger
import account.services.v2.UserServicesV2
import account.services.v2.LoginServices
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.commonbase.utils.resumeSafely
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.service.ServiceImpl

/**
 * tag defaults to 3 and is only read and written through getTag and setTag.
 */
@ServiceImpl(AccountSession::class)
class WeChatAccountManager(private var tag: Int = 3):AccountSession, LoginOperationsV2 {


    private val TAG = "WXAccountManager"
    private var openId: String? = null
    private var unionId: String? = null
    private var nickName: String? = null
    private var avatarUrl: String? = null
    private var accessToken: String? = null
    /**
     * Starts as "wechat" and is passed as the first argument of bindInThird.
     */
    private var appId: String? = "wechat"

    private var activity: ComponentActivity? = null

    // Pending auth request, resumed by the UMeng auth listener
    private var onCallback: CancellableContinuation<ResultModel>? = null

    /**
     * When true, a successful auth continues into signInServer. When false, the listener resumes
     * with ResultModel.success without contacting the server.
     */
    private var autoSignIn: Boolean = true



    override suspend fun bind(): ResultModel? {
        // Auto sign-in is turned off so the auth step only collects WeChat credentials. The early
        // return, the catch block and the normal path each set it back to true.
        setAutoSignIn(false)
        val weChatAccountService = AccountConfig.getInstance().getPayProvider()
            ?: return ResultModel.default.also { setAutoSignIn(true) }

        val loginResult = try {
            requestWeChatAuth()
        } catch (e: Throwable) {
            setAutoSignIn(true)
            throw e
        }
        // Binding needs an existing account token. Without one, or when auth did not succeed, the
        // call ends with ResultModel.default.
        if (AccountFacade.token == null || !loginResult.ifSuccess){
            setAutoSignIn(true)
            return ResultModel.default
        }

        // The non-null assertions rely on onComplete having stored openid and the access token,
        // and on appId not having been set to null.
        val result = UserServicesV2.bindInThird(
            getAppId()!!,
            getOpenID()!!,
            getUnionId() ?: "",
            getAccessToken()!!,
            getAvatarUrl(),
            getNickName()
        )
        val resultData = result.getOrNull()
        setAutoSignIn(true)

        // A missing result and any non-zero code both map to default; only code 0 counts as
        // success.
        return if(resultData==null || resultData.code!=0){
            ResultModel.default
        }else{
            ResultModel.success
        }
    }

    /**
     * Sends the unionId stored through setUnionId, or an empty string when none has been set.
     */
    private suspend fun signInServer(openid: String?, accessToken: String?): ResultModel {
        val result = LoginServices.loginInWechat(openid!!, getUnionId() ?: "", accessToken!!)
        return ResultModel.fromBaseModel(result.getOrNull())
    }


    /**
     * Enables authorization on user-info fetch, starts the WeChat platform request, then suspends
     * until authListener resumes onCallback.
     */
    override suspend fun requestWeChatAuth(): ResultModel {
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(activity).setShareConfig(shareConfig)
        UMShareAPI.get(activity)
            .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
        // onCallback is a single field, so a second overlapping request replaces the first
        // continuation, and only the latest one is resumed.
        return suspendCancellableCoroutine { cor->
            onCallback = cor
        }
    }


    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {

                Logger.debugTagged(TAG, "callback for start auth")

        }

        override fun onComplete(shareMedia: SHARE_MEDIA, i: Int, map: Map<String, String>) {

                Logger.debugTagged(TAG, "callback for auth success")

            // All four map values are stored even when null, which overwrites any earlier values.
            val openid = map["openid"]
            val accessToken = map["accessToken"]

            setNickName(map["name"])
            setAvatarUrl(map["iconurl"])
            setOpenID(openid)
            setAccessToken(accessToken)
            if (onCallback != null && openid != null && accessToken != null) {
                // Launched in the activity's lifecycle scope because signInServer suspends. If
                // activity is null, the elvis branch resumes with default instead.
                activity?.lifecycleScope?.launch {

                    // The flag is read at callback time. bind and onlySignIn therefore restore it
                    // only after the suspended request has returned.
                    if (!isAutoSignIn()) {
                        onCallback?.resumeSafely(ResultModel.success)
                        return@launch
                    }

                    val resultModel = signInServer(openid, accessToken)
                    onCallback?.resumeSafely(resultModel)
                } ?: onCallback?.resumeSafely(ResultModel.default)
            } else {
                onCallback?.resumeSafely(ResultModel.default)
            }
        }

        override fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable) {

                Logger.debugTagged(TAG, "wx callback for auth failed")
            
            val errorMsg = throwable.message
            if (errorMsg != null && onCallback != null) {
                // Passes the SDK's error message through with code "-1" and a false flag.
                onCallback?.resumeSafely(ResultModel("-1",errorMsg, false))
            } else {
                onCallback?.resumeSafely(ResultModel.default)
            }
        }

        override fun onCancel(shareMedia: SHARE_MEDIA, i: Int) {
            // Cancellation also resumes the caller, with code "-1" and a fixed message, so the
            // suspended request does not stay waiting.
            onCallback?.resumeSafely(ResultModel("-1","用户取消", false))
            
        }
    }



    /**
     * Only the activity reference is dropped; a pending onCallback is not resumed here.
     */
    override fun detach() {
        activity = null
    }

    override suspend fun unbind(): ResultModel {
        return ResultModel.default
    }

    override suspend fun signOut(): ResultModel {
        return ResultModel.success
    }

    override fun setUnionId(unionId: String?) {
        this.unionId = unionId
    }

    override fun getUnionId(): String? {
        return unionId
    }

    override fun getOpenID(): String? {
        return openId
    }

    override fun getTag(): Int {
        return tag
    }

    override fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    /**
     * The finally block restores the caller's previous flag even when the request throws or is
     * cancelled.
     */
    override suspend fun onlySignIn(): ResultModel {
        val pre = isAutoSignIn()
        setAutoSignIn(false)
        val result = try {
            requestWeChatAuth()
        } finally {
            setAutoSignIn(pre)
        }
        return result
    }

    override fun isAutoSignIn(): Boolean {
        return autoSignIn
    }

    override fun getAppId(): String? {
        return appId
    }


    override fun setNickName(nickName: String?) {
        this.nickName = nickName
    }

    override fun setActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    override fun getAccessToken(): String? {
        return accessToken
    }

    /**
     * Hands the host activity's result to UMShareAPI for the pending authorization.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    override fun setAppId(appId: String?) {
        this.appId = appId
    }

    override fun setTag(tag: Int) {
        this.tag = tag
    }

    override fun getNickName(): String? {
        return nickName
    }

    override fun setAutoSignIn(autoSignIn: Boolean) {
        this.autoSignIn = autoSignIn
    }

    override fun setOpenID(openId: String?) {
        this.openId = openId
    }

    override fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

}
