/*
 * Runs the app's network layers against StandInServer on its fixed port. The tests cover the v1
 * update check, the v2 code, register and login services, RemoteConfig with its cache, and
 * ApiClient's signed requests. setUp initializes MMKV and, once per process, AccountConfig before
 * starting the server, because the services read both; tearDown shuts the server down. Server-side
 * records such as sent codes and signed-request counts tie each client call to what the server
 * received.
 */
package com.ralbenex.accountservices.net

import account.services.AppServices
import account.services.v2.LoginServices
import account.services.v2.RegisterServicesV2
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.ApiClient
import app.account.AccountConfig
import app.error2.ApiException
import app.grade.GradeHelper
import app.remote.RemoteConfig
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/**
 * The app's network code against the stand-in server (stubs/standin/server) on 127.0.0.1:18765,
 * the port the server-address settings name.
 */
@RunWith(RobolectricTestRunner::class)
class ServerStandInTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        if (AccountConfig.getInstance().context == null) AccountConfig.getInstance().init(app)
        server = StandInServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun v1CheckUpdateRoundTrips() = runBlocking {
        server.latestVersion = "42"
        val model = AppServices.checkAppUpdate("official")
        assertEquals(0, model.code)
        assertEquals("42", model.data?.lastVersion)
        // the channel went out encrypted in encData and came back in the answer
        assertTrue(model.data?.updateUrl.orEmpty().endsWith("channel=official"))
    }

    @Test
    fun v2RegisteredUserLogsInAndAWrongPasswordReachesTheCallerAsItsCode() = runBlocking {
        // Sending a code first lets server.sentCode hand it back, so registration needs no real
        // SMS. The !! fails the test if the server recorded no code for that number.
        assertTrue(SendCodeServicesV2.sendMobileCode("86", "13800000001", 1, isToast = false).isSuccess)
        val code = server.sentCode("13800000001")!!
        assertTrue(RegisterServicesV2.registerMobile("86", "13800000001", code, "secret", isToast = false).isSuccess)

        val login = LoginServices.loginInMobilePassword("86", "13800000001", "secret", isToast = false)
        assertNotNull(login.getOrThrow().data?.token)

        val wrong = LoginServices.loginInMobilePassword("86", "13800000001", "nope", isToast = false)
        // Failures arrive as failed Results wrapping ApiException, and the server's error code
        // survives the trip. A wrong password for a registered number gives 1003, and a number
        // never registered gives 1006.
        assertEquals(1003, (wrong.exceptionOrNull() as ApiException).getErrCode())
        val unknown = LoginServices.loginInMobilePassword("86", "13900000000", "secret", isToast = false)
        assertEquals(1006, (unknown.exceptionOrNull() as ApiException).getErrCode())
    }

    @Test
    fun remoteConfigIsFetchedAndServedFromTheCacheWhenTheServerIsGone() = runBlocking {
        val fetched = CompletableDeferred<Boolean>()
        // init reports through a callback, and the CompletableDeferred turns that into something
        // the test can await under a 20-second timeout.
        RemoteConfig.init("tarot", "umeng", true, GlobalScope) { fetched.complete(it) }
        assertTrue(withTimeout(20_000) { fetched.await() })
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", RemoteConfig.getBaseRoot())
        // The base root and the product ids both come from the fetched config, which points the
        // app back at this same server.
        assertEquals(listOf("vip_month", "vip_year"), RemoteConfig.allProductIds)
        // the rating dialog's rules, as GradeHelper reads them
        val good = CompletableDeferred<String?>()
        RemoteConfig.initGoodReputation("tarot", GlobalScope) { good.complete(it) }
        // The raw config string goes through GradeHelper's own parser, so the test checks the
        // format the server sends and not just that something arrived.
        val rules = GradeHelper.parseConfig(withTimeout(20_000) { good.await() })
        assertTrue(rules.open)
        assertEquals(100, rules.probability)

        // With the server stopped, the second init can succeed only from what the first fetch left
        // behind, and it must still give the same base root.
        server.shutdown()
        val cached = CompletableDeferred<Boolean>()
        RemoteConfig.init("tarot", "umeng", true, GlobalScope) { cached.complete(it) }
        assertTrue(withTimeout(20_000) { cached.await() })
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", RemoteConfig.getBaseRoot())
    }

    @Test
    fun apiClientRequestsAreSignedAsTheServerChecks() {
        var status = 0
        val keep = object : Callback {
            // Rethrows any transport failure so that it surfaces instead of leaving status at 0.
            override fun onFailure(call: Call, e: IOException) = throw e
            override fun onResponse(call: Call, response: Response) { status = response.code }
        }
        // The query value "a b" contains a space, so it must be encoded before it is signed and
        // sent. The server's signedRequests count must then read exactly 1.
        ApiClient.getInstance().get("/grade/dialog.html", null, mapOf("q" to "a b"), null, keep)
        assertEquals(200, status)
        assertEquals(1, server.signedRequests)
    }
}
