/*
 * Declares the V1 server's HTTP endpoints as Retrofit methods. Each annotation gives the path, and
 * each parameter becomes a query entry (@Query) or a form field (@Field, allowed only on
 * @FormUrlEncoded methods). The one exception is the raw @Body upload in resetHeadImage. Every
 * method returns an RxJava Observable, which runs the request when subscribed and emits the parsed
 * model. Calls that take a token send it as a query or form field, never as a header.
 */
package api

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.BindAuthModel
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.moudle.GetMobileModel
import com.ralbenex.accountservices.moudle.MemStatusModel
import com.ralbenex.accountservices.moudle.OrderRecordModel
import com.ralbenex.accountservices.moudle.PayOrderModel
import com.ralbenex.accountservices.moudle.PayStatusModel
import com.ralbenex.accountservices.moudle.ProductModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.ResetNameAndAvatarModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * V1 account server (ServerAPI): app update, verification codes and sign-in. Its nested services
 * hold the orders and products ([ExtraService]) and the user's account ([SupportService]).
 */
interface AccountApi {

    /**
     * channel is sent as a query entry on a GET; no token is taken.
     */
    @GET("/api/v1/app/checkUpdate")
    fun checkAppUpdate(@Query("channel") channel: String): Observable<CheckAppInfoModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/emailCode")
    fun getEmailVerificationCode(@Field("email") email: String): Observable<BaseModel>

    /**
     * mobileCode and mobile go as separate fields, as in register and loginWithVerificationCode;
     * type is passed on to the server unchanged.
     */
    @FormUrlEncoded
    @POST("/api/v1/passport/mobileCode")
    fun getMobileVerificationCode(
        @Field("mobileCode") mobileCode: String,
        @Field("mobile") mobile: String,
        @Field("type") type: String
    ): Observable<BaseModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/thirdBindMobile")
    fun thirdBindMobile(
        @Field("openid") openid: String,
        @Field("accessToken") accessToken: String,
        @Field("authName") authName: String,
        @Field("mobile") mobile: String?,
        @Field("code") code: String?,
        @Field("qqAppId") qqAppId: String?,
        @Field("token") token: String?
    ): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/register")
    fun register(
        @Field("mobileCode") mobileCode: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): Observable<RegisterModel>

    /**
     * Takes the same single token field as loginWithAliOneKeyToken, but posts to a different path
     * and answers with GetMobileModel.
     */
    @FormUrlEncoded
    @POST("/api/v1/passport/getMobile")
    fun getMobile(@Field("token") token: String): Observable<GetMobileModel>

