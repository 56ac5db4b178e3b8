/*
 * Drives the account settings activity under Robolectric: it taps its entries, fills the form
 * fragment that appears in bgas_fl_container, and checks the toasts, the result codes,
 * AccountFacade.token and the phone number the server reports. Accounts are prepared through
 * service calls before the activity is built. The account without a phone comes from the WeChat
 * login, the others from loggedIn. Each test uses a different phone number.
 */
package com.ralbenex.accountservices.ui.login

import account.services.v2.LoginServices
import account.services.v2.UserServicesV2
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.account2.AccountFacade
import com.ralbenex.accountservices.ui.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** The account settings page (bind phone, change phone, log out, deregister) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest : AccountStandInTest() {

    /** Logs in through WeChat (public call): an account without a phone. */
    private fun loggedInWithoutPhone() = runBlocking {
        // getOrThrow fails the test if the login call fails; the assertion then checks that a
        // token was stored.
        LoginServices.loginInWechat("openid-1", null, "access", isToast = false).getOrThrow()
        assertNotNull(AccountFacade.token)
    }

    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun SettingActivity.form(): Fragment = supportFragmentManager.findFragmentById(R.id.bgas_fl_container)!!

    private fun SettingActivity.type(id: Int, text: String) = form().requireView().findViewById<EditText>(id).setText(text)

    /**
     * Unlike type, which searches only the current form, tap searches the activity's whole view
     * tree, so it reaches both the settings entries and the form's buttons.
     */
    private fun SettingActivity.tap(id: Int) {
        findViewById<TextView>(id).performClick()
        Thread.sleep(350)
        idle()
    }

    /**
     * Asks the server for the bind status; the result is null when the call fails or carries no
     * data or no mobile.
     */
    private fun mobileOnServer(): String? = runBlocking { UserServicesV2.getBindStatus().getOrNull()?.data?.mobile }

    @Test
    fun bindPhoneSendsTheBindCodeAndBindsTheNumber() {
        loggedInWithoutPhone()
        val activity = open()
        activity.tap(R.id.bgas_tv_bind_phone)
        assertTrue(activity.form() is BindPhoneFragment)
        activity.type(R.id.bgas_et_phone, "13800000021")
        // Binding without a code only toasts a request for it.
        activity.tap(R.id.bgas_btn_bind)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        activity.tap(R.id.bgas_tv_send_code)
        waitFor { server.sentCode("13800000021") != null }
        // 000000 serves as a wrong code: the activity stays open after the attempt.
        activity.type(R.id.bgas_et_code, "000000")
        activity.tap(R.id.bgas_btn_bind)
        Thread.sleep(500)
        idle()
        assertFalse(activity.isFinishing)

        activity.type(R.id.bgas_et_code, server.sentCode("13800000021")!!)
        activity.tap(R.id.bgas_btn_bind)
        waitFor { activity.isFinishing }
        // A successful bind finishes with result code 890, and the server then reports the bound
        // number.
        assertEquals(890, shadowOf(activity).resultCode)
        assertEquals("13800000021", mobileOnServer())
    }

    @Test
    fun changePhoneMovesTheAccountToTheNewNumber() {
        loggedIn("13800000022")
        val activity = open()
        activity.tap(R.id.bgas_tv_update_phone)
        activity.type(R.id.bgas_et_phone, "13800000023")
        activity.tap(R.id.bgas_tv_send_code)
        waitFor { server.sentCode("13800000023") != null }
        activity.type(R.id.bgas_et_code, server.sentCode("13800000023")!!)
        activity.tap(R.id.bgas_btn_confirm)
        waitFor { activity.isFinishing }
        // Changing the phone finishes with result code 888, not the 890 that binding gives.
        assertEquals(888, shadowOf(activity).resultCode)
        assertEquals("13800000023", mobileOnServer())
    }

    @Test
    fun logOutClearsTheAccount() {
        loggedIn("13800000024")
        val activity = open()
        // Logging out asks for no confirmation: the activity finishes, toasts success and clears
        // the token.
        activity.tap(R.id.bgas_tv_logout)
        waitFor { activity.isFinishing }
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast())
        assertNull(AccountFacade.token)
    }

    @Test
    fun deregisterAsksFirstAndThenDeletesTheAccount() {
        loggedIn("13800000025")
        val activity = open()
        activity.tap(R.id.bgas_tv_unregister)
        // The warning dialog is found by its tag; cancelling it leaves the activity open and the
        // token stored.
        val warning = activity.supportFragmentManager.findFragmentByTag("unregister") as DialogFragment
        warning.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_cancel).performClick()
        idle()
        assertFalse(activity.isFinishing)
        assertNotNull(AccountFacade.token)

        activity.tap(R.id.bgas_tv_unregister)
        val again = activity.supportFragmentManager.findFragmentByTag("unregister") as DialogFragment
        // The second tap shows the warning again, and confirming it deletes the account and clears
        // the token.
        again.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
        waitFor { activity.isFinishing }
        assertNull(AccountFacade.token)
    }
}
