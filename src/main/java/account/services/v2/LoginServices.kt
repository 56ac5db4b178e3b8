/*
 * Wraps the account API's login calls in suspending functions that each return a Result of
 * LoginModel. Every method picks an endpoint (loginThirdParty, loginOAuth or loginAccount) and
 * fixes the login type string for it. It then passes the caller's credentials through and hands
 * the returned observable to setSubscribeResult along with the isToast flag. The methods share
 * only the api field and keep no other state, so they can be called in any order.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * A Kotlin object, so there is a single instance, and api is fetched once, when the object is
 * first used.
 */
object LoginServices : AccountServicesV2() {

    @JvmField
    val api = ServerV2API.getAccountInfoApi()

    /**
     * 获取第三方登录信息
     */
    suspend fun loginInThirdParty(
        type: String,
        openId: String? = null,
        unionId: String? = null,
        accessToken: String? = null,
        thirdCode: String? = null,
        qrUuid: String? = null,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Unlike the other methods, this one takes the type string from the caller and forwards
        // every optional argument as given, so any argument left out reaches the endpoint as null.
        val observable = api.loginThirdParty(type, openId, unionId, accessToken, thirdCode, qrUuid)
        // isToast is forwarded unchanged, and the Result from setSubscribeResult is returned as
        // is.
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 微信登录
     * @param openId 第三方OpenId
     * @param unionId 可不传,第三方unionId
     * @param accessToken 第三方AccessToken
     */
    suspend fun loginInWechat(
        openId: String,
        unionId: String?,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // These arguments are positional, so their order must match loginOAuth's parameters: type,
        // openId, unionId, accessToken. A null unionId is passed through as null.
        val observable = api.loginOAuth("wechat", openId, unionId, accessToken)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 微信公众号登录
     * @param qrUuid 第三方二维码uuid
     */
    suspend fun loginInWechatPublic(qrUuid: String, isToast: Boolean = true): Result<LoginModel> {
        // Only qrUuid is given, by name; every other loginOAuth parameter keeps its default.
        val observable = api.loginOAuth("wechat_public", qrUuid = qrUuid)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 小米登录
     * @param openId 第三方OpenId
     * @param unionId 可不传
     * @param accessToken 第三方AccessToken
     */
    suspend fun loginInXiaomi(
        openId: String,
        unionId: String?,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Same call shape as the wechat login; only the type string differs.
        val observable = api.loginOAuth("xiaomi", openId, unionId, accessToken)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 邮箱验证码登录
     * @param code 验证码
     */
    suspend fun loginInEmailCode(
        email: String,
        code: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Named arguments skip the mobile parameters, so email and code land in the right slots.
        val observable =
            api.loginAccount("email_code", email = email, code = code)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 邮箱密码登录
     * @param password 密码
     */
    suspend fun loginInEmailPassword(
        email: String,
        password: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Same endpoint as the email code login, but with type "email" and a password instead of a
        // code.
        val observable =
            api.loginAccount("email", email = email, password = password)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * FaceBook登录
     * @param openId 第三方OpenId
     * @param accessToken 第三方提供
     */
    suspend fun loginInFacebook(
        openId: String,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // No unionId is sent here, so accessToken must be passed by name to skip that slot.
        val observable = api.loginOAuth("facebook", openId, accessToken = accessToken)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 谷歌登录
     * @param openId 第三方OpenId
     * @param accessToken 第三方提供
     */
    suspend fun loginInGoogle(
        openId: String,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        val observable = api.loginOAuth("google", openId, accessToken = accessToken)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 华为登录
     * @param openId 第三方OpenId
     * @param unionId 可不传
     * @param accessToken 第三方AccessToken
     */
    suspend fun loginInHuawei(
        openId: String,
        unionId: String?,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Same call shape as the wechat and xiaomi logins, with unionId allowed to be null.
        val observable = api.loginOAuth("huawei", openId, unionId, accessToken)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 手机验证码登录
     * @param mobileCode 区号
     * @param mobile 手机号
     * @param code 验证码
     */
    suspend fun loginInMobileCode(
        mobileCode: String? = "86",
        mobile: String,
        code: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // mobileCode defaults to "86" only when the caller omits it. Because the parameter is
        // nullable, an explicit null is forwarded as null rather than replaced by the default.
        val observable =
            api.loginAccount("mobile_code", mobileCode, mobile, code = code)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * 手机密码登录
     * @param mobileCode 区号
     * @param mobile 手机号
     * @param password 密码
     */
    suspend fun loginInMobilePassword(
        mobileCode: String? = "86",
        mobile: String,
        password: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // mobileCode and mobile are positional and must stay in that order. password is named, as
        // code is in the mobile code login.
        val observable =
            api.loginAccount("mobile", mobileCode, mobile, password = password)
        return setSubscribeResult(observable, isToast)
    }

    /**
     * QQ登录
     * @param openId 第三方OpenId
     * @param accessToken 第三方提供
     */
    suspend fun loginInQQ(
        openId: String,
        accessToken: String,
        isToast: Boolean = true
    ): Result<LoginModel> {
        // Like the Facebook and Google logins, only openId and accessToken are sent.
        val observable = api.loginOAuth("qq", openId, accessToken = accessToken)
        return setSubscribeResult(observable, isToast)
    }
}
