/*
 * Checks that BelveVanFragment, added to a bare FragmentActivity, shows five rows in its rv_test
 * list. It also checks that tapping the fourth row starts TestSelectionQuestionsActivity with
 * R.string.other as the "label" extra.
 */
package belvevan

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BelveVanFragmentTest {

    @Test
    fun theTestTabListsFiveTestsAndARowOpensThePicks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The rows ask JniLib (kept in MMKV) whether to hide their ad slots.
        MMKV.initialize(activity)
        val fragment = BelveVanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_test)
        // The list is measured and laid out by hand, tall enough for every row, because without a
        // layout pass it has no children to count or click.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10000)
        assertEquals(5, list.childCount)

        // Index 3 is the fourth row; Robolectric records the started intent so the next line can
        // read it back.
        list.getChildAt(3).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TestSelectionQuestionsActivity::class.java.name, intent.component!!.className)
        assertEquals(R.string.other, intent.getIntExtra("label", 0))
    }
}
