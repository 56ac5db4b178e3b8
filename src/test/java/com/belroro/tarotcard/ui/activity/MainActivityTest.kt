/*
 * Exercises MainActivity in four areas: bottom-navigation switching among five fragments, the mine
 * tab showing membership saved through JniLib after start, the banner hiding when membership
 * appears on resume, and the daily-card dialog shown at start. shown() lists the classes of
 * fragments that are not hidden, so each tab check expects exactly one visible screen. Membership
 * is written with JniLib.saveUser between steps, and the tests expect screens to pick it up only
 * on their next tab switch or pause and resume.
 */
package com.belroro.tarotcard.ui.activity

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.settings.AppPrefs
import com.belroro.tarotcard.BaseApplication
import com.ralbenex.accountservices.JniLib
import java.util.concurrent.TimeUnit
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads2.TarotDialogs
import app.fortune.ZodiacFragment
import app.wish2.MakeWishFragment
import belvevan.BelveVanFragment
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.tarot.TarotFragment
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Returns the classes of the manager's fragments that are not hidden, in manager order. A
     * one-element list means only that tab's screen is showing.
     */
    private fun shown(main: MainActivity): List<Class<out Fragment>> =
        main.supportFragmentManager.fragments.filter { !it.isHidden }.map { it.javaClass }

    @Test
    fun eachTabShowsItsOwnScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Right after setup only the tarot screen is visible.
        assertEquals(listOf(TarotFragment::class.java), shown(main))
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view)
        assertEquals(5, nav.menu.size())
        // mapOf keeps insertion order, so the tarot tab is selected last, after the other four
        // were shown.
        val tabs = mapOf(
            R.id.item_fortune to ZodiacFragment::class.java,
            R.id.item_test to BelveVanFragment::class.java,
            R.id.item_make_wish to MakeWishFragment::class.java,
            R.id.item_mine to MineFragment::class.java,
            R.id.item_tarot to TarotFragment::class.java
        )
        for ((item, fragment) in tabs) {
            nav.selectedItemId = item
            // Idling lets the fragment transaction triggered by the tab switch run.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(fragment), shown(main))
        }
    }

    @Test
    fun theMineTabShowsTheMemberStateStoredAfterTheStart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The member record is saved after setup, so the mine screen must read it when its tab
        // opens rather than at activity start.
        JniLib.saveUser(0, """{"isMember":true,"validTime":"2027-01-01","isPMember":false}""")
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.item_mine
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.mine_is_vip), main.findViewById<TextView>(R.id.tv_isvip).text.toString())
    }

    @Test
    fun theBannerShowsForANonMemberAndHidesForAMember() {
        // A later launch: the app's start sets the ads up.
        AppPrefs.markFirstAppLaunched()
        // The application's onCreate is called again by hand so its start code sees the first
        // launch already recorded.
        ApplicationProvider.getApplicationContext<BaseApplication>().onCreate()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // One simulated second lets the banner load and add its views to the container.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val banner = controller.get().findViewById<FrameLayout>(R.id.fl_main_huawei)
        assertTrue(banner.childCount > 0)
        assertEquals(View.VISIBLE, banner.visibility)

        JniLib.saveUser(0, """{"isMember":true,"validTime":"2027-01-01","isPMember":false}""")
        // Pausing and resuming makes the activity re-read membership; both ad views must then be
        // GONE.
        controller.pause().resume()
        assertEquals(View.GONE, banner.visibility)
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.huawei_ad_space).visibility)
    }

    @Test
    fun theDailyCardShowsACardWithItsOwnMeaning() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The daily-card dialog appears during setup, so it is the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val title = dialog.findViewById<TextView>(R.id.tv_card_title).text.toString()
        val meaning = dialog.findViewById<TextView>(R.id.tv_card_explain).text.toString()
        // Finds the card string resource whose text equals the shown title; first() throws if no
        // card matches.
        val card = TestSelectionQuestionsActivity.cardStringIds.first { main.getString(it) == title }
        // The expected meaning comes from the same getTarotText call, with a fixed sign key and
        // the all-meanings string.
        val expected = TarotDialogs().getTarotText(
            main, card, "no_sign_information_is_displayed", main.getString(R.string.all_card_meanings)
        ).toString()
        assertEquals(expected, meaning)
        // Guards against the case where both sides are empty and the equality alone would pass.
        assertTrue(meaning.isNotEmpty())

        // The first tap flips the card and shows the meaning; the second closes the dialog.
        val button = dialog.findViewById<TextView>(R.id.tv_onclick)
        button.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tv_card_title).visibility)
        button.performClick()
        assertTrue(!dialog.isShowing)
    }
}
