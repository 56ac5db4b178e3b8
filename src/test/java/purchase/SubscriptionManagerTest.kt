/*
 * Checks cases where SubscriptionManager must answer without calling the server. Each test
 * compares the server's request count before and after the call.
 */
package purchase

import alipay.PurchaseStandInTest
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * SubscriptionManager where no server call is due (a subscription bought on the member page is
 * listed and cancelled in VipPurchaseTest).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerTest : PurchaseStandInTest() {

    @Test
    fun aXiaomiSubscriptionWithoutTradeNoIsNotSentToTheServer() = runBlocking {
        logIn("13800000102")
        val before = server.requestCount
        val result = SubscriptionManager.cancelSubscription(
            SubscriptionManager.SubscriptionItem(subType = "xm", productId = "vip_month", subStatus = "SUBSCRIBE_PERIOD")
        )
        // An item of type "xm" with no trade number fails, and no request is sent.
        assertTrue(result.isFailure)
        assertEquals(before, server.requestCount)
    }

    @Test
    fun aGuestHasNoServerSubscriptions() = runBlocking {
        // Clearing this store removes the account data, so the query runs as a guest and returns
        // an empty list without a request.
        MMKV.mmkvWithID("account_data_meter").clearAll()
        val before = server.requestCount
        assertTrue(SubscriptionManager.queryAllSubscriptions().isEmpty())
        assertEquals(before, server.requestCount)
    }
}
