package ralrevo

import account.services.v2.OrderServicesV2
import alipay.PurchaseStandInTest
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult

/**
 * The Alipay subscription purchase class (32): found through the app's purchase lookup, it lists
 * the server's products, places a subscription order and reads the signing state from the server.
 */
@RunWith(RobolectricTestRunner::class)
class RalreVoPurchaseTest : PurchaseStandInTest() {

    /** Records the results a purchase reports, in order. */
    private class Recorder : PurchaseListener {
        val codes = mutableListOf<Int>()
        var order: OrderData? = null
        override fun onPurchaseResult(purchaseResult: PurchaseResult) {
            codes += purchaseResult.code
        }

        override fun onPlaceOrderError(errorCode: Int, msg: String) {
            codes += errorCode
        }

        override fun onOrderCreated(orderData: OrderData) {
            order = orderData
        }
    }

    private fun subscriptionReq(productId: String) =
        PurchaseReq().setProductId(productId).setPayType(12).setPayMethod(8).setShowToast(true).setShowLoadDialog(true)

    @Test
    fun aSubscriptionPurchasePlacesASubscriptionOrder() {
        logIn("13800000201")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val recorder = Recorder()
        val req = subscriptionReq("vip_month")
        assertEquals(32, req.getPurchaseClassV2())
        PurchaseManager.startPurchase(activity, req, recorder)
        until("no purchase result") { recorder.codes.isNotEmpty() }
        val order = server.order(recorder.order!!.orderNo!!)!!
        assertEquals("vip_month", order.pid)
        assertEquals("12", order.payType)
        // the pay stand-in does not pay: no success, the order stays unpaid and nothing is signed
        assertFalse(1000 in recorder.codes)
        assertFalse(order.paid)
    }

    @Test
    fun theQueryReportsTheSigningStateTheServerGives() {
        logIn("13800000202")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val scope = RalreVoPurchase()

        // not signed: one retry (Incomplete), then Duplicate
        val unsigned = Recorder()
        val first = activity.lifecycleScope.launch { scope.ralreVoQueryV2(true, subscriptionReq("vip_year"), activity, unsigned) }
        until("the first query did not end") { first.isCompleted }
        assertEquals(listOf(3002, 3003), unsigned.codes)

        // signed: the paid subscription order makes the server report NORMAL
        runBlocking {
            val order = OrderServicesV2.order("vip_year", 12, isToast = false).getOrThrow().data!!
            server.markPaid(order.orderNo!!)
        }
        val signed = Recorder()
        val second = activity.lifecycleScope.launch { scope.ralreVoQueryV2(false, subscriptionReq("vip_year"), activity, signed) }
        until("the second query did not end") { second.isCompleted }
        assertEquals(listOf(3001), signed.codes)
    }
}
