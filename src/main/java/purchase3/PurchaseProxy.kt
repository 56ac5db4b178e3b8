package purchase3

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/**
 * One pay channel (Alipay, WeChat Pay …), registered in PurchaseUtil under its payMethod.
 */
interface PurchaseProxy {

    fun payMethod(): Int

    fun pay(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener)

    fun pay(
        activity: ComponentActivity,
        productID: String,
        data: PurchaseData?,
        success: () -> Unit,
        fail: (Exception) -> Unit
    ) {
    }

    fun reset() {
    }

    fun onDestroy() {
    }
}
