package alipay

import account.viewmodel.PurchaseViewModel
import android.os.Looper
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.netV2.ServerV2API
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
import org.robolectric.Shadows.shadowOf
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import java.time.Duration

/**
 * Buying a membership through the registered purchase class (NormalPurchase) and pay channels
 * (AliPay, WechatPurchase) against the stand-in server and the pay stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest : PurchaseStandInTest() {

    private fun isMember(): Boolean {
        var member = false
        JniLib.m(app, { member = false }, { member = true })
        return member
    }

    /** Asks the server for the member state, as the app does after a purchase. */
    private fun refreshMemberState() {
        ServerV2API.getOrderApi().getMemberStatus().blockingFirst()
    }

    private fun <T> await(deferred: CompletableDeferred<T>): T {
        val end = System.currentTimeMillis() + 20_000
        while (!deferred.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("no purchase result", deferred.isCompleted)
        return deferred.getCompleted()
    }

    private fun products(): List<ProductDataV2> {
        val model = PurchaseViewModel()
        model.obtainProductInfo(ProductQueryReq.createQuery())
        val end = System.currentTimeMillis() + 20_000
        while (model.products.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return model.products.value.orEmpty()
    }

    private class Result(val code: Int, val msg: String, val order: OrderData?, val neededLogin: Boolean)

    private fun buy(product: ProductDataV2, payMethod: Int): Result {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val req = PurchaseReq().setProductDataV2(product).setProductId(product.getPid()!!)
            .setPayMethod(payMethod).setShowToast(true).setShowLoadDialog(true)
        val done = CompletableDeferred<Result>()
        var order: OrderData? = null
        var neededLogin = false
        PurchaseManager.startPurchase(activity, req, object : PurchaseListener {
            override fun onPurchaseResult(purchaseResult: PurchaseResult) {
                done.complete(Result(purchaseResult.code, purchaseResult.msg, order, neededLogin))
            }

            override fun onPlaceOrderError(errorCode: Int, msg: String) {
                // -3 asks for a login first; the answer follows through onNeedLogin
                if (errorCode != -3) done.complete(Result(errorCode, msg, order, neededLogin))
            }

            override fun onOrderCreated(orderData: OrderData) {
                order = orderData
            }

            override suspend fun onNeedLogin(errorCode: Int, msg: String): Deferred<Boolean> {
                neededLogin = true
                return CompletableDeferred(false)
            }
        })
        return await(done)
    }

    @Test
    fun aPurchaseWhileLoggedOutAsksForALogin() {
        MMKV.mmkvWithID("account_data_meter").clearAll()
        val product = products().first()
        val result = buy(product, 1)
        assertTrue(result.neededLogin)
        assertEquals(-4, result.code)
        assertTrue(server.ordersOf("").isEmpty())
    }
}
