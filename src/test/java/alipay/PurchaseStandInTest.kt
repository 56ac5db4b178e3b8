/*
 * Base class for the purchase tests. Before each test it initialises MMKV and the account config
 * against the Robolectric application and starts a new server, which the @After method stops.
 * Subclasses use until to pump the main looper while background work finishes, and logIn to create
 * and sign in a mobile user.
 */
package alipay

import account.services.v2.LoginServices
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.account2.AccountFacade
import com.ralbenex.accountservices.netV2.ServerV2API
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** What the purchase tests share: the app's account set-up and a fresh stand-in server per test. */
abstract class PurchaseStandInTest {

    protected lateinit var server: StandInServer
    protected lateinit var app: Application

    @Before
    fun startServer() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        // AccountConfig is a singleton that keeps its context across tests in one JVM, so it is
        // initialised only the first time.
        if (AccountConfig.getInstance().context == null) AccountConfig.getInstance().init(app)
        server = StandInServer().start()
    }

    @After
    fun stopServer() = server.shutdown()

    /** Runs the main looper until [done], or fails with [what] after [seconds]. */
    protected fun until(what: String, seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances 100 ms of looper time and sleeps 20 ms of real time so worker threads can
            // progress; done is checked again in the assertion, so a success on the last round
            // still passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    /** Registers and logs in; the user's number. */
    protected fun logIn(mobile: String): String = runBlocking {
        // blockingFirst waits for the register response; logging in then uses the same password.
        ServerV2API.getRegisterApi().register("mobile", null, "86", mobile, null, "secret",
            null, null, null, null, null, null, null, null).blockingFirst()
        LoginServices.loginInMobilePassword("86", mobile, "secret", isToast = false).getOrThrow()
        AccountFacade.userNo!!
    }
}
