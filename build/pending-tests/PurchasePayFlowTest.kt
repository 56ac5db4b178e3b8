package alipay

import account.services.v2.LoginServices
import account.viewmodel.PurchaseViewModel
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import com.belroro.tarotcard.R
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.proxy.req.ProductQueryReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchase2.PurchaseManager
import purchase3.PurchaseListener
import purchase3.PurchaseResult
import standin.pay.PayStandIns
import standin.pay.ShadowWXAPIFactory
import standin.server.StandInServer
import java.time.Duration

/**
 * Buying a membership through the registered purchase class (NormalPurchase) and pay channels
 * (AliPay, WechatPurchase) against the stand-in server and the pay stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowWXAPIFactory::class],
    instrumentedPackages = ["com.tencent.mm.opensdk.openapi"]
)
class PurchaseFlowTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        if (AccountConfig.getInstance().context == null) AccountConfig.getInstance().init(app)
        server = StandInServer().start()
        PayStandIns.reset()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun logIn(mobile: String) = runBlocking {
        ServerV2API.getConfigApi2().register("mobile", null, "86", mobile, null, "secret",
            null, null, null, null, null, null, null, null).blockingFirst()
        LoginServices.loginInMobilePassword("86", mobile, "secret", isToast = false).getOrThrow()
    }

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
    fun theMemberProductsComeFromTheServer() {
        val titles = products().map { it.getTitle() }
        assertEquals(listOf("Monthly membership", "Yearly membership", "Lifetime membership"), titles)
    }

    @Test
    fun wechatPayEndsUnpaidWithTheCancelledMessageUntilTheServerHasTheOrderPaid() {
        logIn("13800000011")
        val product = products().first()

        val wx = buy(product, 2)
        assertEquals(1001, wx.code)
        assertEquals(app.getString(R.string.purchase_cancelled), wx.msg)
        // the WeChat pay request carried the order's pay parameters
        assertEquals("wx" + wx.order?.orderNo, PayStandIns.lastWechatReq?.prepayId)
        refreshMemberState()
        assertFalse(isMember())

        // a test's own call: the server has the order paid, and the member state follows it
        server.markPaid(wx.order!!.orderNo!!)
        refreshMemberState()
        assertTrue(isMember())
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
