/*
 * Exercises AdsManager through a bare FragmentActivity whose content is a single FrameLayout.
 * Full-screen ads appear in a SplashAdFragment in that container and report through an AdCallback
 * that appends to a list, so the tests check both the order and the count of loaded, dismissed and
 * error events. Looper time is advanced so the ad closes by itself, including while the activity
 * is paused, and the ATSDK no-fill switch is reset after each test.
 */
package app.ads2

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.splash.SplashAdFragment
import java.time.Duration

/** The ads as the splash, guide and main screens call them, on a plain activity with a container. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    private val events = mutableListOf<String>()

    private val callback = object : AdCallback {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdDismissed() { events += "dismissed" }
        override fun onError(vararg error: Any?) { events += "error" }
    }

    /**
     * The container gets a generated id because showFullScreenAd takes a view id; initAds runs on
     * every new activity before any show.
     */
    private fun startedActivity(
        controller: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    ): Pair<FragmentActivity, FrameLayout> {
        val activity = controller.get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        AdsManager.initAds(activity)
        return activity to container
    }

    @After
    fun fillAgain() {
        ATSDK.setStandInNoFill(false)
    }

    @Test
    fun fullScreenAdShowsThenTheCallerGoesOn() {
        val (activity, container) = startedActivity()
        AdsManager.showFullScreenAd(activity, container.id, callback)
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.fragments.single() as SplashAdFragment
        assertEquals(1, fragment.splashContainer.childCount)
        assertTrue(fragment.closeText.isShown)
        assertEquals(listOf("loaded"), events)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // After five seconds of looper time the ad has closed: dismissed follows loaded and is
        // reported only once.
        assertEquals(listOf("loaded", "dismissed"), events.take(2))
        assertEquals(1, events.count { it == "dismissed" })
    }

    @Test
    fun theCallerGoesOnWhenTheAdClosedWhileAway() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val (activity, container) = startedActivity(controller)
        AdsManager.showFullScreenAd(activity, container.id, callback)
        shadowOf(Looper.getMainLooper()).idle()

        // The user leaves (e.g. taps the ad) and the ad closes while the screen is paused.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // While paused, no dismissal reaches the caller even though the ad's time has run out;
        // after resume it arrives exactly once.
        assertEquals(listOf("loaded"), events.distinct())
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, events.count { it == "dismissed" })
    }

    @Test
    fun noFillGoesStraightOn() {
        val (activity, container) = startedActivity()
        // Set after initAds and before the show, so only the load sees no fill.
        ATSDK.setStandInNoFill(true)
        AdsManager.showFullScreenAd(activity, container.id, callback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("error"), events)
        val fragment = activity.supportFragmentManager.fragments.single() as SplashAdFragment
        // The fragment is still added on no fill, but nothing is placed in its container.
        assertEquals(0, fragment.splashContainer.childCount)
    }

    @Test
    fun bannerShowsInTheContainer() {
        val (activity, container) = startedActivity()
        AdsManager.showBannerAd(activity, container)
        shadowOf(Looper.getMainLooper()).idle()

        val banner = container.getChildAt(0) as ATBannerView
        assertEquals(1, banner.childCount)
    }
}
