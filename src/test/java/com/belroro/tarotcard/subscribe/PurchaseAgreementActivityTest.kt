/*
 * Starts PurchaseAgreementActivity and checks three things: its WebView loads the agreement page
 * from the app's assets, that asset opens and is not empty, and tapping iv_return finishes the
 * activity.
 */
package com.belroro.tarotcard.subscribe

import android.webkit.WebView
import com.belroro.tarotcard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseAgreementActivityTest {

    @Test
    fun loadsTheBundledAgreementPageAndBackCloses() {
        val activity = Robolectric.buildActivity(PurchaseAgreementActivity::class.java).setup().get()
        val url = shadowOf(activity.findViewById<WebView>(R.id.web_main)).lastLoadedUrl
        assertEquals("file:///android_asset/html/SubServiceAgreement.html", url)
        // the page the activity loads ships with the app
        activity.assets.open("html/SubServiceAgreement.html").use { assertTrue(it.read() > 0) }
        activity.findViewById<android.view.View>(R.id.iv_return).performClick()
        assertTrue(activity.isFinishing)
    }
}
