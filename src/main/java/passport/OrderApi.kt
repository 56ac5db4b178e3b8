/*
 * Declares Retrofit endpoints, each returning an RxJava Observable, for placing orders, checking
 * payment and order history, listing products, and querying or cancelling subscriptions per
 * channel. order creates an order for a product id, and payQuery looks an order up by its number.
 * Each channel's querys call returns a SubStateModel, and its unSub posts the identifiers that
 * channel needs. POST calls are form-encoded, while GET calls take query parameters.
 */
package passport

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.OrderRecordModel
import com.ralbenex.accountservices.moudle.PayStatusModel
import com.ralbenex.accountservices.moudle.ProductModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * V2 orders, products and subscriptions (Alipay "ralreVo", Huawei, Xiaomi).
 */
interface OrderApi {

    @FormUrlEncoded
    @POST("/api/vipOrder/order")
    fun order(@Field("pid") pid: String, @Field("payType") payType: Int?): Observable<OrderModel>

    @GET("/api/vipOrder/payQuery")
    fun payQuery(@Query("orderNo") orderNo: String): Observable<PayStatusModel>

    @GET("/api/vipOrder/records")
    fun records(): Observable<OrderRecordModel>

    @GET("/api/vipOrder/ralreVo/query")
    fun ralreVoQuery(@Query("productId") productId: String): Observable<PayStatusModel>

    @GET("/api/vipOrder/ralreVo/querys")
    fun ralreVoQuerys(): Observable<SubStateModel>

    @FormUrlEncoded
    @POST("/api/vipOrder/ralreVo/unSub")
    fun aliUnSub(@Field("productId") productId: String): Observable<BaseModel>

    /**
     * A null productIds drops the query parameter entirely.
     */
    @GET("/api/vipProduct/productIds")
    fun getProductByProductIds(@Query("productIds") productIds: String?): Observable<ProductModel>

    /**
     * With a null groupId the request goes out without the groupId parameter.
     */
    @GET("/api/vipProduct/list")
    fun getProducts(@Query("groupId") groupId: Int?): Observable<ProductModel>

    @GET("/api/vipOrder/hw/querys")
    fun hwSubQuerys(): Observable<SubStateModel>

    @FormUrlEncoded
    @POST("/api/vipOrder/hw/unSub")
    fun hwUnSub(
        @Field("subscriptionId") subscriptionId: String,
        @Field("purchaseToken") purchaseToken: String
    ): Observable<BaseModel>

    @GET("/api/vipOrder/xm/querys")
    fun miSubQuerys(): Observable<SubStateModel>

    @FormUrlEncoded
    @POST("/api/vipOrder/xm/unSub")
    fun miUnSub(
        @Field("productId") productId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Observable<BaseModel>
}
