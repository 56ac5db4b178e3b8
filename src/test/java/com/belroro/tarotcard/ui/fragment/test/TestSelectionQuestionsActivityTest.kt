/*
 * Opens TestSelectionQuestionsActivity with R.string.other as its "label" extra and taps each of
 * the five picks. Each dialog must name a card from cardStringIds, show that pick's select string
 * in tv_explain, have a non-empty meaning, and span the screen width.
 */
package com.belroro.tarotcard.ui.fragment.test

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TestSelectionQuestionsActivityTest {

    @Test
    fun eachOfTheFivePicksOpensItsCardDialog() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TestSelectionQuestionsActivity::class.java)
            .putExtra("label", R.string.other)
        val activity = Robolectric.buildActivity(TestSelectionQuestionsActivity::class.java, intent).setup().get()
        val names = TestSelectionQuestionsActivity.cardStringIds.map { activity.getString(it) }
        val picks = listOf(R.id.iv_selection1, R.id.iv_selection2, R.id.iv_selection3, R.id.iv_selection4, R.id.iv_selection5)
        val labels = listOf(R.string.select1, R.string.select2, R.string.select3, R.string.select4, R.string.select5)
        picks.forEachIndexed { i, id ->
            activity.findViewById<android.view.View>(id).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val name = dialog.findViewById<TextView>(R.id.tv_tarot_name1).text.toString()
            // The name is the failure message, so a failed check reports the text that matched no
            // card.
            assertTrue(name, name in names)
            assertEquals(activity.getString(labels[i]), dialog.findViewById<TextView>(R.id.tv_explain).text.toString())
            assertTrue(dialog.findViewById<TextView>(R.id.tv_tarot_explain).text.isNotEmpty())
            assertEquals(activity.resources.displayMetrics.widthPixels, dialog.window!!.attributes.width)
            // Each dialog is dismissed before the next pick, so dialogs do not stack.
            dialog.dismiss()
        }
    }
}
