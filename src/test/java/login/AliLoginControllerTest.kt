package login

import account.manager.AliLoginService
import account.viewmodel.AccountViewModel
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.account.LoginAuthBase
import app.account2.AccountFacade
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.ui.login.AccountStandInTest
import com.ralbenex.accountservices.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The one-key phone login page, through AliLoginController, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AliLoginControllerTest : AccountStandInTest() {

    @Test
    fun theOneKeyTokenIsAcceptedAndThePageCloses() {
        AccountConfig.getInstance().setPackageChannel("standin-auth-secret")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val vm = AccountViewModel(ApplicationProvider.getApplicationContext<Application>())
        AliLoginController().initialize(activity, vm, android.R.drawable.ic_menu_revert) {}

        // The user asks for the one-key login: the page opens on the app's layout and the
        // carrier's token comes back, which the controller logs in with.
        val service = ServiceLoaderProvider.loadServices(AliLoginService::class.java).single()
        (service as LoginAuthBase).fetchLoginToken()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(25)
        }
        val page = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.bgas_ll_other) != null }
        assertEquals("success", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isShowing)
        // The login is stored: the app is logged in as the number's user.
        assertNotNull(AccountFacade.token)
        assertNotNull(AccountFacade.userNo)
    }
}
