package com.belroro.tarotcard.ui.fragment.mine

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserAgreeActivityTest {

    private fun open(isUserAgree: Boolean?): UserAgreeActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserAgreeActivity::class.java)
        if (isUserAgree != null) intent.putExtra(UserAgreeActivity.EXTRA_IS_USER_AGREE, isUserAgree)
        return Robolectric.buildActivity(UserAgreeActivity::class.java, intent).setup().get()
    }

    @Test
    fun userAgreementLoadsItsPageForTheChannel() {
        val activity = open(true)
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(
            activity.getString(R.string.user_agreement_html, "official"),
            shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
    }

    @Test
    fun withoutTheExtraThePrivacyPolicyShowsAndBackCloses() {
        val activity = open(null)
        assertEquals("隐私政策", activity.binding.titleText.text.toString())
        assertEquals(
            activity.getString(R.string.privacy_policy_html, "official"),
            shadowOf(activity.binding.webView).lastLoadedUrl
        )
        activity.binding.backImage.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
