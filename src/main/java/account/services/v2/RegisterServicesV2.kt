package account.services.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.RegisterApi

object RegisterServicesV2: AccountServicesV2() {

    @JvmField
    val serverApi: RegisterApi = ServerV2API.getConfigApi2()


    /*
         * 邮箱注册
         * */
    suspend fun registerEmail(email: String, code: String, password: String? = null, isToast: Boolean = true): Result<BaseModel> {
        return serverApi.register(
            "email_code", code, email = email, password = password
        ).subscribeResult(isToast)
    }

    /*
     * 手机号注册
     * */
    suspend fun registerMobile(mobileCode: String? = "86", mobile: String, code: String, password: String? = null, isToast: Boolean = true): Result<BaseModel> {
        // mobileCode defaults to "86", but callers may still pass null explicitly.
        return serverApi.register("mobile_code", code, mobileCode, mobile, password = password).subscribeResult(isToast)
    }

    suspend fun registerMobileToken(token: String, isToast: Boolean = true): Result<BaseModel> {
        // Quick registration sends only the token, with no code, number or password.
        return serverApi.register("mobile_quick", token = token).subscribeResult(isToast)
    }
    /*
    * 第三方注册
    * */
    suspend fun registerThirdParty(type: String, openId: String, unionId: String? = null, accessToken: String, userAvatar: String? = null, userName: String? = null, isToast: Boolean = true): Result<BaseModel> {
        // Unlike the other calls, no registration kind is passed first, so register's default
        // applies and thirdPartyType carries the provider.
        return serverApi.register(thirdPartyType = type, openId = openId, unionId = unionId, accessToken = accessToken, userAvatar = userAvatar, userName = userName).subscribeResult(isToast)
    }
}
