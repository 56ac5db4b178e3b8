/*
 * Runs a tarot reading end to end. openTopic fills a RecyclerView through
 * TarotDialogs.setupCardList, taps its first topic, and returns the title the reading should show
 * together with the intent that was started. That intent then builds CardsShuffleActivity. The
 * first test does this for all six tabs and checks the title view and the class-level label. The
 * second test steps the single button through shuffle, cut and open, picks three cards, and fixes
 * the draw with a scripted Random. It then checks each opened card's dialog. The main looper is
 * advanced after taps so that the work each tap schedules runs before the checks.
 */
package com.belroro.tarotcard.cardcycle

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads2.TarotDialogs
import com.belroro.tarotcard.R
import com.tencent.mmkv.MMKV
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotSelectionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class CardsShuffleActivityTest {

    /**
     * Returns the latest toast's text: first the text Robolectric recorded, otherwise the toast's
     * view, taken either as the TextView itself or as its android.R.id.message child. Returns null
     * when no toast was shown or no text is found.
     */
    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        val view = toast.view ?: return null
        return (if (view is TextView) view else view.findViewById<TextView>(android.R.id.message))?.text?.toString()
    }

    /**
     * Runs every main-looper task that falls due within the given number of seconds of simulated
     * time, so scheduled delays finish without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Taps the first topic of a tab's list, set up as TarotFragment sets it up. */
    private fun openTopic(titleRes: Int, categoryRes: Int): Pair<String, Intent> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The list rows ask JniLib (kept in MMKV) whether to hide their ad slots.
        MMKV.initialize(host)
        val list = RecyclerView(host)
        TarotDialogs().setupCardList(host, titleRes, categoryRes, list)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each tab's list is expected to hold exactly four topics.
        assertEquals(4, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CardsShuffleActivity::class.java.name, intent.component!!.className)
        // The expected reading title is the first entry of the tab's topic array with one
        // substring swapped for the other. The result is paired with the intent.
        return host.resources.getStringArray(topicArray(titleRes))[0].replace("运势", "分析") to intent
    }

    /**
     * Maps a tab title to its topic array; any title not listed, R.string.healthy in these tests,
     * falls to the healthy topics.
     */
    private fun topicArray(titleRes: Int) = when (titleRes) {
        R.string.love -> R.array.tarot_topics_love
        R.string.work -> R.array.tarot_topics_work
        R.string.marriage -> R.array.tarot_topics_marriage
        R.string.study -> R.array.tarot_topics_study
        R.string.relationship -> R.array.tarot_topics_relationship
        else -> R.array.tarot_topics_healthy
    }

    @Test
    fun aTopicOfEachTabOpensTheReadingWithItsTitle() {
        val tabs = listOf(
            R.string.love to R.string.love_and_marriage, R.string.work to R.string.work_and_study,
            R.string.marriage to R.string.love_and_marriage, R.string.study to R.string.work_and_study,
            R.string.relationship to R.string.interpersonal_wealth, R.string.healthy to R.string.healthy_life,
        )
        for ((titleRes, categoryRes) in tabs) {
            val (title, intent) = openTopic(titleRes, categoryRes)
            // A fresh reading activity is built from each tab's intent.
            val reading = Robolectric.buildActivity(CardsShuffleActivity::class.java, intent).setup().get()
            assertEquals(title, reading.findViewById<TextView>(R.id.tv_card_shuffle_title).text.toString())
            // label is read from the class rather than the instance, so it must match the category
            // of the reading just created on each pass.
            assertEquals(reading.getString(categoryRes), CardsShuffleActivity.label)
        }
    }

    @Test
    fun aReadingEndsWithThreeCardsEachShowingItsOwnNameAndMeaning() {
        val (_, intent) = openTopic(R.string.love, R.string.love_and_marriage)
        val activity = Robolectric.buildActivity(CardsShuffleActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_shuffle)

        button.performClick()
        // Four seconds of simulated time lets the shuffle finish before the button is expected to
        // offer cutting.
        idle(4)
        assertEquals(activity.getString(R.string.start_cutting_cards), button.text.toString())
        button.performClick()
        idle(1)
        assertEquals(activity.getString(R.string.open_cards), button.text.toString())

        // Opening before three cards are picked only asks for them.
        button.performClick()
        idle(1)
        assertEquals(activity.getString(R.string.please_select), toastText())
        assertEquals(activity.getString(R.string.open_cards), button.text.toString())

        val selection = activity.findViewById<TarotSelectionView>(R.id.tarot_selection_view)
        // Each of positions 2, 9 and 15 in cardContainer takes two taps: the first raises the
        // card, the second picks it.
        for (position in listOf(2, 9, 15)) {
            val card = selection.cardContainer.getChildAt(position)
            card.performClick() // raise
            card.performClick() // pick
            idle(1)
        }
        val bounds = mutableListOf<Int>()
        val drawn = intArrayOf(0, 7, 20)
        // Returns 0, 7 and 20 in call order and records each bound it was asked for. A fourth call
        // would run past the array and throw.
        selection.random = object : Random() {
            override fun nextInt(bound: Int): Int = drawn[bounds.size].also { bounds.add(bound) }
        }
        button.performClick()
        idle(1)
        // Exactly three draws, each out of 22, so the indices 0, 7 and 20 pick the first, eighth
        // and twenty-first cards named below.
        assertEquals(listOf(22, 22, 22), bounds)
        // The button is hidden once the three cards are open.
        assertEquals(View.GONE, button.visibility)

        val expected = listOf(
            Triple(selection.firstOpenImage, "愚人", "一段轻松新鲜的感情正在开始，享受当下。"),
            Triple(selection.secondOpenImage, "战车", "主动追求会有进展，感情升温。"),
            Triple(selection.thirdOpenImage, "审判", "旧情复燃，或关系迎来新的阶段。"),
        )
        // Place labels for the three cards, in the same order as the expected images.
        val places = listOf(R.string.recent_development, R.string.future_development, R.string.future_development1)
        expected.forEachIndexed { i, (image, name, meaning) ->
            assertEquals(View.VISIBLE, image.visibility)
            image.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            // The card dialog must be as wide as the screen.
            assertEquals(activity.resources.displayMetrics.widthPixels, dialog.window!!.attributes.width)
            assertEquals(name, dialog.findViewById<TextView>(R.id.tv_tarot_name).text.toString())
            assertEquals(activity.getString(places[i]), dialog.findViewById<TextView>(R.id.tv_memorial_tablets).text.toString())
            // All three opened cards show the same orientation text here.
            assertEquals("正位", dialog.findViewById<TextView>(R.id.tv_card_meaning).text.toString())
            assertEquals(meaning, dialog.findViewById<TextView>(R.id.tv_tarot_explain).text.toString())
            // Each dialog is closed before the next image is tapped, so the latest dialog always
            // belongs to the current card.
            dialog.findViewById<View>(R.id.ll_close).performClick()
        }
    }
}
