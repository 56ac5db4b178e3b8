/*
 * Tests UserAgreeActivity, which shows a title and loads an agreement page in its WebView. open
 * builds the intent and adds EXTRA_IS_USER_AGREE only when a value is given, so null tests the
 * default. The first test follows the user-agreement link in the splash consent dialog into the
 * page. It then fetches that page from a StandInServer on localhost. The second test opens without
 * the extra and expects the privacy policy and a working back button.
 */
package com.belroro.tarotcard.ui.fragment.mine

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.SplashActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserAgreeActivityTest {

    private fun open(isUserAgree: Boolean?): UserAgreeActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserAgreeActivity::class.java)
        // A null argument leaves the extra out entirely instead of passing false.
        if (isUserAgree != null) intent.putExtra(UserAgreeActivity.EXTRA_IS_USER_AGREE, isUserAgree)
        return Robolectric.buildActivity(UserAgreeActivity::class.java, intent).setup().get()
    }

    @Test
    fun theConsentDialogsUserAgreementLinkLoadsTheRunsStandInPage() {
        val server = StandInServer().start()
        // The finally block shuts the server down even when an assertion fails, freeing its port
        // for later tests.
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.privacy_content_text)
            // The span at the start of the link text is the link; single() fails if there is none
            // or more than one.
            val at = content.text.indexOf("用户协议")
            (content.text as Spanned).getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
            // The intent the link started is used to build the agreement page.
            val page = Robolectric.buildActivity(UserAgreeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

            assertEquals("用户协议", page.binding.titleText.text.toString())
            val url = shadowOf(page.binding.webView).lastLoadedUrl
            // The URL carries the server's port and a channel query parameter.
            assertEquals("http://127.0.0.1:${server.port}/agreement/user.html?channel=official", url)
            // Fetching the URL over HTTP shows the server actually serves that page.
            assertTrue(URL(url).readText().contains("User agreement"))
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun withoutTheExtraThePrivacyPolicyShowsAndBackCloses() {
        val activity = open(null)
        assertEquals("隐私政策", activity.binding.titleText.text.toString())
        // Only the URL is checked here, so PORT is used without starting a server.
        assertEquals(
            "http://127.0.0.1:${StandInServer.PORT}/agreement/privacy.html?channel=official",
            shadowOf(activity.binding.webView).lastLoadedUrl
        )
        activity.binding.backImage.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
