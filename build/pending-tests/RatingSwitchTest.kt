package com.ralbenex.accountservices.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import com.belroro.tarotcard.ui.activity.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/**
 * MainActivity's rating switch (R.string.dialog_html) against the stand-in server. Kept here until
 * MainActivity compiles (it waits for the zodiac, wish and mine screens); then move it to
 * src/test/java/com/ralbenex/accountservices/net/.
 */
@RunWith(RobolectricTestRunner::class)
class RatingSwitchTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        if (AccountConfig.getInstance().context == null) AccountConfig.getInstance().init(app)
        server = StandInServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun ratingSwitchIsReadFromTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server.gradeOpen = false
        val before = server.requestCount
        MainActivity.checkPromptRemotely(activity, activity)
        assertEquals(before + 1, server.requestCount)
        assertFalse(activity.gradeDialog?.isShowing == true)

        server.gradeOpen = true
        MainActivity.checkPromptRemotely(activity, activity) // the first launch only counts
        MainActivity.checkPromptRemotely(activity, activity)
        assertTrue(activity.gradeDialog?.isShowing == true)
    }

}
