package vip

import account.dialog.ProtocolDialog
import alipay.PurchaseStandInTest
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChooseDialog
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.VipActivity
import com.belroro.tarotcard.wxapi.WXPayEntryActivity
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.netV2.ServerV2API
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import purchase.SubscriptionManager
import standin.pay.AlipayStandIn
import standin.pay.WeChatPayStandIn

/** Buying a membership on the member page, by Alipay and by WeChat Pay, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest : PurchaseStandInTest() {

    @Before
    fun setUp() {
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        AlipayStandIn.answer(null)
        WeChatPayStandIn.answer(null)
    }

    private fun isMember(): Boolean {
        var member = false
        JniLib.m(app, { member = false }, { member = true })
        return member
    }

    private lateinit var page: ActivityController<VipActivity>

    /** The member page with the server's products listed; product [index] chosen. */
    private fun openPage(index: Int): VipActivity {
        page = Robolectric.buildActivity(VipActivity::class.java).setup()
        val vip = page.get()
        val list = vip.findViewById<RecyclerView>(R.id.rv_main)
        until("no products") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.childCount > index
        }
        Thread.sleep(350) // clicks closer together than CheckFastClick allows are dropped
        list.getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return vip
    }

    private fun clickPay(vip: VipActivity) {
        Thread.sleep(350)
        vip.findViewById<View>(R.id.bt_pay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the pay method in the page's choose dialog: option one Alipay, option two WeChat Pay. */
    private fun choose(option: Int) {
        until("no pay method dialog") { ShadowDialog.getLatestDialog() is ChooseDialog }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(if (option == 1) R.id.layout_option_one else R.id.layout_option_two).performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** WeChat answers through the app's WXPayEntryActivity, which the stand-in opened. */
    private fun wechatAnswers() {
        until("WeChat's answer did not open WXPayEntryActivity") {
            shadowOf(app).peekNextStartedActivity()?.component?.className == WXPayEntryActivity::class.java.name
        }
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(entry.isFinishing)
    }

    /** Opens the member page, picks the yearly membership and pays by option one (Alipay) or two (WeChat Pay). */
    private fun buyTheYearlyMembership(option: Int): VipActivity {
        val vip = openPage(1)
        clickPay(vip)
        choose(option)
        return vip
    }

    private fun subscriptions() = runBlocking { SubscriptionManager.queryAllSubscriptions() }

    private fun cancelledMessage() = app.getString(R.string.purchase_cancelled)

    /** The page shows the cancelled message and stays; the order (of [payType]) is unpaid and the user no member. */
    private fun assertCancelledAndUnpaid(user: String, payType: String, vip: VipActivity) {
        until("no cancelled message") { ShadowToast.getTextOfLatestToast() == cancelledMessage() }
        val order = server.ordersOf(user).single()
        assertEquals(payType, order.payType)
        assertFalse(order.paid)
        ServerV2API.getAccountApi().getMemberStatus().blockingFirst()
        assertFalse(isMember())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun buyingByAlipayEndsCancelledAndTheUserIsNoMember() {
        val user = logIn("13800000101")
        val vip = buyTheYearlyMembership(1)
        assertCancelledAndUnpaid(user, "1", vip)
    }

    @Test
    fun buyingByWechatPayEndsCancelledAndTheUserIsNoMember() {
        val user = logIn("13800000102")
        val vip = buyTheYearlyMembership(2)
        wechatAnswers()
        assertCancelledAndUnpaid(user, "2", vip)
    }

    @Test
    fun anOrderTheServerMarksPaidMakesTheUserAMember() {
        val user = logIn("13800000103")
        // the user pays in Alipay's cashier: the server marks the order paid, the cashier says 9000
        AlipayStandIn.answer { orderInfo ->
            server.markPaid(orderInfo.substringAfter("out_trade_no=").substringBefore("&"))
            "9000"
        }
        val vip = buyTheYearlyMembership(1)
        until("the page did not close after the payment", 30) { vip.isFinishing }
        assertTrue(server.ordersOf(user).single().paid)
        assertTrue(isMember())
    }

    @Test
    fun aPaymentTheServerDoesNotConfirmMakesNoMember() {
        val user = logIn("13800000104")
        // WeChat says paid, but the server never saw the money
        WeChatPayStandIn.answer { 0 }
        val vip = buyTheYearlyMembership(2)
        wechatAnswers()
        until("no answer that the order is unpaid", 30) { ShadowToast.getTextOfLatestToast() == "order not paid" }
        assertFalse(vip.isFinishing)
        assertFalse(server.ordersOf(user).single().paid)
        assertFalse(isMember())
    }

    @Test
    fun aSubscriptionIsBoughtAsOneAndListedOnceTheServerMarksItPaid() {
        val user = logIn("13800000105")
        val vip = openPage(0)
        val box = vip.findViewById<CheckBox>(R.id.check_box)
        assertFalse(box.isChecked)
        clickPay(vip)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProtocolDialog)
        assertTrue(server.ordersOf(user).isEmpty())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(box.isChecked)
        // an Alipay subscription: no pay method to choose, the subscription order is placed unpaid
        until("no cancelled message") { ShadowToast.getTextOfLatestToast() == cancelledMessage() }
        val order = server.ordersOf(user).single()
        assertEquals("12", order.payType)
        assertFalse(order.paid)
        assertTrue(subscriptions().isEmpty())

        server.markPaid(order.orderNo)
        val sub = subscriptions().single()
        assertEquals("ali", sub.subType)
        assertEquals(order.pid, sub.productId)
    }

    @Test
    fun aPurchaseReachesTheAnalyticsSink() {
        val user = logIn("13800000106")
        val vip = buyTheYearlyMembership(1)
        until("no cancelled message") { ShadowToast.getTextOfLatestToast() == cancelledMessage() }
        val order = server.ordersOf(user).single()
        Thread.sleep(350)
        vip.findViewById<View>(R.id.iv_return).performClick()
        page.destroy()
        // the app's purchase events: product click, order result, pay cancel, page exit, and the order
        val events = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        listOf("purchase {product_click=Yearly membership}", "purchase {order_state=OrderSuccess}",
            "purchase {pay_state=PayCancel}", "purchase {pay_state=订阅退出&BtnBack}",
            "order $user ${order.orderNo} Yearly membership 98.0").forEach { assertTrue(events.toString(), it in events) }
    }
}
