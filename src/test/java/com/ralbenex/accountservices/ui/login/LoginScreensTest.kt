/*
 * Drives the login activity's forms under Robolectric and checks the toasts, the activity's result
 * code and AccountFacade.token that each step leaves. The helpers find whatever fragment sits in
 * bgas_fl_container, type into its fields and click its views. Clicking sleeps and then idles, so
 * each tap comes after the previous one and its posted work has run before the test asserts. The
 * password and forgotten-password tests first register their account through the service calls,
 * using the code the server recorded for that phone. No two tests use the same phone number.
 */
package com.ralbenex.accountservices.ui.login

import account.services.v2.LoginServices
import account.services.v2.RegisterServicesV2
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.account2.AccountFacade
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.ralbenex.accountservices.ui.R
import kotlinx.coroutines.runBlocking
import java.time.Duration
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

/** The login page's forms against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest : AccountStandInTest() {

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private fun open(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Returns the fragment in the container at the moment of the call, so after a switch it is the
     * new form; !! fails the test when the container is empty.
     */
    private fun LoginActivity.form(): Fragment =
        supportFragmentManager.findFragmentById(R.id.bgas_fl_container)!!

    /**
     * Searches only the current form's view, so the id must belong to the form shown now.
     */
    private fun LoginActivity.type(id: Int, text: String) {
        form().requireView().findViewById<EditText>(id).setText(text)
    }

    private fun LoginActivity.click(id: Int) {
        // performClick runs the click listener at once on the test thread; the call throws if the
        // id is not in the current form.
        form().requireView().findViewById<TextView>(id).performClick()
        Thread.sleep(350) // past the fast-click window
        idle()
    }

    /**
     * Sends a code with the same arguments the forms use, then registers with the code the server
     * recorded; runBlocking waits for both calls, and !! fails the test if no code was recorded.
     */
    private fun registered(phone: String, password: String) = runBlocking {
        SendCodeServicesV2.sendMobileCode("86", phone, 5, isToast = false)
        RegisterServicesV2.registerMobile("86", phone, server.sentCode(phone)!!, password, isToast = false)
    }

    @Test
    fun codeLoginChecksItsFieldsRejectsAWrongCodeAndLogsInWithTheSentOne() {
        val activity = open()
        // A five-digit number is rejected before any request, and the toast asks for a correct
        // phone number.
        activity.type(R.id.bgas_et_phone, "12345")
        activity.click(R.id.bgas_btn_login)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        // A valid number with an empty code field only toasts a request for the code.
        activity.type(R.id.bgas_et_phone, "13800000011")
        activity.click(R.id.bgas_btn_login)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        // Sending the code starts a countdown on the button; seeing "60s" shows the countdown
        // began after the server recorded the code.
        activity.click(R.id.bgas_tv_send_code)
        waitFor { server.sentCode("13800000011") != null }
        val sendCode = activity.form().requireView().findViewById<TextView>(R.id.bgas_tv_send_code)
        waitFor { sendCode.text.toString() == "60s" }

        activity.form().requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked = true
        // 000000 serves as a wrong code: after the attempt the activity stays open and no token is
        // stored.
        activity.type(R.id.bgas_et_code, "000000")
        activity.click(R.id.bgas_btn_login)
        Thread.sleep(500)
        waitFor { !activity.isFinishing }
        assertNull(AccountFacade.token)

        // With the recorded code the login succeeds, the activity finishes with result code 888
        // and a token is stored.
        activity.type(R.id.bgas_et_code, server.sentCode("13800000011")!!)
        activity.click(R.id.bgas_btn_login)
        waitFor { activity.isFinishing }
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
    }

    @Test
    fun passwordLoginNeedsAPasswordAndLogsInAfterTheAgreementIsAccepted() {
        registered("13800000012", "secret")
        val activity = open()
        // The password-login link replaces the form in the container.
        activity.click(R.id.bgas_tv_password_login)
        assertTrue(activity.form() is FristPasswordLoginFragment)

        activity.type(R.id.bgas_et_phone, "13800000012")
        activity.click(R.id.bgas_btn_login)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())

        // A wrong password with the agreement not yet accepted brings up the agreement tip, found
        // by its tag; if the tip is missing, the cast fails.
        activity.type(R.id.bgas_et_password, "wrong")
        activity.click(R.id.bgas_btn_login)
        // not agreed yet: the agreement tip asks first
        val tip = activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        tip.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
        Thread.sleep(500)
        waitFor { true }
        // Confirming the tip ticks the agreement box, yet with the wrong password the page stays
        // open and no token is stored.
        assertTrue(activity.form().requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked)
        assertFalse(activity.isFinishing)
        assertNull(AccountFacade.token)

        // A single click with the right password then logs in from the same form.
        activity.type(R.id.bgas_et_password, "secret")
        activity.click(R.id.bgas_btn_login)
        waitFor { activity.isFinishing }
        assertEquals(888, shadowOf(activity).resultCode)
        assertEquals(AccountFacade.token != null, true)
    }

    @Test
    fun registerAsksForTheAgreementThenRegistersAndLogsIn() {
        val activity = open()
        activity.click(R.id.bgas_tv_register)
        assertTrue(activity.form() is FirstLoginFragment)
        activity.type(R.id.bgas_et_phone, "13800000013")
        activity.type(R.id.bgas_et_password, "secret")
        // Registering without a code only toasts a request for it.
        activity.click(R.id.bgas_btn_register)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        activity.click(R.id.bgas_tv_send_code)
        waitFor { server.sentCode("13800000013") != null }
        activity.type(R.id.bgas_et_code, server.sentCode("13800000013")!!)
        // With the recorded code, registering asks for the agreement; confirming it finishes
        // registration and login, giving result code 888 and a token.
        activity.click(R.id.bgas_btn_register)
        val tip = activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        tip.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
        waitFor { activity.isFinishing }
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
    }

    @Test
    fun forgottenPasswordRejectsAWrongCodeAndSetsTheNewPassword() {
        // The account starts with the password old; the last step logs in with new to show the
        // change reached the server.
        registered("13800000014", "old")
        val activity = open()
        activity.click(R.id.bgas_tv_password_login)
        activity.click(R.id.bgas_tv_forget_password)
        assertTrue(activity.form() is FirstForgetPdFragment)
        activity.type(R.id.bgas_et_phone, "13800000014")
        activity.click(R.id.bgas_tv_send_code)
        waitFor { activity.form().requireView().findViewById<TextView>(R.id.bgas_tv_send_code).text.toString() == "60s" }
        activity.type(R.id.bgas_et_password, "new")
        // A wrong code keeps the user on this form: after the attempt the container still holds
        // FirstForgetPdFragment.
        activity.type(R.id.bgas_et_code, "000000")
        activity.click(R.id.bgas_btn_confirm)
        Thread.sleep(500)
        idle()
        assertTrue(activity.form() is FirstForgetPdFragment)

        activity.type(R.id.bgas_et_code, server.sentCode("13800000014")!!)
        activity.click(R.id.bgas_btn_confirm)
        waitFor { activity.form() is FristPasswordLoginFragment }
        // The countdown started on the forgotten-password form keeps ticking after that form is
        // replaced. Advancing the main looper two seconds, with a handler that collects uncaught
        // throwables, checks that those ticks throw nothing.
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the send-code countdown runs on
        assertEquals(emptyList<Throwable>(), crashes)
        // A login through the service with new succeeds, which shows the server holds the new
        // password.
        val login = runBlocking { LoginServices.loginInMobilePassword("86", "13800000014", "new", isToast = false) }
        assertTrue(login.isSuccess)
    }
}
