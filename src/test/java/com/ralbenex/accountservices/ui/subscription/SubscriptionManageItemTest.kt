/*
 * Shows SubscriptionManageItem in a bare ComponentActivity and drives it through Compose semantics
 * rather than views. The test first registers, logs in, orders vip_month and marks the order paid
 * at the server, so the list has one subscription. It then reads the row's texts, taps the cancel
 * action and confirms it in the dialog. Finally it expects the empty-list text on screen and an
 * empty query result from the server. The helpers find the Compose root in a view tree, flatten
 * its unmerged semantics tree, and read or click nodes by text.
 */
package com.ralbenex.accountservices.ui.subscription

import account.services.v2.LoginServices
import account.services.v2.OrderServicesV2
import alipay.PurchaseStandInTest
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralbenex.accountservices.netV2.ServerV2API
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The subscription management entry on screen: it lists the stand-in's signed subscription and,
 * after the confirmation dialog, cancels it at the server and shows the list again.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManageItemTest : PurchaseStandInTest() {

    /**
     * Searches the view tree depth-first for the first Compose root; when there is none it returns
     * null, and texts() then yields an empty list.
     */
    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Reads the unmerged tree, so each text comes from its own node, in pre-order; for the row
     * this gives "月卡会员 · 支付宝" then "取消续费".
     */
    private fun texts(root: View): List<String> = composeRoot(root)?.let { r ->
        nodes(r.semanticsOwner.unmergedRootSemanticsNode).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }.orEmpty()

    /** Clicks the clickable node that holds (or whose child holds) the text. */
    private fun click(root: View, text: String) {
        val r = composeRoot(root)!!
        // Takes the first node in pre-order that has a click action and holds the text somewhere
        // in its own subtree, so an enclosing clickable wins over a nested one; first throws when
        // nothing matches.
        val node = nodes(r.semanticsOwner.unmergedRootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c ->
                c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        // Invokes the click action directly, with no touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theSignedSubscriptionIsShownAndCancelledAfterConfirming() {
        runBlocking {
            ServerV2API.getRegisterApi().register("mobile", null, "86", "13800000401", null, "secret",
                null, null, null, null, null, null, null, null).blockingFirst()
            LoginServices.loginInMobilePassword("86", "13800000401", "secret", isToast = false).getOrThrow()
            val order = OrderServicesV2.order("vip_month", 12, isToast = false).getOrThrow().data!!
            server.markPaid(order.orderNo!!)
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SubscriptionManageItem() }
        val root = activity.window.decorView
        // The list loads asynchronously, so the test waits for a row text before making the exact
        // assertion.
        until("no subscription shown") { texts(root).any { it.startsWith("月卡会员") } }
        assertEquals(listOf("月卡会员 · 支付宝", "取消续费"), texts(root))

        click(root, "取消续费")
        until("no confirmation dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogRoot = ShadowDialog.getLatestDialog()!!.window!!.decorView
        until("the dialog shows no text") { texts(dialogRoot).isNotEmpty() }
        assertTrue(texts(dialogRoot).containsAll(listOf("温馨提示", "确定", "取消")))
        click(dialogRoot, "确定")

        // After the confirmation the list shows only its empty text, and the server query returns
        // no subscriptions.
        until("the list did not empty") { texts(root) == listOf("暂无自动续费的订阅") }
        assertEquals(listOf("暂无自动续费的订阅"), texts(root))
        assertTrue(runBlocking { OrderServicesV2.ralreVoQuerys(false).getOrThrow().data.orEmpty().isEmpty() })
    }
}
