/*
 * Registers and signs in with a one-key carrier token in a single server call of type
 * mobile_quick. It passes the answer and isToast to the inherited setSubscribeResult, which builds
 * the Result<LoginModel>.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.RegisterApi

object AliServices : AccountServicesV2() {

    private val api: RegisterApi = ServerV2API.getRegisterApi()

    /**
     * 一键登录：运营商 token 注册并登录（mobile_quick）
     */
    suspend fun loginByOneKey(token: String, isToast: Boolean = true): Result<LoginModel> {
        return setSubscribeResult(api.registerAndLogin("mobile_quick", null, null, null, null, null, token, null, null, null, null, null, null, null), isToast)
    }
}
