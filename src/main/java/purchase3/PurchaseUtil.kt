/*
 * Routes purchase calls to PurchaseProxy implementations registered per pay method, through one
 * shared lazy instance. registerProxy must run first: it keys each proxy by its payMethod() and
 * sets that method's bit in the config flags. The request-based pay then picks the proxy and
 * records its method, which onDestroy uses.
 */
package purchase3

import android.util.SparseArray
import androidx.activity.ComponentActivity
import app.account.AccountUiConfig
import app.util.Logger
import com.ralbenex.accountservices.proxy.req.PurchaseReq

class PurchaseUtil : PurchaseProxy{
    companion object {
        private val instanceHolder =  lazy { PurchaseUtil() }

        val instance: PurchaseUtil
            get() =   instanceHolder.value

        private val  proxies = SparseArray<PurchaseProxy>()
    }

    var  payMethod = 0

    override fun payMethod(): Int {
        return 0
    }

    override fun pay(
        activity: ComponentActivity, productID: String,  data : PurchaseData?,
        success: () -> Unit,
        fail: (Exception) -> Unit
    ) {


        // The request's method wins; otherwise the one recorded by the last request-based pay is
        // used. If no proxy exists for it, neither success nor fail is invoked.
        val payMethod = data?.purchaseReq?.payMethod ?: this.payMethod

        val  payProxy =  proxies.get(payMethod)

       payProxy?.pay(activity, productID,data,   success, fail)
    }

    override fun pay(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseListener) {

        // pay method 8 is served by the proxy registered under 1
        val payMethod = if (purchaseReq.payMethod == 8) 1 else purchaseReq.payMethod

        Logger.warn("purchaseReq = " + payMethod + "  " + proxies.get(payMethod))
           proxies.get(payMethod)?.apply {
               pay(activity, purchaseReq, callback)
               // This is set only after the proxy's pay returns, so a throwing pay keeps the
               // previous value.
               this@PurchaseUtil.payMethod = payMethod
           }?:also {
               callback.onPurchaseResult(
                   PurchaseResult.NotInstalled()
               )
           }
    }




    override fun reset() {
        super.reset()

    }

    override fun onDestroy() {

       proxies.get(payMethod)?.onDestroy()
    }

    fun registerProxy(
        proxy: PurchaseProxy,
        moduleConfig: AccountUiConfig
    ) {
        proxies.put(proxy.payMethod(), proxy)
        // Both branches set the same bit; for example, method 3 on flags 0 gives 8, and on flags 2
        // gives 10. A later proxy with the same method replaces the earlier one in proxies.
        moduleConfig.flags = if (moduleConfig.flags == 0) {
            1 shl proxy.payMethod()
        } else {
            moduleConfig.flags or (1 shl proxy.payMethod())
        }
    }


}
