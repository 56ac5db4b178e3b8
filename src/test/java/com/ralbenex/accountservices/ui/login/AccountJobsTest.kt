/*
 * Drives account features end to end against StandInServer through AccountStandInTest. That base
 * class supplies a cleared account store, the server, loggedIn and a looper-polling waitFor. Tests
 * log in one or more phone numbers, then act through view models, activities, launchers and
 * controllers. They assert on state flows, finishing results or the account data AccountFacade
 * exposes. Server helpers such as markPaid, sentCode and confirmQrLogin play the other side of
 * each flow, and UMShareAPI's setStandInAuth setters fix what the WeChat authorization returns.
 */
package com.ralbenex.accountservices.ui.login

import account.manager.AccountManagerDispatcher2
import account.services.v2.OrderServicesV2
import account.viewmodel.InviteViewModel
import account.viewmodel.LoginState.QrCodeState
import account.viewmodel.LoginState.ScanState
import account.viewmodel.QrViewModel
import account.viewmodel.Result
import android.app.Application
import android.view.View
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoView
import com.ralbenex.accountservices.logic.viewCtl.usercenter.UserInfoViewController
import com.ralbenex.accountservices.logic.LogicInit
import account.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.LoginLauncher
import com.ralbenex.accountservices.logic.launchBindPhone
import app.login.LoginPrivacyDialog
import com.ralbenex.accountservices.logic.quick.QuickLoginAct
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.account.AccountConfig
import app.account2.AccountFacade
import com.ralbenex.accountservices.ui.R
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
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
import org.robolectric.shadows.ShadowDialog

