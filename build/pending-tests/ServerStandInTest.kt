package com.ralbenex.accountservices.net

import account.services.AppServices
import account.services.v2.LoginServices
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.error2.ApiException
import app.remote.RemoteConfig
import com.belroro.tarotcard.ui.activity.MainActivity
import com.ralbenex.accountservices.netV2.ServerV2API
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        ServerV2API.getConfigApi2().register("mobile", null, "86", "13800000001", null, "secret",
            null, null, null, null, null, null).blockingFirst()

        val login = LoginServices.loginInMobilePassword("86", "13800000001", "secret", isToast = false)
        val data = login.getOrThrow().data
        assertNotNull(data?.token)
        // the StringDataModel hand-off put the login into the account store
        assertEquals(data?.token, MMKV.mmkvWithID("account_data_meter").decodeString("token"))

        val wrong = LoginServices.loginInMobilePassword("86", "13800000001", "nope", isToast = false)
        assertEquals(1003, (wrong.exceptionOrNull() as ApiException).getErrCode())
        val unknown = LoginServices.loginInMobilePassword("86", "13900000000", "secret", isToast = false)
        assertEquals(1006, (unknown.exceptionOrNull() as ApiException).getErrCode())
    }

    @Test
    fun remoteConfigIsFetchedAndServedFromTheCacheWhenTheServerIsGone() = runBlocking {
        val fetched = CompletableDeferred<Boolean>()
        RemoteConfig.init("tarot", "umeng", true, GlobalScope) { fetched.complete(it) }
        assertTrue(withTimeout(20_000) { fetched.await() })
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", RemoteConfig.getBaseRoot())
        assertEquals(listOf("vip_month", "vip_year"), RemoteConfig.allProductIds)

        server.shutdown()
        val cached = CompletableDeferred<Boolean>()
        RemoteConfig.init("tarot", "umeng", true, GlobalScope) { cached.complete(it) }
        assertTrue(withTimeout(20_000) { cached.await() })
        assertEquals("http://127.0.0.1:${StandInServer.PORT}", RemoteConfig.getBaseRoot())
    }

    @Test
    fun ratingSwitchIsReadFromTheServer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        server.gradeOpen = false
        val before = server.requestCount
        MainActivity.checkPromptRemotely(activity, activity)
        assertEquals(before + 1, server.requestCount)
        assertFalse(activity.gradeDialog?.isShowing == true)
    }
}
