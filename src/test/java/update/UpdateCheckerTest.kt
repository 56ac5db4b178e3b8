package update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.server.StandInServer
import standin.server.appUpdates

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {

    private lateinit var server: StandInServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = StandInServer().start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aCheckSendsTheRequestAndTheAnswerReachesTheSinkAndAnotherWithin600SecondsIsSkipped() {
        val channel = AccountConfig.instance.appInfo.channel
        // The channel, version and description published here are what the answer and
        // checkedChannels are compared with below.
        server.appUpdates.publish(channel, 7, "New spreads", ByteArray(10))
        // The answer may arrive after tryUpdate returns, so a blocking queue lets the test wait
        // for it.
        val messages = LinkedBlockingQueue<String>()
        UpdateChecker.setMessageSink { messages.put(it) }

        // Robolectric's clock starts near boot: the first 600 seconds are skipped
        assertFalse(UpdateChecker.tryUpdate(app))
        // 601 seconds moves the clock past the 600-second window, so this check is let through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(601))
        assertTrue(UpdateChecker.tryUpdate(app))
        // If no answer arrives within 20 seconds, poll gives null and the !! fails the test here.
        val answer = JSONObject(messages.poll(20, TimeUnit.SECONDS)!!)
        assertEquals(1, answer.getInt("isUpdate"))
        assertEquals("7", answer.getString("lastVersion"))
        assertEquals("New spreads", answer.getString("updateDesc"))
        assertEquals(listOf(channel), server.appUpdates.checkedChannels)

        // 599 seconds after the allowed check is still inside the window, so the server's count
        // stays at one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(599))
        assertFalse(UpdateChecker.tryUpdate(app))
        assertEquals(1, server.appUpdates.checkedChannels.size)
    }
}
