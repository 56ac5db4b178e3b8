/*
 * Tests the rating dialog. One test runs the full start through SplashActivity and MainActivity
 * until GradeDialog appears, and another runs SdkInitializer against changed server settings with
 * the dialog switched off. Each button is tried on a GradeDialog shown directly. Button results
 * are read back through GradeDialogPrefs and, where the market should open, from the next activity
 * the host started. A last test checks that two starts of the dialog task over a blacklisted
 * screen show one dialog when that screen closes.
 */
package app.grade

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.account.SdkInitializer
import app.remote.RemoteConfig
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.MainActivity
import com.belroro.tarotcard.ui.activity.SplashActivity
import com.ralbenex.accountservices.grade.GradeDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartStandInTest
import standin.server.appUpdates

/** The rating dialog: shown when the remote config says so; its buttons record the answer and open the market. */
@RunWith(RobolectricTestRunner::class)
class GradeDialogTest : StartStandInTest() {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app's start (init, then the user agrees to the privacy policy) with the stand-in's rating config. */
    private fun startApp() {
        val config = AccountConfig.instance
        val reputation = CountDownLatch(1)
        val initializer = SdkInitializer(config, config.privacyConfig)
        initializer.init2(app, null) { reputation.countDown() }
        assertTrue(reputation.await(20, TimeUnit.SECONDS))
        initializer.agreePrivacyInit(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onAStartTheDialogShowsOnTheMainScreenAfterItsDelayAndRateNowOpensTheMarket() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Tapping tv_ok agrees to the privacy dialog; the splash then starts MainActivity, whose
        // intent builds the next activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        var seconds = 0
        val end = System.currentTimeMillis() + 30_000
        // Each round advances one second of looper time and counts it, bounded by 30 seconds of
        // real time; the dialog must have needed at least 50 of those seconds.
        while (ShadowDialog.getLatestDialog() !is GradeDialog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            seconds++
            Thread.sleep(20)
        }
        dialog = ShadowDialog.getLatestDialog() as GradeDialog
        assertTrue(dialog.isShowing && seconds >= 50)

        click(R.id.bgas_tv_like)
        val prefs = GradeDialogPrefs()
        // After Rate now the dialog is no longer due, and one market visit is recorded.
        assertFalse(prefs.isShowGradeDialog())
        assertEquals(1, prefs.getClickGoGoodReviewCount())
        assertMarketOpened(main)
    }

    @Test
    fun noDialogWhenTheConfigIsOff() {
        // the app's own start has read the rating config before the switch changes
        while (RemoteConfig.goodReputation == null) Thread.sleep(20)
        // Gives the dialog a resumed screen to appear on, so its absence comes from the config
        // that startApp reads after the switch.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        server.gradeOpen = false
        server.appUpdates.gradeTimeOn = 0
        startApp()
        assertFalse(ShadowDialog.getLatestDialog() is GradeDialog)
    }

    @Test
    fun notLikingOpensTheMarketAndKeepsTheDialogOn() {
        val activity = showDialog()
        click(R.id.bgas_tv_no_like)
        // Not liking still opens the market but leaves the dialog due for a later time.
        assertTrue(GradeDialogPrefs().isShowGradeDialog())
        assertMarketOpened(activity)
    }

    @Test
    fun talkLaterRecordsTheClick() {
        showDialog()
        click(R.id.bgas_tv_talk_later)
        val prefs = GradeDialogPrefs()
        // Talk later leaves the dialog due and records the click both as the last choice and in
        // its count.
        assertTrue(prefs.isLastClickNextTime())
        assertEquals(1, prefs.getClickNextTimeCount())
        assertTrue(prefs.isShowGradeDialog())
    }

    @Test
    fun closeOnlyDismisses() {
        val activity = showDialog()
        click(R.id.bgas_iv_close)
        val prefs = GradeDialogPrefs()
        assertTrue(prefs.isShowGradeDialog())
        assertEquals(0, prefs.getClickNextTimeCount())
        assertEquals(0, prefs.getClickGoGoodReviewCount())
        // Waits briefly so that a market launch from a background coroutine would have time to
        // appear.
        Thread.sleep(200)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun dueTwiceOverABlacklistedScreenTheDialogShowsOnceWhenItCloses() {
        com.tencent.mmkv.MMKV.initialize(app)
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val blocked = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        GradeHelper.addBlacklistActivity(FragmentActivity::class.java)
        // parseConfig(null) gives a default config; only timeOn is changed before both starts.
        val bean = GradeHelper.parseConfig(null).apply { timeOn = -1 }
        // each start finds the blacklisted screen on top and waits for it to close
        GradeHelper.startGradeDialogTask(app, bean)
        GradeHelper.startGradeDialogTask(app, bean)
        blocked.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Exactly one GradeDialog was shown across both starts once the blacklisted screen is
        // destroyed.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is GradeDialog })
    }

    /**
     * Set by the start test and by showDialog, then used by click.
     */
    private lateinit var dialog: GradeDialog

    private fun showDialog(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        com.tencent.mmkv.MMKV.initialize(app)
        dialog = GradeDialog(activity)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the dialog records a show count in GradeDialogPrefs.
        assertTrue(GradeDialogPrefs().getShowGradeDialogCount() > 0)
        return activity
    }

    private fun click(id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        // Every button tested must close the dialog.
        assertFalse(dialog.isShowing)
    }

    private fun assertMarketOpened(activity: ComponentActivity) {
        // CommentKit.openAppMarket runs in a coroutine off the main thread
        val end = System.currentTimeMillis() + 10_000
        var intent: Intent? = null
        // Polls up to 10 seconds, draining the main looper each round, for the activity that
        // opening the market started.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        // The market intent is a VIEW of the app's own package page.
        assertEquals("market://details?id=${app.packageName}", intent.dataString)
    }
}