    /**
     * Every login method from here down answers with LoginModel, the type that handleLoginModel in
     * AccountManager and AccountManagerV2 takes.
     */
    @FormUrlEncoded
    @POST("/api/v1/passport/loginOneKey")
    fun loginWithAliOneKeyToken(@Field("token") token: String): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/loginVerifyToken")
    fun loginWithMobileVerifyToken(
        @Field("token") token: String,
        @Field("mobile") mobile: String
    ): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/loginPassword")
    fun loginWithPsd(
        @Field("mobileCode") mobileCode: String,
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Observable<LoginModel>

    /**
     * A null qqAppId is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/passport/loginThird")
    fun loginWithThirdAuthorization(
        @Field("openid") openid: String,
        @Field("accessToken") accessToken: String,
        @Field("authName") authName: String,
        @Field("qqAppId") qqAppId: String?
    ): Observable<LoginModel>

    @FormUrlEncoded
    @POST("/api/v1/passport/loginCode")
    fun loginWithVerificationCode(
        @Field("mobileCode") mobileCode: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): Observable<LoginModel>

    /** V1 orders, pay status and products. */
    interface ExtraService {

        // A GET, so orderNo and tradeSign travel in the query string next to the token.
        @GET("/api/v1/vipOrder/payStatus")
        fun getPayStatus(
            @Query("token") token: String,
            @Query("orderNo") orderNo: String,
            @Query("tradeSign") tradeSign: String
        ): Observable<PayStatusModel>

        // payOrderWithSubject and payOrder post to the same path and differ only in the extra
        // paySubject field.
        @FormUrlEncoded
        @POST("/api/v1/vipOrder/order")
        fun payOrderWithSubject(
            @Field("token") token: String,
            @Field("paySubject") paySubject: String,
            @Field("payType") payType: String,
            @Field("pid") pid: String
        ): Observable<PayOrderModel>

        @FormUrlEncoded
        @POST("/api/v1/vipOrder/order")
        fun payOrder(
            @Field("token") token: String,
            @Field("payType") payType: String,
            @Field("pid") pid: String
        ): Observable<PayOrderModel>

        // The three ralreVo calls identify the item by productId, not by the pid that payOrder
        // sends.
        @FormUrlEncoded
        @POST("/api/v1/vipOrder/ralreVo/order")
        fun payOrderByRalreVo(
            @Field("token") token: String,
            @Field("productId") productId: String
        ): Observable<PayOrderModel>

        @GET("/api/v1/vipOrder/ralreVo/query")
        fun ralreVoQuery(
            @Query("token") token: String,
            @Query("productId") productId: String
        ): Observable<PayStatusModel>

        // Answers only with BaseModel, which carries no order data.
        @FormUrlEncoded
        @POST("/api/v1/vipOrder/ralreVo/unSub")
        fun aliUnSub(
            @Field("token") token: String,
            @Field("productId") productId: String
        ): Observable<BaseModel>

        // All three product calls return ProductModel, and only withRalreVo takes a token. That
        // token is nullable, so with null the query entry is omitted.
        @GET("/api/v1/vipProduct/all")
        fun getMemberProductListByAll(): Observable<ProductModel>

        @GET("/api/v1/vipProduct/show")
        fun getMemberProductListByShow(): Observable<ProductModel>

        @GET("/api/v1/vipProduct/withRalreVo")
        fun getMemberProductListContainRalreVo(@Query("token") token: String?): Observable<ProductModel>

        // records and recordsWithRalreVo both answer with OrderRecordModel and need only the
        // token.
        @GET("/api/v1/vipOrder/records")
        fun getOrderRecords(@Query("token") token: String): Observable<OrderRecordModel>

        @GET("/api/v1/vipOrder/recordsWithRalreVo")
        fun getOrderRecordsWithRalreVo(@Query("token") token: String): Observable<OrderRecordModel>
    }

    /** V1 user account: phone, password, bindings, profile, membership state. */
    interface SupportService {

        @FormUrlEncoded
        @POST("/api/v1/vipUser/updateBindPhone")
        fun updateBindPhone(
            @Field("token") token: String,
            @Field("mobileCode") mobileCode: String,
            @Field("account") account: String,
            @Field("code") code: String
        ): Observable<BindPhoneModel>

        /**
         * Also answers with BindPhoneModel, the same model as updateBindPhone.
         */
        @FormUrlEncoded
        @POST("/api/v1/vipUser/updatePassword")
        fun updatePsd(
            @Field("token") token: String,
            @Field("account") account: String,
            @Field("oldPwd") oldPwd: String,
            @Field("newPwd") newPwd: String
        ): Observable<BindPhoneModel>

        /**
         * Unlike loginWithThirdAuthorization, qqAppId is non-null here, so callers must always
         * pass a string.
         */
        @FormUrlEncoded
        @POST("/api/v1/vipUser/bindThird")
        fun bindThirdAccount(
            @Field("token") token: String,
            @Field("openid") openid: String,
            @Field("accessToken") accessToken: String,
            @Field("authName") authName: String,
            @Field("qqAppId") qqAppId: String
        ): Observable<BindAuthModel>

        @GET("/api/v1/vipUser/bindStatus")
        fun getBindAccountStatus(@Query("token") token: String): Observable<BindStatusModel>

        @GET("/api/v1/vipUser/userInfo")
        fun getUserInfo(@Query("token") token: String): Observable<UserInfoModel>

        @GET("/api/v1/vipUser/status")
        fun getUserMemState(@Query("token") token: String): Observable<MemStatusModel>

        @FormUrlEncoded
        @POST("/api/v1/vipUser/logout")
        fun logout(@Field("token") token: String): Observable<BaseModel>

        /**
         * The only non-form POST: the token goes in the query string because the body is the raw
         * RequestBody, whose content type the caller sets.
         */
        @POST("/api/v1/vipUser/avatar")
        fun resetHeadImage(@Query("token") token: String, @Body body: RequestBody): Observable<ResetNameAndAvatarModel>

        @FormUrlEncoded
        @POST("/api/v1/vipUser/name")
        fun resetName(
            @Field("token") token: String,
            @Field("account") account: String
        ): Observable<ResetNameAndAvatarModel>

        /**
         * Grouped under SupportService but posted to a passport path, and it takes no token, so it
         * can run for someone who is not signed in.
         */
        @FormUrlEncoded
        @POST("/api/v1/passport/resetPassword")
        fun resetPsd(
            @Field("mobileCode") mobileCode: String,
            @Field("account") account: String,
            @Field("code") code: String,
            @Field("password") password: String
        ): Observable<RegisterModel>
    }

    /** A third V1 service; no call of the app goes through it. */
    interface AuxiliaryService
}
