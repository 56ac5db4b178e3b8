/*
 * Covers the zodiac screens: ZodiacFragment's list of twelve signs, whose click starts
 * FortuneActivity with the sign's position, and FortuneActivity's pages for that position. The
 * period page fetches a horoscope from the server started before each test and fills texts and
 * star rows from it. The expected values come from HoroscopeHandler.fortune for the same sign and
 * period. Answers arrive from a worker thread, so the tests poll the main looper with waitUntil;
 * one test destroys the screen while a request is in flight, and the profile page's text comes
 * from the star12.json asset.
 */
package app.fortune

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.FortuneActivity
import com.belroro.tarotcard.ui.fragment.fortune.StarLinearLayout
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.HoroscopeHandler
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ZodiacFortuneTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // In the app, utilcode's own content provider runs Utils.init at start.
        Utils.init(app)
        server = StandInServer().start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    // The horoscope arrives from a worker thread: run the main looper until the condition holds.
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 250 rounds of idle, check and a 20 ms sleep, about five seconds of real time
        // before failing.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A star counts as lit when its image was created from R.mipmap.star.
     */
    private fun litStars(root: View, id: Int) = root.findViewById<StarLinearLayout>(id).mStars
        .count { shadowOf(it.drawable).createdFromResId == R.mipmap.star }

    @Test
    fun theZodiacTabListsTheTwelveSignsAndASignOpensItsFortune() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ZodiacFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_constellation)
        // Measuring 1080 by 4000 pixels gives the list enough height to lay out all twelve rows,
        // so childCount is 12.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(12, list.childCount)
        assertEquals("白羊座", list.getChildAt(0).text(R.id.tv_constellation_name))
        assertEquals("狮子座", list.getChildAt(4).text(R.id.tv_constellation_name))
        assertEquals("7.23-8.22", list.getChildAt(4).text(R.id.tv_constellation_time))

        list.getChildAt(4).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FortuneActivity::class.java.name, intent.component!!.className)
        // The row index is passed as position: the fifth row, index 4, starts the screen with 4.
        assertEquals(4, intent.getIntExtra("position", -1))
    }

    @Test
    fun aSignsFortuneShowsTheServersAnswerForEachPeriod() {
        val intent = Intent(app, FortuneActivity::class.java).putExtra("position", 4)
        val activity = Robolectric.buildActivity(FortuneActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_fortune)
        val page = (pager.adapter as FragmentPagerAdapter).getItem(0) as FortuneConstellationFragment
        val root = page.requireView()

        // Position 4 maps to the "shizi" fortune on the server; the screen shows its texts with 运势
        // replaced by 分析.
        val day = HoroscopeHandler.fortune("shizi", "day")
        waitUntil { root.text(R.id.general_text) == day.getValue("dGeneralTxt").replace("运势", "分析") }
        assertEquals(app.getString(R.string.lucky_color) + day["dLuckyColor3"], root.text(R.id.text_view3))
        assertEquals(app.getString(R.string.lucky_number) + day["dLuckyNum4"], root.text(R.id.text_view4))
        assertEquals(day.getValue("dLoveStar").toInt(), litStars(root, R.id.love_star_layout))
        // let any second answer for the day arrive before switching
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // Tab index 3 makes the page request and show the month's fortune.
        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val month = HoroscopeHandler.fortune("shizi", "month")
        waitUntil { root.text(R.id.general_text) == month.getValue("dGeneralTxt").replace("运势", "分析") }
        // In the month view text_view6 carries the weak-month label with dLuckyColor3, and
        // text_view4 is hidden.
        assertEquals(app.getString(R.string.weak_month) + month["dLuckyColor3"], root.text(R.id.text_view6))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.text_view6).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.text_view4).visibility)
        assertEquals(month.getValue("dMoneyStar").toInt(), litStars(root, R.id.money_star_layout))
        assertEquals(month.getValue("dLoveTxt").replace("运势", "分析"), root.text(R.id.love_text))
    }

    @Test
    fun leavingTheFortuneScreenBeforeTheAnswerArrivesDoesNotCrash() {
        val controller = Robolectric.buildActivity(FortuneActivity::class.java,
            Intent(app, FortuneActivity::class.java).putExtra("position", 4)).setup()
        val root = controller.get().findViewById<View>(R.id.vp_fortune)
        // Counts requests before the tab switch, so the wait below ends only once the month's
        // request has reached the server.
        val answered = server.requestCount
        root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        controller.pause().stop().destroy()
        // the month's answer comes after the screen is gone
        waitUntil { server.requestCount > answered }
        // Lets the late answer be delivered to the destroyed screen; the test passes if nothing
        // throws.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun theProfilePageShowsTheChosenSignsTextFromStar12() {
        val activity = Robolectric.buildActivity(FortuneActivity::class.java,
            Intent(app, FortuneActivity::class.java).putExtra("position", 4)).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_fortune)
        pager.currentItem = 1
        val page = (pager.adapter as FragmentPagerAdapter).getItem(1) as FortuneTarotFragment
        val root = page.requireView()
        val star12 = JSONObject(app.assets.open("star12.json").bufferedReader().use { it.readText() })

        // The banner starts at the first sign, so the text is the "baiyang" entry; moving the
        // banner to 4 shows "shizi".
        waitUntil { root.text(R.id.content_text) == star12.getString("baiyang") }
        root.findViewById<BannerViewPager<*>>(R.id.banner_constellation).currentItem = 4
        waitUntil { root.text(R.id.content_text) == star12.getString("shizi") }
    }
}
