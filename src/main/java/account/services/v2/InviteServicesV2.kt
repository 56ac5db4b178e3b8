/*
 * Wraps invite-code server calls as suspend functions: each one calls the shared api and passes
 * its response and isToast to the inherited setSubscribeResult, which returns the Result. isToast
 * defaults to true only for activation.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * As a singleton object, every caller shares one api instance.
 */
object InviteServicesV2 : AccountServicesV2() {

    @JvmField
    val api = ServerV2API.getSyncApi()

    /**
     * 激活邀请码
     */
    suspend fun activateInvitationCode(code: String, isToast: Boolean = true): Result<BaseModel> = setSubscribeResult(api.activateInvitationCode(code), isToast)


    /**
     * 获取邀请码
     */
    suspend fun getInviteCode(isToast: Boolean= false): Result<InviteCodeModel> = setSubscribeResult(api.getInviteCode(), isToast)


    /**
     * 获取邀请列表
     */
    suspend fun getInvitationUsers(isToast: Boolean = false): Result<InviteListModel> = setSubscribeResult(api.getInvitationUsers(), isToast)


}
