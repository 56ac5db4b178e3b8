/*
 * Drives a purchase end to end while no user is logged in. PurchaseViewModel loads the products
 * from the server started by PurchaseStandInTest, and PurchaseManager.startPurchase is given the
 * first product and a listener. The listener completes one CompletableDeferred from whichever
 * callback ends the flow, while onNeedLogin records that a login was requested and declines it.
 * The test then expects the declined login to end with code -4 and no order on the server.
 */
package alipay

import account.viewmodel.PurchaseViewModel
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult

/** A purchase through the registered purchase class (NormalPurchase) while logged out, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest : PurchaseStandInTest() {

    @Test
    fun aPurchaseWhileLoggedOutAsksForALogin() {
        // Empties the account store first so the purchase starts from the logged-out state the
        // test expects.
        MMKV.mmkvWithID("account_data_meter").clearAll()
        val model = PurchaseViewModel()
        model.obtainProductInfo(ProductQueryReq.createQuery())
        until("no products") { model.products.value != null }
        val product = model.products.value!!.first()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val req = PurchaseReq().setProductDataV2(product).setProductId(product.getPid()!!)
            .setPayMethod(1).setShowToast(true).setShowLoadDialog(true)
        // Completed by the first final outcome; until polls isCompleted and getCompleted then
        // reads it.
        val code = CompletableDeferred<Int>()
        var neededLogin = false
        PurchaseManager.startPurchase(activity, req, object : PurchaseListener {
            override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                code.complete(purchaseResult.code)
            }

            override fun onPlaceOrderError(errorCode: Int, msg: String) {
                // -3 asks for a login first; the answer follows through onNeedLogin
                if (errorCode != -3) code.complete(errorCode)
            }

            override fun onOrderCreated(orderData: OrderData) {}

            // Answering false declines the login, which is what leads the flow to finish with -4.
            override suspend fun onNeedLogin(errorCode: Int, msg: String): Deferred<Boolean> {
                neededLogin = true
                return CompletableDeferred(false)
            }
        })
        until("no purchase result") { code.isCompleted }
        assertTrue(neededLogin)
        assertEquals(-4, code.getCompleted())
        // The server holds no order, so the flow stopped before placing one.
        assertTrue(server.ordersOf("").isEmpty())
    }
}
