package api

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.InviteCodeModel
import com.ralbenex.accountservices.moudle.v2.InviteListModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * V2 invitation codes: the user's own code, the users who used it, and activating someone's code.
 */
interface SyncApi {

    @FormUrlEncoded
    @POST("/api/vipUser/invitation/activate")
    fun activateInvitationCode(@Field("code") code: String): Observable<BaseModel>

    @GET("/api/vipUser/invitation/code")
    fun getInviteCode(): Observable<InviteCodeModel>

    @GET("/api/vipUser/invitation/users")
    fun getInvitationUsers(): Observable<InviteListModel>
}
