/*
 * Checks that the remote config loaded during the app's start, from the local server, reaches its
 * readers. These are the product id lists handed to AccountConfig's activityConfig, the values
 * read through RemoteConfigImpl, and the ads config that AdLogger stores after privacy is agreed
 * on the splash screen. Both tests poll with real-time sleeps for the background load.
 */
package app.remote

import android.os.Looper
import android.view.View
import app.account.AccountConfig
import com.belroro.ads.AdLogger
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.activity.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import start.StartStandInTest

/** The remote config the app loads at start, from the stand-in server, reaches its readers. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartTest : StartStandInTest() {

    @Test
    fun theStartLoadReachesThePurchaseConfigAndTheRemoteConfigReaders() {
        val config = AccountConfig.instance
        // the app's start loads it (BaseApplication -> AccountConfig.init -> SdkInitializer.loadRemoteConfig)
        val end = System.currentTimeMillis() + 20_000
        // Polls up to 20 seconds; a non-empty all-ids list marks the load as done.
        while (config.activityConfig.getAllPdIds().isNullOrEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)

        // SdkInitializer hands the product lists on to the purchase config
        assertEquals(listOf("vip_month"), config.activityConfig.getSubPdIds())
        assertEquals(listOf("vip_year"), config.activityConfig.getPrePdIds())
        // The full list is the subscription ids followed by the other list, in this order.
        assertEquals(listOf("vip_month", "vip_year"), config.activityConfig.getAllPdIds())

        // the readers go through the IRemoteConfig service (RemoteConfigImpl)
        val remote = RemoteConfigImpl()
        // The base root points at the local server's port, which shows that the config came from
        // it.
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", remote.getBaseRoot())
        assertEquals(0, remote.getMemAutoOpen())
        assertEquals(false, remote.getLoginBeforeMemPage())
        assertTrue(remote.getMemBackBtnVisible())
        assertTrue(remote.isQueryAppConfig())
        assertTrue(remote.isUninstallMenuDiscount())
        assertEquals("8", remote.getUninstallMenuDiscount())
        assertEquals("vip_month", remote.getUninstallMenuDiscountProductId())
        // A tolerance of 1e-9 compares the double.
        assertEquals(0.8, remote.getUninstallMenuDiscountPoint()!!, 1e-9)
    }

    @Test
    fun agreeingOnTheSplashStoresTheAdsConfigThatTheAdsRead() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Tapping tv_ok agrees to the privacy dialog, which starts the ads config pull.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        // the ads' pull runs in the background (AdLogger.setRemoteConfig)
        val end = System.currentTimeMillis() + 20_000
        while (AdLogger.getRemoteConfig() == null && System.currentTimeMillis() < end) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = AdLogger.getRemoteConfig()!!
        // Joins three fields of the stored JSON into one string to check them at once.
        assertEquals("lyy-ppt official 1.0", JSONObject(stored.json).let { "${it["privacyName"]} ${it["channel"]} ${it["version"]}" })
        assertTrue(stored.isEnabled())
        assertNotNull(AdLogger.currentAdInfo())
    }
}
