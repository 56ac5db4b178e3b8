/*
 * Steps GuideActivity through its pages by tapping guideButton and recording guideText after each
 * tap. It compares the three texts with three string resources in order. A fourth tap, followed by
 * seven simulated seconds, must have started MainActivity and left the guide finishing.
 */
package com.belroro.tarotcard.ui.activity

import android.widget.TextView
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun theGuidesThreePagesLeadToTheMainScreen() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val text = guide.findViewById<TextView>(R.id.guideText)
        val button = guide.findViewById<TextView>(R.id.guideButton)
        // The first page is read before any tap, so three entries come from two taps.
        val pages = mutableListOf(text.text.toString())
        button.performClick()
        pages += text.text.toString()
        button.performClick()
        pages += text.text.toString()
        assertEquals(
            listOf(R.string.today_fenxi, R.string.constellation_analysis, R.string.constellation_pairing).map(guide::getString),
            pages
        )
        // After the last page the member switch goes on; for a non-member the ad comes first.
        button.performClick()
        // Simulated time is advanced so the delayed work after the last tap has run before the
        // started intent is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7))
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
