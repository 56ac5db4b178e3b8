package purchase3

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * One purchase class (2 normal order, 32 Alipay subscription …): its products and its purchase
 * flow, registered in PurchaseManager under purchaseClass.
 */
interface PurchaseScope {

    fun purchaseClass(): Int

    fun getProducts(productClass: Int): List<ProductDataV2>?

    suspend fun obtainProductInfo(req: ProductQueryReq): Result<List<ProductDataV2>>

    fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener)
}
