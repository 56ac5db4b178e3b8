/*
 * Clicks the VIP row on the Mine tab and checks that VipActivity opens and lists the server's
 * three products by title, in order. MineFragment runs in a bare FragmentActivity. The intent that
 * host starts is captured and used to build the member page.
 */
package vip

import alipay.PurchaseStandInTest
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.VipActivity
import mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipActivityTest : PurchaseStandInTest() {

    @Test
    fun theMineTabsVipRowOpensTheMemberPageWithTheServersProducts() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        mine.requireView().findViewById<android.view.View>(R.id.ll_open_vip).performClick()
        // Idling the main looper runs whatever the click posted, so the activity start is recorded
        // before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity!!
        assertEquals(VipActivity::class.java.name, intent.component!!.className)

        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        val list = vip.findViewById<RecyclerView>(R.id.rv_main)
        // The adapter fills after setup returns, so the test waits until it has items.
        until("no products") { (list.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and a layout pass, the RecyclerView binds no rows as children and
        // childCount stays zero.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.member_product_title).text.toString()
        }
        assertEquals(listOf("Monthly membership", "Yearly membership", "Lifetime membership"), titles)
    }
}
