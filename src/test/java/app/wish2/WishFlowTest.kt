/*
 * Runs the wish screens under BaseApplication. MakeWishFragment's dialog writes a wish, which then
 * appears in WishListAcivity's open list, and ticking its check box moves it to the done list. A
 * blank text is refused with a toast and leaves the stored wishes unchanged. The screens work on
 * Dispatchers.IO and post results to the main thread, so the tests poll the main looper and check
 * the outcome in the database through WishDatabase.yesWishDao.
 */
package app.wish2

import android.app.Dialog
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.wish.NoWishEntity
import app.wish.WishDatabase
import app.wish3.WishAdapter
import com.belroro.tarotcard.BaseApplication
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.WishListAcivity
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WishFlowTest {

    // In the app, utilcode's own content provider runs Utils.init on the main thread at start.
    @Before
    fun initUtils() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
    }

    // The screens write and read on Dispatchers.IO and show the result on Main: run the main
    // looper until the condition holds.
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 200 rounds of idle, check and a 20 ms sleep, about four seconds of real time
        // before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Reads on Dispatchers.IO because Room refuses queries on the main thread.
     */
    private fun openWishes(): List<NoWishEntity> =
        runBlocking { withContext(Dispatchers.IO) { WishDatabase.yesWishDao.getAll() } }

    private fun makeWishDialog(): Dialog {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MakeWishFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Clicking the fragment's make-wish button opens the dialog, which is then the latest one
        // shown.
        fragment.binding.tvMakeWish.performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Reads the adapter's data, not its views, so rows that are not laid out still count.
     */
    private fun rows(list: RecyclerView): List<String?> =
        (list.adapter as WishAdapter).data.map { it.noWishText }

    @Test
    fun aWishMadeInTheDialogIsInTheOpenListAndTickingItMovesItToTheDoneList() {
        // nanoTime makes the text unique, so it cannot match a wish written before.
        val text = "wish ${System.nanoTime()}"
        val dialog = makeWishDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText(text)
        dialog.findViewById<TextView>(R.id.tv_make_wish).performClick()
        assertFalse(dialog.isShowing)
        waitUntil { openWishes().any { it.noWishText == text } }

        val activity = Robolectric.buildActivity(WishListAcivity::class.java).setup().get()
        val open = activity.findViewById<RecyclerView>(R.id.rv_noList)
        val done = activity.findViewById<RecyclerView>(R.id.rv_okList)
        waitUntil { text in rows(open) }
        assertFalse(text in rows(done))

        // Measure and layout create the row views needed to find the new wish's check box.
        open.measure(0, 0)
        open.layout(0, 0, 1080, 1920)
        val row = (0 until open.childCount).map { open.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_content).text == text }
        row.findViewById<CheckBox>(R.id.check_box).performClick()

        // Waits until the wish is in the done list and gone from the open one.
        waitUntil { text in rows(done) && text !in rows(open) }
        assertFalse(openWishes().any { it.noWishText == text })
    }

    @Test
    fun aBlankWishIsRefusedWithAHintAndTheDialogStaysOpen() {
        val before = openWishes()
        val dialog = makeWishDialog()
        // Text of only spaces counts as blank: it is refused and the dialog stays open.
        dialog.findViewById<EditText>(R.id.et_content).setText("   ")
        dialog.findViewById<TextView>(R.id.tv_make_wish).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isShowing)
        // utilcode's toast shows its text in its own view.
        val hint = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("请输入心愿", hint.text.toString())
        // The stored wishes equal the list read before, so nothing was written.
        assertEquals(before, openWishes())
    }
}
