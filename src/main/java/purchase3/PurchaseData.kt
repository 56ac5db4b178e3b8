/*
 * Bundles the optional request and order payloads that travel with a purchase outcome; each field
 * defaults to null.
 */
package purchase3

import com.ralbenex.accountservices.moudle.PayOrderData
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq

open class PurchaseData(
    val purchaseReq: PurchaseReq? = null,
    @Deprecated("已废弃,请使用orderDataV2") val payOrderData: PayOrderData? = null,
    /**
     * 新接口返回信息
     */
    val orderData: OrderData? = null
)
