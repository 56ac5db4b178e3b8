package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountFacade
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.interfaces.IInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A module registered for the tests beside the app's own: it records the stages it is run in.
 * The app starts once per test JVM (surefire forks one for each test class), as in a process.
 */
class RecordingInit : IInit {
    override fun init(context: Context) { stages += "init" }
    override fun init(activity: Activity) { stages += "activity" }
    override fun needAgreePrivacyInit(application: Application?) { stages += "privacy" }

    companion object {
        val stages = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
class CoreStartTest {

    @Test
    fun theAppsStartLoadsAndRunsTheRegisteredModules() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(AccountConfig.instance.isInitialized)
        val modules = ServiceLoaderProvider.loadServices(IInit::class.java).map { it.javaClass }
        assertTrue(modules.containsAll(listOf(AliInit::class.java, WXInit::class.java, RecordingInit::class.java)))
        assertEquals(listOf("init"), RecordingInit.stages)
        // The start counted one entry into the app.
        assertEquals(1, AccountFacade.enterAppCount)

        AccountConfig.instance.agreePrivacy(app)
        assertEquals(listOf("init", "privacy"), RecordingInit.stages)
    }
}
