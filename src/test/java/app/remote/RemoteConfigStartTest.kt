package app.remote

import app.account.AccountConfig
import app.account.SdkInitializer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** The remote config the app loads at start, from the stand-in server, reaches its readers. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theStartLoadReachesThePurchaseConfigAndTheRemoteConfigReaders() {
        val config = AccountConfig.instance
        val loaded = CountDownLatch(1)
        var result = false
        // what AccountConfig.init does at the app's start (SdkInitializer.init2 -> loadRemoteConfig)
        SdkInitializer(config, config.privacyConfig)
            .loadRemoteConfig(config.privacyConfig.requirePrivacyName(), { result = it; loaded.countDown() })
        assertTrue(loaded.await(20, TimeUnit.SECONDS))
        assertTrue(result)

        // SdkInitializer hands the product lists on to the purchase config
        assertEquals(listOf("vip_month"), config.activityConfig.getSubPdIds())
        assertEquals(listOf("vip_year"), config.activityConfig.getPrePdIds())
        assertEquals(listOf("vip_month", "vip_year"), config.activityConfig.getAllPdIds())

        // the readers go through the IRemoteConfig service (RemoteConfigImpl)
        val remote = RemoteConfigImpl()
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", remote.getBaseRoot())
        assertEquals(0, remote.getMemAutoOpen())
        assertEquals(false, remote.getLoginBeforeMemPage())
        assertTrue(remote.getMemBackBtnVisible())
        assertTrue(remote.isQueryAppConfig())
        assertTrue(remote.isUninstallMenuDiscount())
        assertEquals("8", remote.getUninstallMenuDiscount())
        assertEquals("vip_month", remote.getUninstallMenuDiscountProductId())
        assertEquals(0.8, remote.getUninstallMenuDiscountPoint()!!, 1e-9)
    }
}
