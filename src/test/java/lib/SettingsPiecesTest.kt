/*
 * Drives two settings pieces inside real activities. One is the agreement text helper, whose
 * clickable spans must start the agreement screen or the privacy screen. The other is a
 * two-fragment navigation graph whose buttons move between its destinations. Each test builds its
 * own AppCompatActivity, so nothing carries over from one test to the next.
 */
package lib

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.settings.AgreementHelper
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.mine.UserAgreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPiecesTest {

    @Test
    fun agreementLinksOpenTheAgreementAndThePrivacyPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tip = TextView(activity)
        AgreementHelper.applyAgreementText(activity, tip)
        val text = tip.text as Spanned
        // Sorting the spans by start offset makes links[0] the first link in the text, which is
        // the user agreement, and links[1] the second.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(activity.getString(R.string.user_agreement), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())

        links[0].onClick(tip)
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(UserAgreeActivity::class.java.name, agreement.component!!.className)
        // The flag true opens the agreement page. The second link must pass false, and it is read
        // with a default of true, so a missing extra fails the test.
        assertTrue(agreement.getBooleanExtra("IS_USER_AGREE", false))
        links[1].onClick(tip)
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("IS_USER_AGREE", true))
    }

    @Test
    fun templateFragmentsNavigateToEachOther() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.lib_nav_graph)
        // commitNow attaches the host synchronously, so its navController and start destination
        // already exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        assertEquals(R.id.FirstFragment, nav.currentDestination!!.id)
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(R.id.button_first).performClick()
        // Idling the main looper lets the posted navigation finish before the destination is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.SecondFragment, nav.currentDestination!!.id)
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(R.id.button_second).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.FirstFragment, nav.currentDestination!!.id)
    }
}
