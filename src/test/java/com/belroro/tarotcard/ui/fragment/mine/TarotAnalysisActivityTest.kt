/*
 * Checks that TarotAnalysisActivity's grid binds all 22 cards in order by name. Tapping the last
 * card must open a dialog with its name and description and an empty tv_explain.
 */
package com.belroro.tarotcard.ui.fragment.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TarotAnalysisActivityTest {

    @Test
    fun theGridShowsEveryCardAndACardItsDescription() {
        val activity = Robolectric.buildActivity(TarotAnalysisActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_card_analysis)
        // Tall enough for all 22 cards to be bound at once.
        grid.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 100000)
        // Reads tv_card_name from each child in child order, which matches adapter order because
        // every card fits in the layout.
        val shown = (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.tv_card_name).text.toString()
        }
        assertEquals(
            listOf("愚人", "魔术师", "女祭司", "皇后", "皇帝", "教皇", "恋人", "战车", "力量", "隐士", "命运之轮",
                "正义", "倒吊人", "死神", "节制", "恶魔", "高塔", "星星", "月亮", "太阳", "审判", "世界"),
            shown)

        // Position 21 is the last of the 22 cards. findViewHolderForAdapterPosition returns null
        // for an unbound position, hence the tall layout.
        grid.findViewHolderForAdapterPosition(21)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("世界", dialog.findViewById<TextView>(R.id.tv_tarot_name1).text.toString())
        assertEquals(
            "舞者在月桂花环中起舞，四角有天使、鹰、狮与牛。代表完成、整合、成就与圆满。",
            dialog.findViewById<TextView>(R.id.tv_tarot_explain).text.toString())
        // tv_explain is expected to stay empty when the dialog is opened from this grid.
        assertEquals("", dialog.findViewById<TextView>(R.id.tv_explain).text.toString())
    }
}
