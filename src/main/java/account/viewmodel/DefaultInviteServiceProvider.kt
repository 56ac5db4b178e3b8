/*
 * Implements InviteService by passing each call straight to InviteServicesV2 and returning its
 * kotlin.Result as it is, so failures arrive exactly as InviteServicesV2 reports them.
 */
package account.viewmodel

import account.services.v2.InviteServicesV2
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel

object DefaultInviteServiceProvider : InviteService {
    override suspend fun getInviteCode(): kotlin.Result<InviteCodeModel> = InviteServicesV2.getInviteCode()

    override suspend fun activateInvitationCode(code: String): kotlin.Result<BaseModel> =
        InviteServicesV2.activateInvitationCode(code)

    override suspend fun getInvitationUsers(): kotlin.Result<InviteListModel> =
        InviteServicesV2.getInvitationUsers()
}
