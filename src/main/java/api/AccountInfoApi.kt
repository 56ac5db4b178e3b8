package api

import com.ralbenex.accountservices.moudle.v2.LoginModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * V2 sign-in: by account (mobile or email, with a code or a password), by a third party, or by
 * OAuth. `type` picks the way; fields left null are not sent.
 */
interface AccountInfoApi {

    @FormUrlEncoded
    @POST("/api/passport/login")
    fun loginAccount(
        @Field("type") type: String,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("code") code: String? = null,
        @Field("password") password: String? = null
    ): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/passport/thirdLogin")
    fun loginThirdParty(
        @Field("type") type: String,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null
    ): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/passport/oauth")
    fun loginOAuth(
        @Field("type") type: String,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("qrUuid") qrUuid: String? = null
    ): Observable<LoginModel>
}
