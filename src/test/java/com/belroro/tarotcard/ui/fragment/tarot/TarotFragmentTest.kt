/*
 * Tests TarotFragment inside a bare FragmentActivity. startedFragment builds that activity,
 * initializes MMKV, and commits the fragment. The first test expects six tabs and six lists of
 * four topics, where each list's first topic opens CardsShuffleActivity with the expected title,
 * and the daily-card button opens a dialog with text. The other tests cover a short fast swipe
 * turning the page, a tapped tab surviving a touch on the pager, and the fragment's random field
 * steering the daily draw.
 */
package com.belroro.tarotcard.ui.fragment.tarot

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belroro.tarotcard.R
import com.belroro.tarotcard.cardcycle.CardsShuffleActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class TarotFragmentTest {

    @Test
    fun eachTopicTabListsItsTopicsAndATopicOpensTheReading() {
        val fragment = startedFragment()
        val activity = fragment.requireActivity()
        val root = fragment.requireView()
        assertEquals(6, root.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        val lists = listOf(R.id.tarot_content_recycler_view1, R.id.tarot_content_recycler_view2,
            R.id.tarot_content_recycler_view3, R.id.tarot_content_recycler_view4,
            R.id.tarot_content_recycler_view5, R.id.tarot_content_recycler_view6)
        val firstTopics = listOf(R.array.tarot_topics_love, R.array.tarot_topics_work, R.array.tarot_topics_marriage,
            R.array.tarot_topics_study, R.array.tarot_topics_relationship, R.array.tarot_topics_healthy)
            .map { activity.resources.getStringArray(it)[0].replace("运势", "分析") }
        lists.forEachIndexed { i, id ->
            val list = root.findViewById<RecyclerView>(id)
            list.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Each list is laid out at full size and must show four rows.
            assertEquals(4, list.childCount)
            list.getChildAt(0).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(CardsShuffleActivity::class.java.name, intent.component!!.className)
            // The reading title is passed in the "title" extra.
            assertEquals(firstTopics[i], intent.getStringExtra("title"))
        }

        root.findViewById<View>(R.id.tv_onclick).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_card_title).text.isNotEmpty())
        assertTrue(dialog.findViewById<TextView>(R.id.tv_card_explain).text.isNotEmpty())
    }

    @Test
    fun aShortQuickSwipeTurnsToTheNextTopicTab() {
        val fragment = startedFragment()
        val pager = fragment.binding.horizontalView
        // A fixed size gives the pager a known 1080 px page width.
        pager.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1600)
        // 40 px in 30 ms: too short to pass a tenth of the page, but fast.
        val moves = listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 580f,
            MotionEvent.ACTION_MOVE to 560f, MotionEvent.ACTION_UP to 560f)
        moves.forEachIndexed { i, (action, x) ->
            pager.onTouchEvent(MotionEvent.obtain(0, i * 10L, action, x, 500f, 0))
        }
        // Page 1 is the second page; the pager starts on page 0.
        assertEquals(1, pager.currentPage)
    }

    @Test
    fun aTappedTabStaysSelectedWhenThePagesAreTouched() {
        val fragment = startedFragment()
        val tabs = fragment.binding.tabLayout
        tabs.getTabAt(3)!!.view.performClick()
        assertEquals(3, tabs.selectedTabPosition)
        // A single down event on the pager must not reset the tab selection.
        fragment.binding.horizontalView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        assertEquals(3, tabs.selectedTabPosition)
    }

    @Test
    fun theDailyCardCanDrawTheLastCardTheWorld() {
        val fragment = startedFragment()
        fragment.random = object : Random() {
            // bound - 1 is the largest index nextInt may return, so the draw takes the last card,
            // expected to be "世界".
            override fun nextInt(bound: Int): Int = bound - 1
        }
        fragment.requireView().findViewById<View>(R.id.tv_onclick).performClick()
        assertEquals("世界", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_card_title).text.toString())
    }

    private fun startedFragment(): TarotFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The rows ask JniLib (kept in MMKV) whether to hide their ad slots.
        MMKV.initialize(activity)
        val fragment = TarotFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }
}
