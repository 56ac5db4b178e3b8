package com.ralbenex.accountservices.ui.mem.uninstall

import account.services.v2.LoginServices
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.account.AccountConfig
import app.account.SdkInitializer
import app.settings.AppPrefs
import com.anythink.core.api.ATSDK
import com.belroro.tarotcard.ui.activity.MainActivity
import com.belroro.tarotcard.ui.activity.SplashActivity
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.UninstallMenuDiscount
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.ui.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The uninstall-menu discount: the shortcut's flag opens the discount page, which shows the remote
 * config's offer, counts down its day and sells the discount product.
 */
@RunWith(RobolectricTestRunner::class)
class UninstallMenuDiscountActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start()
        MMKV.mmkvWithID("uninstall_menu_discount").clearAll()
    }

    @After
    fun tearDown() {
        ATSDK.setStandInNoFill(false)
        server.shutdown()
    }

    private fun loadRemoteConfig() {
        val config = AccountConfig.instance
        val loaded = CountDownLatch(1)
        SdkInitializer(config, config.privacyConfig)
            .loadRemoteConfig(config.privacyConfig.requirePrivacyName(), { loaded.countDown() })
        assertTrue(loaded.await(20, TimeUnit.SECONDS))
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theShortcutsFlagOpensTheDiscountPage() {
        // the shortcut starts the app (privacy agreed on an earlier launch, no splash ad to show)
        AppPrefs.markFirstAppLaunched()
        ATSDK.setStandInNoFill(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent().putExtra(UninstallMenuDiscount.SHORTCUT_ID, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(UninstallMenuDiscountActivity::class.java.name, started.component!!.className)
        assertEquals("溢出菜单", Mem.getInstance().fromSourcePage)
        // for the day of the offer, the member page opens as the discount page
        assertTrue(UninstallMenuDiscount.isShowDiscountEnabled)
        assertEquals(UninstallMenuDiscountActivity::class.java.name, Mem.getInstance().createMemIntent(main).component!!.className)
    }

    @Test
    fun theDiscountPageShowsTheOfferAndSellsItsProduct() {
        loadRemoteConfig()
        val userNo = runBlocking {
            ServerV2API.getRegisterApi().register("mobile", null, "86", "13800000301", null, "secret",
                null, null, null, null, null, null, null, null).blockingFirst()
            LoginServices.loginInMobilePassword("86", "13800000301", "secret", isToast = false).getOrThrow().data!!.userNo
        }
        UninstallMenuDiscount.enableShowDiscount()
        val page = Robolectric.buildActivity(UninstallMenuDiscountActivity::class.java).setup().get()
        val binding = page.getBinding()
        idleUntil { binding.tvProductTitle.text.isNotEmpty() }

        // the offer of the remote config (discount point 0.8) and the one discount product
        assertEquals("0.8", binding.tvDiscountPoint.text.toString())
        assertEquals(page.getString(R.string.bgas_uninstall_menu_discount_content_discount, 8), binding.tvDiscountContent.text.toString())
        assertEquals("Monthly membership", binding.tvProductTitle.text.toString())
        assertEquals(View.GONE, binding.loadingView.visibility)
        // the day of the offer counts down
        assertEquals("23", binding.tvHours.text.toString())
        assertEquals("59", binding.tvMinutes.text.toString())

        // the discount product renews (a subscription): its protocol is ticked first
        assertEquals(View.VISIBLE, binding.bgasLlCheckProtocol.visibility)
        binding.bgasLlCheckProtocol.performClick()
        assertTrue(binding.cbProtocol.isChecked)
        // paying orders the discount product at the server (an Alipay subscription); the pay stand-in does not pay
        binding.bgasBtnPay.performClick()
        idleUntil { server.ordersOf(userNo).isNotEmpty() }
        val orders = server.ordersOf(userNo)
        assertEquals(listOf("1"), orders.map { it.pid })
        assertFalse(orders[0].paid)

        // the close button leaves the page (a later tap: taps within 300 ms of the last are ignored)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        Thread.sleep(400)
        binding.bgasIvClose.performClick()
        assertTrue(page.isFinishing)
    }
}
