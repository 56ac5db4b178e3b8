package com.ralbenex.accountservices.logic.web

import android.webkit.WebView
import com.belroro.tarotcard.R
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account module's web pages load the pages that ship with the app and fill in the app's set-up. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Test
    fun theSubscriptionAgreementLoadsItsPageAndFillsInTheCompany() {
        val activity = Robolectric.buildActivity(SubAgreementAct::class.java).setup().get()
        val web = activity.binding.webView
        assertEquals("file:///android_asset/html/SubServiceAgreement.html", shadowOf(web).lastLoadedUrl)
        assertEquals("自动续费服务协议", activity.binding.title.text.toString())
        activity.assets.open("html/SubServiceAgreement.html").use { assertTrue(it.read() > 0) }

        finishLoading(web)
        assertEquals("javascript:setSignContract('Example Corp')", shadowOf(web).lastEvaluatedJavascript)
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMembershipDescriptionLoadsItsPageAndAddsEachService() {
        val activity = Robolectric.buildActivity(MbServiceDescAct::class.java).setup().get()
        val web = activity.binding.webView
        assertEquals("file:///android_asset/html/MbServiceDescription.html", shadowOf(web).lastLoadedUrl)
        assertEquals("会员服务说明", activity.binding.title.text.toString())
        activity.assets.open("html/MbServiceDescription.html").use { assertTrue(it.read() > 0) }

        finishLoading(web)
        // the member privileges the member page lists, the last one added last
        assertEquals("javascript:addVipServicesDesc('${activity.getString(R.string.member_vip_tip2)}')",
            shadowOf(web).lastEvaluatedJavascript)
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Robolectric's WebView runs no page; report the load as finished the way WebView does. */
    private fun finishLoading(web: WebView) {
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
    }
}
