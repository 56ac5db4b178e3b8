package login

import android.view.View
import android.view.ViewGroup
import app.account.AccountConfig
import app.account2.AccountFacade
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

/** The one-key phone login page the login page opens (AliLoginController), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AliLoginControllerTest : AccountStandInTest() {

    @Test
    fun theLoginPageOpensTheOneKeyPageWhoseTokenLogsIn() {
        AccountConfig.getInstance().setPackageChannel("standin-auth-secret")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // The page opens on the app's layout, with the WeChat icon the app enables, and the
        // carrier's token comes back, which logs in and closes the page.
        waitFor { activity.isFinishing }
        val page = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.bgas_ll_other) != null }
        assertEquals(1, page.findViewById<ViewGroup>(R.id.bgas_ll_other).childCount)
        assertFalse(page.isShowing)
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
        assertNotNull(AccountFacade.userNo)
    }
}
