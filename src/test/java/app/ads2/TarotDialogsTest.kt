/*
 * Checks TarotDialogs.getTarotText, which picks a card's text from the card's string id, a sign
 * string and a category string.
 */
package app.ads2

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TarotDialogsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The all-card-meanings category with this sign string returns the card's overall meaning, as
     * the daily card uses it.
     */
    @Test
    fun theDailyCardTextIsTheCardsOverallMeaning() {
        // As MainActivity asks for it.
        assertEquals(
            "快乐、成功与活力。一切明朗，充满正能量。",
            TarotDialogs().getTarotText(context, R.string.sun, "no_sign_information_is_displayed",
                context.getString(R.string.all_card_meanings)))
    }

    @Test
    fun aReadingTextDependsOnTheSign() {
        val dialogs = TarotDialogs()
        val category = context.getString(R.string.work_and_study)
        // Same card and category in both calls; only the sign string switches between the upright
        // and reversed texts.
        assertEquals("目标明确，冲劲十足，能取得突破。",
            dialogs.getTarotText(context, R.string.chariot, context.getString(R.string.positive_card_meaning), category))
        assertEquals("方向混乱，用力过猛反而失控。",
            dialogs.getTarotText(context, R.string.chariot, context.getString(R.string.reverse_brand_meaning), category))
    }
}
