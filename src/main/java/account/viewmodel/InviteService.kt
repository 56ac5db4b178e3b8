package account.viewmodel

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel

/**
 * The invitation-code calls InviteViewModel makes (DefaultInviteServiceProvider answers them from
 * the server). kotlin.Result is spelt out: this package's own Result would shadow it.
 */
interface InviteService {
    suspend fun getInviteCode(): kotlin.Result<InviteCodeModel>

    suspend fun activateInvitationCode(code: String): kotlin.Result<BaseModel>

    suspend fun getInvitationUsers(): kotlin.Result<InviteListModel>
}
