package com.ralbenex.accountservices.logic.web

import android.webkit.WebView
import app.account.AccountConfig
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account module's web pages load the pages that ship with the app and fill them in. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    @Test
    fun theSubscriptionAgreementLoadsItsPageAndFillsInTheCompany() {
        AccountConfig.instance.appInfo.signContractName = "Tarot Studio"
        val activity = Robolectric.buildActivity(SubAgreementAct::class.java).setup().get()
        val web = activity.binding.webView
        assertEquals("file:///android_asset/html/SubServiceAgreement.html", shadowOf(web).lastLoadedUrl)
        assertEquals("自动续费服务协议", activity.binding.title.text.toString())
        activity.assets.open("html/SubServiceAgreement.html").use { assertTrue(it.read() > 0) }

        finishLoading(web)
        assertEquals("javascript:setSignContract('Tarot Studio')", shadowOf(web).lastEvaluatedJavascript)
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMembershipDescriptionLoadsItsPageAndAddsEachService() {
        AccountConfig.instance.appInfo.descriptions = mutableListOf("Daily reading", "All spreads")
        val activity = Robolectric.buildActivity(MbServiceDescAct::class.java).setup().get()
        val web = activity.binding.webView
        assertEquals("file:///android_asset/html/MbServiceDescription.html", shadowOf(web).lastLoadedUrl)
        assertEquals("会员服务说明", activity.binding.title.text.toString())
        activity.assets.open("html/MbServiceDescription.html").use { assertTrue(it.read() > 0) }

        finishLoading(web)
        assertEquals("javascript:addVipServicesDesc('All spreads')", shadowOf(web).lastEvaluatedJavascript)
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Robolectric's WebView runs no page; report the load as finished the way WebView does. */
    private fun finishLoading(web: WebView) {
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
    }
}
