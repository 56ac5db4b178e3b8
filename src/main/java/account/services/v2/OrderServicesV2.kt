package account.services.v2

import com.ralbenex.accountservices.netV2.ServerV2API
import passport.OrderApi

/**
 * Every call here forwards to api and passes its result through setSubscribeResult with the
 * caller's isToast flag. Most calls default isToast to true; hwSubQuerys and miSubQuerys default
 * it to false.
 */
object OrderServicesV2 : AccountServicesV2() {

    @JvmField
    val api: OrderApi = ServerV2API.getOrderApi()


    /**
     * 小米取消订阅
     * @param productId String
     * @param outTradeNo String
     */
    suspend fun miUnSub(productId: String, outTradeNo: String, isToast: Boolean = true) =
        setSubscribeResult(api.miUnSub(
            productId, outTradeNo
        ), isToast)


    /**
     * 下单
     * @param pid String
     * @param payType Int
     */
    suspend fun order(pid: String, payType: Int? = null, isToast: Boolean = true) =
        setSubscribeResult(api.order(pid, payType), isToast)


    /**
     * 支付查询
     * @param orderNo String
     */
    suspend fun payQuery(orderNo: String, isToast: Boolean = true) =
        setSubscribeResult(api.payQuery(orderNo), isToast)


    /**
     * 交易记录
     */
    suspend fun records(isToast: Boolean = true) = setSubscribeResult(api.records(), isToast)


    /**
     * 支付宝订阅状态查询
     * @param productId String
     */
    suspend fun ralreVoQuery(productId: String, isToast: Boolean = true) = setSubscribeResult(api.ralreVoQuery(productId), isToast)


    /**
     * 支付宝订阅状态查询s
     * @param isToast Boolean
     */
    suspend fun ralreVoQuerys(isToast: Boolean = true) = setSubscribeResult(api.ralreVoQuerys(), isToast)


    /**
     * 支付宝取消订阅
     * @param productId String
     */
    suspend fun aliUnSub(productId: String, isToast: Boolean = true) =
        setSubscribeResult(api.aliUnSub(productId), isToast)

    /**
     * 根据产品ids获取产品列表
     * @param productIds String?
     */
    suspend fun getProductByProductIds(productIds: String? = null, isToast: Boolean = true) =
        setSubscribeResult(api.getProductByProductIds(productIds), isToast)


    /**
     * 获取产品列表
     * @param groupId Int?
     */
    suspend fun getProducts(groupId: Int? = null, isToast: Boolean = true) =
        setSubscribeResult(api.getProducts(groupId), isToast)


    /**
     * 华为订阅状态查询s
     */
    suspend fun hwSubQuerys(isToast: Boolean = false) =
        setSubscribeResult(api.hwSubQuerys(), isToast)

    /**
     * 华为取消订阅
     * @param subscriptionId String
     * @param purchaseToken String
     */
    suspend fun hwUnSub(subscriptionId: String, purchaseToken: String, isToast: Boolean = true) =
        setSubscribeResult(api.hwUnSub(subscriptionId, purchaseToken), isToast)

    /**
     * Like hwSubQuerys, isToast defaults to false here, unlike the other calls.
     */
    suspend fun miSubQuerys(isToast: Boolean = false) =
        setSubscribeResult(api.miSubQuerys(), isToast)
}
