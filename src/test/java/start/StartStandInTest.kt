package start

import org.junit.AfterClass
import org.junit.BeforeClass
import standin.server.StandInServer

/**
 * Tests that run the app's start: the stand-in server is up before the app is created (once per test
 * class), so that the start's own requests (remote config, rating config) reach it.
 */
abstract class StartStandInTest {

    companion object {
        lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }
}