/** Member refresh, invite codes, QR-code login and WeChat login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AccountStandInTest() {

    /**
     * Reads the member flag straight from the MMKV store with ID account_data_meter, and falls
     * back to false when nothing has been written.
     */
    private fun isMember() = MMKV.mmkvWithID("account_data_meter").decodeBool("member", false)

    @Test
    fun theStartSyncFetchesTheMemberState() = runBlocking {
        loggedIn("13800000031")
        // The token is refreshed before the first sync. With no paid order yet, that sync must
        // leave the member flag false.
        AccountManagerDispatcher2.getInstance().refreshToken()
        AccountManagerDispatcher2.getInstance().syncAccount()
        assertFalse(isMember())

        // Ordering product 1 and having the server mark that order paid is what turns the next
        // sync's answer into a member.
        val order = OrderServicesV2.order("1", 1, isToast = false).getOrThrow()
        server.markPaid(order.data!!.orderNo!!)
        AccountManagerDispatcher2.getInstance().syncAccount()
        assertTrue(isMember())
    }

    @Test
    fun anInviteCodeIsCheckedThenActivatedAndListedForItsOwner() {
        loggedIn("13800000032")
        val vm = InviteViewModel()
        vm.getInviteCode()
        waitFor { vm.inviteCodeState.value is Result.Success }
        // The number ending 032 owns the code. The number ending 033 then activates it, and
        // finally 032 lists who used it.
        val code = (vm.inviteCodeState.value as Result.Success).data!!.code!!

        loggedIn("13800000033")
        // No waitFor follows this call, so the blank-code error must already be in activateState
        // when the call returns.
        vm.activateInvitationCode("  ")
        assertEquals(InviteViewModel.MSG_CODE_BLANK, (vm.activateState.value as Result.Error).message)
        // An unknown code does reach the server, which answers 2001, and the error state keeps
        // that code.
        vm.activateInvitationCode("IV000000")
        waitFor { vm.activateState.value is Result.Error }
        assertEquals(2001, (vm.activateState.value as Result.Error).code)
        vm.activateInvitationCode(code)
        waitFor { vm.activateState.value is Result.Success }

        loggedIn("13800000032")
        vm.getInvitationUsers()
        waitFor { vm.inviteRecordsState.value is Result.Success }
        // Back as the owner, exactly one invitee is listed: the activation just made.
        assertEquals(1, (vm.inviteRecordsState.value as Result.Success).data.size)
    }

    @Test
    fun aQrCodeIsFetchedForLogin() {
        val vm = QrViewModel(ApplicationProvider.getApplicationContext<Application>())
        vm.requestQrCode()
        waitFor { vm.qrStateFlow.value is QrCodeState.Success }
        assertTrue((vm.qrStateFlow.value as QrCodeState.Success).qrCode.isNotBlank())
        vm.reset()
    }

    @Test
    fun aQrCodeConfirmedOnThePhoneLogsIn() {
        loggedIn("13800000036")
        // userNo is kept before the account data is cleared, because the QR confirmation must name
        // an existing account while this device is logged out.
        val userNo = AccountFacade.userNo!!
        AccountFacade.clearAccountData()
        val vm = QrViewModel(ApplicationProvider.getApplicationContext<Application>())
        vm.requestQrCode()
        waitFor { vm.qrStateFlow.value is QrCodeState.Success }
        // The server confirms the code for that user. The view model must then reach AuthSuccess,
        // and AccountFacade must hold the same userNo and a token.
        server.confirmQrLogin((vm.qrStateFlow.value as QrCodeState.Success).qrCode, userNo)
        waitFor { vm.loginStateFlow.value == ScanState.AuthSuccess }
        assertEquals(userNo, AccountFacade.userNo)
        assertNotNull(AccountFacade.token)
    }

    @Test
    fun weChatFastLoginAsksForTheAgreementAndLogsIn() {
        val activity = Robolectric.buildActivity(FirstLoginActivity::class.java).setup().get()
        // First round: the authorization is set to cancel, so after the agreement is confirmed the
        // page stays open and no token is stored.
        UMShareAPI.setStandInAuthCancel()
        Thread.sleep(350) // past the fast-click window
        activity.findViewById<TextView>(R.id.bgas_btn_fast_login).performClick()
        idle()
        val tip = activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        tip.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
        // Gives the cancelled authorization time to report back before the looper is drained.
        Thread.sleep(500)
        idle()
        assertFalse(activity.isFinishing)
        assertNull(AccountFacade.token)

        // Second round: the authorization succeeds with these values. The page must finish with
        // result code 888 and leave a token in AccountFacade.
        UMShareAPI.setStandInAuthResult(mapOf("openid" to "wx-openid", "accessToken" to "wx-access", "name" to "Wei"))
        Thread.sleep(350)
        activity.findViewById<TextView>(R.id.bgas_btn_fast_login).performClick()
        waitFor { activity.isFinishing }
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
    }

    @Test
    fun aFastLoginWhoseAccountHasNoPhoneOpensTheBindPhoneForm() {
        val activity = Robolectric.buildActivity(FirstLoginActivity::class.java).setup().get()
        activity.onFastLoginFailed() // what FastLoginController does on the server's 2201
        // The intent FirstLoginActivity started is replayed into a LoginActivity. That page must
        // show BindPhoneFragment with thirdPartyType 3, while the first page finishes.
        val page = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.bgas_fl_container) is BindPhoneFragment)
        assertEquals(3, page.accountViewModel.thirdPartyType)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWeChatIconWarnsBeforeLeavingForWeChatThenLogsIn() {
        UMShareAPI.setStandInAuthResult(mapOf("openid" to "wx-openid", "accessToken" to "wx-access", "name" to "Wei"))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val row = activity.findViewById<ViewGroup>(R.id.bgas_ll_third)
        // Exactly one third-party entry is shown, so the first child is the icon under test.
        assertEquals(1, row.childCount)
        Thread.sleep(350)
        row.getChildAt(0).performClick()
        idle()
        val tip = activity.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        tip.requireView().findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm).performClick()
        idle()
        // After the agreement, a second dialog warns about leaving for another app, and confirming
        // it runs the authorization set at the start of the test.
        val toOtherApp = ShadowDialog.getLatestDialog() as AppCompatDialog
        assertTrue(toOtherApp.isShowing)
        toOtherApp.findViewById<TextView>(com.ralbenex.accountservices.logic.R.id.bgas_tv_confirm)!!.performClick()
        waitFor { activity.isFinishing }
        assertEquals(888, shadowOf(activity).resultCode)
        assertNotNull(AccountFacade.token)
    }

    @Test
    fun theQuickLoginPrivacyDialogClosesThePageWhenDeclined() {
        val activity = Robolectric.buildActivity(QuickLoginAct::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as LoginPrivacyDialog
        assertTrue(dialog.isShowing)
        assertEquals("登录前请阅读并同意用户协议和隐私政策", dialog.binding.tvWelcome.text.toString())
        assertTrue(dialog.binding.tvContent.text.contains("隐私政策"))
        // Declining both dismisses the dialog and finishes the page at once, with no waiting.
        dialog.binding.btnDisagree.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theQuickLoginPageClosesWhenThePlatformLoginAnswersNothing() {
        val activity = Robolectric.buildActivity(QuickLoginAct::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as LoginPrivacyDialog
        // This build hands in no platform provider, so the platform login answers null.
        Thread.sleep(350)
        dialog.binding.btnAgree.performClick()
        waitFor { activity.isFinishing }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theLauncherOpensTheLoginPageAndTheBindPhoneForm() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // createLoginIntent targets LoginActivity. With the store cleared before each test,
        // isLoggedIn must be false.
        val intent = LoginLauncher.getInstance().createLoginIntent(context)
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertFalse(LoginLauncher.getInstance().isLoggedIn())

        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // launchBindPhone(true) starts a LoginActivity whose intent makes it show
        // BindPhoneFragment in its container.
        host.launchBindPhone(true)
        val bind = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(LoginActivity::class.java, bind).setup().get()
        assertTrue(page.supportFragmentManager.findFragmentById(R.id.bgas_fl_container) is BindPhoneFragment)
    }

    @Test
    fun aOneKeyTokenIsAcceptedByTheServer() {
        val vm = AccountViewModel(ApplicationProvider.getApplicationContext<Application>())
        var outcome: Boolean? = null
        // loginWithToken reports through a callback, and outcome stays null until that callback
        // runs, which is what waitFor polls for.
        vm.loginWithToken("carrier-token-1") { success, _ -> outcome = success }
        waitFor { outcome != null }
        assertEquals(true, outcome)
    }

    @Test
    fun atAScreensStartTheMemberStateIsRefreshedOncePrivacyIsAgreed() {
        loggedIn("13800000034")
        val order = runBlocking { OrderServicesV2.order("1", 1, isToast = false).getOrThrow() }
        server.markPaid(order.data!!.orderNo!!)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The paid order exists before any screen starts. While privacy is not agreed, LogicInit
        // must not refresh membership: after half a second and a drained looper the flag is still
        // false. Once privacy is agreed, a second LogicInit must make the refresh set the flag.
        if (!AccountConfig.getInstance().isPrivacyAgreed) {
            LogicInit().init(activity)
            Thread.sleep(500)
            idle()
            assertFalse(isMember())
            AccountConfig.getInstance().agreePrivacy(ApplicationProvider.getApplicationContext())
        }
        LogicInit().init(activity)
        waitFor { isMember() }
    }

    @Test
    fun theUserHeaderShowsTheLoggedInUser() {
        loggedIn("13800000035")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Five plain TextViews fill the header's text slots and the other three views return null,
        // so the controller's output is checked through text alone.
        val texts = List(5) { TextView(activity) }
        val header = object : UserInfoView {
            override fun titleView() = texts[0]
            override fun subtitleView() = texts[1]
            override fun avatarView() = texts[2]
            override fun userNameView() = texts[3]
            override fun uidView() = texts[4]
            override fun nameView(): View? = null
            override fun settingsView(): View? = null
            override fun avatarImage(): View? = null
            override fun isSimpleLayout() = true
        }
        val controller = UserInfoViewController(activity, activity.accountViewModel)
        controller.initView(header)
        controller.queryUserInfo()
        // queryUserInfo answers asynchronously. The uid view must end up showing "uid: " plus the
        // userNo, and the user-name view the stored userName.
        waitFor { texts[4].text.toString() == "uid: " + AccountFacade.userNo }
        assertEquals(AccountFacade.userName, texts[3].text.toString())
    }
}
