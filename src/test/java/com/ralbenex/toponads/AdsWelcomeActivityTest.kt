/*
 * Checks the splash-ad activity after AdsManager.initAds. It puts one view in its splash container
 * and finishes once five seconds of main-looper time pass. When it is paused over those seconds it
 * waits, and it finishes on resume.
 */
package com.ralbenex.toponads

import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdsManager
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsWelcomeActivityTest {

    @Test
    fun showsItsSplashAdAndGoesOn() {
        AdsManager.initAds(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(AdsWelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The ad's view is the container's one child, and the page stays open until the ad ends.
        assertEquals(1, activity.findViewById<FrameLayout>(R.id.splash_container).childCount)
        assertFalse(activity.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closesWhenTheAdClosedWhileAway() {
        AdsManager.initAds(ApplicationProvider.getApplicationContext())
        val controller = Robolectric.buildActivity(AdsWelcomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The user leaves (e.g. taps the ad) and the ad closes while the page is paused.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // While paused the page does not finish; resume() then finishes it at once.
        assertFalse(controller.get().isFinishing)
        controller.resume()
        assertTrue(controller.get().isFinishing)
    }
}
