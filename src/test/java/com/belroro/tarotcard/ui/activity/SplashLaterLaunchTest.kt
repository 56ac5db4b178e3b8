package com.belroro.tarotcard.ui.activity

import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.settings.AppPrefs
import com.belroro.tarotcard.BaseApplication
import com.belroro.tarotcard.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashLaterLaunchTest {

    @Test
    fun aLaterLaunchShowsTheSplashAdThenTheMainScreen() {
        // The user agreed on an earlier launch; this start of the app finds it recorded.
        AppPrefs.markFirstAppLaunched()
        ApplicationProvider.getApplicationContext<BaseApplication>().onCreate()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(splash.findViewById<FrameLayout>(R.id.fl_splash).childCount > 0)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())

        // The stand-in's splash ad closes after five seconds, and the app goes on.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
