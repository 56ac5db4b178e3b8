/*
 * Drives the profile fragment inside a plain FragmentActivity, against a local server that starts
 * before each test and shuts down after it. The click helper taps a view, drains the main looper
 * and returns the next activity the host started, so each test reads navigation as intents. One
 * test checks every row's target and the about dialog. The other logs in through the app's
 * services and then checks the header after onResume.
 */
package mine

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import account.services.v2.LoginServices
import app.account2.AccountFacade
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.mine.TarotAnalysisActivity
import com.belroro.tarotcard.ui.fragment.mine.UserAgreeActivity
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.ralbenex.accountservices.ui.PermissionActivity
import com.ralbenex.accountservices.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var host: FragmentActivity
    private lateinit var mine: MineFragment

    @Before
    fun setUp() {
        server = StandInServer().start()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        mine = MineFragment()
        // commitNow attaches the fragment synchronously, so requireView works at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun click(id: Int): Intent? {
        mine.requireView().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the queue, so each call sees only what its own
        // click started, and it returns null when that click started nothing.
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun eachRowOpensItsScreen() {
        assertEquals(TestSelectionQuestionsActivity::class.java.name, click(R.id.cLTest)!!.component!!.className)
        assertEquals(TarotAnalysisActivity::class.java.name, click(R.id.cl_analysis)!!.component!!.className)
        assertEquals(PermissionActivity::class.java.name, click(R.id.cl_perm_management)!!.component!!.className)
        val privacy = click(R.id.cl_privacy)!!
        assertEquals(UserAgreeActivity::class.java.name, privacy.component!!.className)
        // The privacy row must pass the flag false, read with a default of true so a missing extra
        // fails the test. The user row passes true.
        assertEquals(false, privacy.getBooleanExtra(UserAgreeActivity.EXTRA_IS_USER_AGREE, true))
        assertEquals(true, click(R.id.cl_user)!!.getBooleanExtra(UserAgreeActivity.EXTRA_IS_USER_AGREE, false))
        val share = click(R.id.cl_share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Sharing goes through a chooser that wraps an intent with text in it, and that text must
        // not be empty.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
        // About starts no activity. Instead it shows a dialog that gives version 1.0 and closes
        // when its close view is tapped.
        assertEquals(null, click(R.id.cl_about_us))
        val about = ShadowDialog.getLatestDialog()
        assertTrue(about.isShowing)
        assertEquals(host.getString(R.string.mine_version, "1.0"), about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<android.view.View>(R.id.ll_close).performClick()
        assertTrue(!about.isShowing)
    }

    @Test
    fun theHeaderLeadsToLoginThenShowsTheLoggedInUser() {
        val name = mine.requireView().findViewById<TextView>(R.id.tv_name)
        assertEquals(host.getString(R.string.mine_login_now), name.text.toString())
        assertEquals(LoginActivity::class.java.name, click(R.id.ll_to_login)!!.component!!.className)

        // A login through the app's own services, as the login page makes it.
        runBlocking {
            SendCodeServicesV2.sendMobileCode("86", "13800000007", 1, isToast = false)
            // The code is read back from the server for the number it was sent to, and getOrThrow
            // fails the test if the login fails.
            LoginServices.loginInMobileCode("86", "13800000007", server.sentCode("13800000007")!!, isToast = false).getOrThrow()
        }
        // onResume is called by hand so the header reloads from the account state the login has
        // just stored.
        mine.onResume()
        assertEquals(AccountFacade.userName, name.text.toString())
        assertEquals(host.getString(R.string.mine_user_id, AccountFacade.userNo),
            mine.requireView().findViewById<TextView>(R.id.tvId).text.toString())
        assertTrue(!AccountFacade.userNo.isNullOrEmpty())
    }
}
