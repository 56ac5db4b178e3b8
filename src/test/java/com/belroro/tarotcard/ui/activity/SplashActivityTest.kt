/*
 * Covers the consent dialog that SplashActivity shows on a first launch. firstLaunch starts the
 * splash and returns it with the latest dialog. Agreeing clears the first-launch flag, records
 * privacy consent and opens MainActivity. With no active network, agreeing instead keeps the
 * splash open with tv_remind visible. Disagreeing kills the process and leaves the first-launch
 * flag set.
 */
package com.belroro.tarotcard.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.AccountConfig
import app.settings.AppPrefs
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun firstLaunch(): Pair<SplashActivity, AlertDialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The cast throws ClassCastException if the latest dialog is not an AlertDialog.
        return splash to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun agreeingOnTheFirstLaunchRecordsItAndOpensTheMainScreen() {
        val (splash, dialog) = firstLaunch()
        val content = dialog.findViewById<TextView>(R.id.privacy_content_text)!!.text.toString()
        // The consent text must name both linked documents.
        assertTrue(content.contains("《用户协议》") && content.contains("《隐私政策》"))

        dialog.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        // Idling lets the steps scheduled after the tap run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppPrefs.isFirstApp)
        assertTrue(AccountConfig.instance.isPrivacyAgreed)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingWithoutANetworkKeepsTheSplashOpenWithTheReminder() {
        val (splash, dialog) = firstLaunch()
        // The network is removed after the splash starts but before the tap, so only the step
        // after agreeing sees it missing.
        shadowOf(splash.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        dialog.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppPrefs.isFirstApp)
        assertFalse(splash.isFinishing)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.tv_remind).visibility)
    }

    @Test
    fun disagreeingEndsTheApp() {
        val (_, dialog) = firstLaunch()
        dialog.findViewById<TextView>(R.id.tv_not)!!.performClick()
        // ShadowProcess only records the kill, so the test keeps running and can check the flag
        // afterwards.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(AppPrefs.isFirstApp)
    }
}
