/*
 * Wraps each login, registration and mobile-binding request of the API service in two entry
 * points. The suspend form hands the request to the inherited setSubscribe with the flag true and
 * returns its nullable model. The @JvmStatic form hands the same request to the inherited
 * subscribe2 together with a ResultObserver. Both forms fetch the service from
 * ServerAPI.getApiService() on every call and keep no state of their own, so each pair differs
 * only in how the outcome reaches the caller.
 */
package account.services

import com.ralbenex.accountservices.moudle.GetMobileModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.net.ServerAPI
import app.net.ResultObserver

/**
 * The deprecation only raises a warning, so every method below stays callable, and ReplaceWith
 * lets the IDE quick-fix switch callers to LoginServicesV2.
 */
@Deprecated("Use LoginServicesV2 instead", replaceWith = ReplaceWith("LoginServicesV2", "com.ralbenex.accountservices.servicesV2.LoginServicesV2"))
object LoginServices : AccountServices() {

    /**
     * 三方授权后，绑定手机号码获取token
     */
    suspend fun thirdBindMobile(openid:String, accessToken:String , authName: String, mobile:String? = null, code:String? = null, qqAppId:String? = null,  token:String? = null):LoginModel? {
        // The optional values default to null and are forwarded unchanged, and no check is made
        // here that any of them is set.
        return setSubscribe(ServerAPI.getApiService().thirdBindMobile(openid, accessToken, authName, mobile, code, qqAppId,  token), true)
    }

    /**
     * 注册接口
     */
    suspend fun register(mobileCode: String = "86", mobile: String,  password: String, code: String,):RegisterModel? {
        // mobileCode is "86" when the caller omits it, and a null return must be handled by the
        // caller because nothing here validates or retries.
        return setSubscribe(ServerAPI.getApiService().register(mobileCode, mobile, password, code), true)
    }

    /**
     * 一键登录获取手机号码
     */
    suspend fun getMobile(token: String):GetMobileModel?{
        return setSubscribe(ServerAPI.getApiService().getMobile(token), true)
    }

    /**
     * 一键登陆
     */
    suspend fun loginWithAliOneKeyToken(token: String):LoginModel? {
        return setSubscribe(ServerAPI.getApiService().loginWithAliOneKeyToken(token), true)
    }

    /**
     * Unlike the other suspend logins, this one has no default arguments, and it passes token and
     * mobile in that order to the API call.
     */
    suspend fun loginWithMobileVerifyToken(token:String,mobile:String):LoginModel? {
        return setSubscribe(ServerAPI.getApiService().loginWithMobileVerifyToken(token, mobile), true)
    }


    /**
     * 密码登录
     */
    suspend fun loginWithPsd(mobileCode: String = "86", mobile: String, password: String):LoginModel? {
        return setSubscribe(ServerAPI.getApiService().loginWithPsd(mobileCode, mobile, password),true)
    }

    /**
     * 三方授权登录
     */
    suspend fun loginWithThirdAuthorization(openid: String,accessToken: String,authName: String, qqAppId: String? = null):LoginModel?{
        return setSubscribe(ServerAPI.getApiService().loginWithThirdAuthorization(openid, accessToken, authName, qqAppId),true)
    }

    /**
     * 验证码登录
     */
    suspend fun loginWithVerificationCode(mobileCode: String = "86", mobile: String, code: String,):LoginModel?{
        return setSubscribe(ServerAPI.getApiService().loginWithVerificationCode(mobileCode, mobile, code), true)
    }

    @JvmStatic
    fun registerAsync(mobileCode: String = "86", mobile: String, password: String, code: String, observer: ResultObserver<RegisterModel>) {
        subscribe2(ServerAPI.getApiService().register(mobileCode, mobile, password, code), observer)
    }

    /**
     * There are no defaults here, unlike thirdBindMobile, so callers pass each nullable value
     * explicitly, with null where it is unused.
     */
    @JvmStatic
    fun thirdBindMobileAsync(openid:String, accessToken:String , authName:String, mobile:String?, code:String?, qqAppId:String?, token:String?, observer: ResultObserver<LoginModel>) {
        subscribe2(ServerAPI.getApiService().thirdBindMobile(openid, accessToken, authName, mobile, code, qqAppId, token), observer)
    }

    @JvmStatic
    fun getMobileAsync(token: String, observer: ResultObserver<GetMobileModel>) {
        subscribe2(ServerAPI.getApiService().getMobile(token), observer)
    }

    @JvmStatic
    fun loginWithAliOneKeyTokenAsync(token: String, observer: ResultObserver<LoginModel>) {
        subscribe2(ServerAPI.getApiService().loginWithAliOneKeyToken(token), observer)
    }

    @JvmStatic
    fun loginWithMobileVerifyTokenAsync(token: String, mobile: String, observer: ResultObserver<LoginModel>) {
        subscribe2(ServerAPI.getApiService().loginWithMobileVerifyToken(token, mobile), observer)
    }

    @JvmStatic
    fun loginWithPsdAsync(mobileCode: String = "86", mobile: String, password: String, observer: ResultObserver<LoginModel>) {
        subscribe2(ServerAPI.getApiService().loginWithPsd(mobileCode, mobile, password), observer)
    }

    /**
     * Because observer follows the defaulted qqAppId, Kotlin callers who skip qqAppId must pass
     * observer as a named argument.
     */
    @JvmStatic
    fun loginWithThirdAuthorizationAsync(openid: String, accessToken: String, authName: String, qqAppId: String? = null, observer: ResultObserver<LoginModel>) {
        subscribe2(ServerAPI.getApiService().loginWithThirdAuthorization(openid, accessToken, authName, qqAppId), observer)
    }

    @JvmStatic
    fun loginWithVerificationCodeAsync(mobileCode: String = "86", mobile: String, code: String, observer: ResultObserver<LoginModel>) {
        // This sends the same request as loginWithVerificationCode, but the result goes to
        // observer instead of being returned.
        subscribe2(ServerAPI.getApiService().loginWithVerificationCode(mobileCode, mobile, code), observer)
    }

}
