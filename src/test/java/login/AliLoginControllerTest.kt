package login

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import account.manager.AliLoginService
import app.account.AccountConfig
import app.account.OneKeyLoginDelegate
import app.account2.AccountFacade
import app.util.ServiceLoaderProvider
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.ui.login.AccountStandInTest
import com.ralbenex.accountservices.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The one-key phone login page the login page opens (AliLoginController), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AliLoginControllerTest : AccountStandInTest() {

    /** Opens the login page, which opens the one-key page over its forms (a test's own auth secret). */
    private fun openOneKeyPage(): Pair<LoginActivity, Dialog> {
        AccountConfig.getInstance().setPackageChannel("standin-auth-secret")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.bgas_ll_other) != null } }
        return activity to ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.bgas_ll_other) != null }
    }

    @Test
    fun theLoginPageOpensTheOneKeyPageWhoseTokenLogsIn() {
        val (activity, page) = openOneKeyPage()
        // the app's layout, with the WeChat icon the app enables
        assertEquals(1, page.findViewById<ViewGroup>(R.id.bgas_ll_other).childCount)

        // the SDK's own login button hands the carrier's token on, which logs in and closes the page
        val content = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        content.getChildAt(content.childCount - 1).performClick()
        waitFor { activity.isFinishing }
        assertFalse(page.isShowing)
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
        assertNotNull(AccountFacade.userNo)
    }

    @Test
    fun otherLoginClosesTheOneKeyPageBackToTheForms() {
        val (activity, page) = openOneKeyPage()
        page.findViewById<View>(R.id.bgas_btn_other_login).performClick()
        waitFor { !page.isShowing }
        assertFalse(activity.isFinishing)
        assertNull(AccountFacade.token)
        assertNotNull(activity.findViewById<View>(com.ralbenex.accountservices.ui.R.id.bgas_btn_login))
    }

    @Test
    fun theOneKeyPagesPrivacyAlertIsSizedFromThePortraitScreen() {
        openOneKeyPage()
        val delegate = ServiceLoaderProvider.getService(AliLoginService::class.java) as OneKeyLoginDelegate
        assertTrue(delegate.screenWidth < delegate.screenHeight)
        assertEquals(delegate.screenWidth * 3 / 4, delegate.authUIConfig!!.get("privacyAlertWidth"))
    }

    @Test
    fun aReopenedOneKeyPageStartsWithThePrivacyBoxUnticked() {
        openOneKeyPage()
        val delegate = ServiceLoaderProvider.getService(AliLoginService::class.java) as OneKeyLoginDelegate
        delegate.toggled = true // the box was ticked (one "700003" click) before the page closed
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertFalse(delegate.isToggled())
    }
}
