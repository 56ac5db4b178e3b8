package com.ralbenex.accountservices.ui.login

import account.services.v2.LoginServices
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account3.AccountDataMeterImpl
import app.account2.AccountFacade
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** What the account tests share: a logged-out account store and a fresh stand-in server per test. */
abstract class AccountStandInTest {

    protected lateinit var server: StandInServer

    @Before
    fun startServer() {
        // the account store of this test's application (AccountFacade outlives a test)
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        AccountFacade.setAccountDataMeter(AccountDataMeterImpl())
        AccountFacade.clearAccountData()
        server = StandInServer().start()
    }

    /** Lets the app's last requests reach this test's server: one sent to the next test's would carry a stale token, and its answer (code 3) logs that test out. */
    @After
    fun stopServer() {
        repeat(8) { idle(); Thread.sleep(25) }
        server.shutdown()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the check holds (network calls answer on IO, then Main). */
    protected fun waitFor(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /** Logs in by code (public call); the answer is stored as the logged-in account. */
    protected fun loggedIn(phone: String) = runBlocking {
        SendCodeServicesV2.sendMobileCode("86", phone, 1, isToast = false)
        LoginServices.loginInMobileCode("86", phone, server.sentCode(phone)!!, isToast = false).getOrThrow()
        assertNotNull(AccountFacade.token)
    }
}
