/*
 * Registration calls that all go through the one RegisterApi.register endpoint, each filling a
 * different subset of its fourteen positional arguments and leaving the rest null. Every call
 * hands the endpoint's result and isToast to the inherited setSubscribeResult, which produces the
 * Result<BaseModel>.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.RegisterApi

object RegisterServicesV2: AccountServicesV2() {

    /**
     * Fetched once, when the object is first initialized, and shared by every call below.
     */
    @JvmField
    val serverApi: RegisterApi = ServerV2API.getRegisterApi()


    /*
         * 邮箱注册
         * */
    suspend fun registerEmail(email: String, code: String, password: String? = null, isToast: Boolean = true): Result<BaseModel> {
        // The email goes in the fifth slot and the mobile fields stay null; a null password is
        // passed through as is.
        return setSubscribeResult(serverApi.register(
            "email_code", code, null, null, email, password, null, null, null, null, null, null, null, null
        ), isToast)
    }

    /*
     * 手机号注册
     * */
    suspend fun registerMobile(mobileCode: String? = "86", mobile: String, code: String, password: String? = null, isToast: Boolean = true): Result<BaseModel> {
        // mobileCode defaults to "86", but a caller can still pass null explicitly.
        return setSubscribeResult(serverApi.register("mobile_code", code, mobileCode, mobile, null, password, null, null, null, null, null, null, null, null), isToast)
    }

    suspend fun registerMobileToken(token: String, isToast: Boolean = true): Result<BaseModel> {
        // Quick mobile registration sends only the token, in the seventh slot, with no code or
        // number.
        return setSubscribeResult(serverApi.register("mobile_quick", null, null, null, null, null, token, null, null, null, null, null, null, null), isToast)
    }
    /*
    * 第三方注册
    * */
    suspend fun registerThirdParty(type: String, openId: String, unionId: String? = null, accessToken: String, userAvatar: String? = null, userName: String? = null, isToast: Boolean = true): Result<BaseModel> {
        // Unlike the other calls, no registration kind is passed first: the provider goes in type.
        return setSubscribeResult(serverApi.register(type, null, null, null, null, null, null, openId, unionId, accessToken, null, null, userAvatar, userName), isToast)
    }
}
