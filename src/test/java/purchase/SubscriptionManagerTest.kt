package purchase

import account.services.v2.OrderServicesV2
import alipay.PurchaseStandInTest
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The user's subscriptions as the stand-in server keeps them (an Alipay subscription is a paid
 * order of payType 12), listed and cancelled through SubscriptionManager.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest : PurchaseStandInTest() {

    /** A signed Alipay subscription: its order placed as payType 12 and paid at the server. */
    private fun subscribe(productId: String) = runBlocking {
        val order = OrderServicesV2.order(productId, 12, isToast = false).getOrThrow().data!!
        server.markPaid(order.orderNo!!)
    }

    @Test
    fun theSignedSubscriptionIsListedAndCancellingItEndsIt() = runBlocking {
        logIn("13800000101")
        subscribe("vip_month")
        // an unpaid subscription order is not a subscription
        OrderServicesV2.order("vip_year", 12, isToast = false).getOrThrow()

        val subs = SubscriptionManager.queryAllSubscriptions()
        assertEquals(1, subs.size)
        val sub = subs[0]
        assertEquals("ali", sub.subType)
        assertEquals("vip_month", sub.productId)
        assertEquals("NORMAL", sub.subStatus)
        assertEquals("支付宝", sub.displayName)
        assertEquals("月卡会员", sub.productName)

        assertTrue(SubscriptionManager.cancelSubscription(sub).isSuccess)
        assertTrue(SubscriptionManager.queryAllSubscriptions().isEmpty())
        // the server no longer knows it: a second cancel fails
        assertTrue(SubscriptionManager.cancelSubscription(sub).isFailure)
    }

    @Test
    fun aXiaomiSubscriptionWithoutTradeNoIsNotSentToTheServer() = runBlocking {
        logIn("13800000102")
        val before = server.requestCount
        val result = SubscriptionManager.cancelSubscription(
            SubscriptionManager.SubscriptionItem(subType = "xm", productId = "vip_month", subStatus = "SUBSCRIBE_PERIOD")
        )
        assertTrue(result.isFailure)
        assertEquals(before, server.requestCount)
    }

    @Test
    fun aGuestHasNoServerSubscriptions() = runBlocking {
        MMKV.mmkvWithID("account_data_meter").clearAll()
        val before = server.requestCount
        assertTrue(SubscriptionManager.queryAllSubscriptions().isEmpty())
        assertEquals(before, server.requestCount)
    }
}
